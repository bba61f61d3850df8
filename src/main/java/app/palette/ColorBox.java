/*
 * Tracks an inclusive index range of the quantizer's distinct-color array, along with that range's
 * per-component bounds and summed pixel count. The constructor and fitBounds read colorIndices and
 * histogram of the quantizer passed in, so those arrays must be filled before a box is built.
 * Whenever upperIndex is moved by a split, fitBounds must run again or the cached bounds and
 * population go stale.
 */
package app.palette;

public final class ColorBox {
    public int bMax;
    public int bMin;
    public final ColorCutQuantizer histogram;
    public final int lowerIndex;
    public int gMax;
    public int gMin;
    public int population;
    public int rMax;
    public int rMin;
    /**
     * Not final: a split lowers it to the split point, and the new box takes the indices above.
     */
    public int upperIndex;

    public ColorBox(ColorCutQuantizer colorCutQuantizer, int lowerIndex, int upperIndex) {
        this.histogram = colorCutQuantizer;
        this.lowerIndex = lowerIndex;
        this.upperIndex = upperIndex;
        fitBounds();
    }

    // Colors are packed as 5-bit red, green and blue components.
    public final void fitBounds() {
        ColorCutQuantizer colorCutQuantizer = this.histogram;
        int[] colors = (int[]) colorCutQuantizer.colorIndices;
        int[] counts = (int[]) colorCutQuantizer.histogram;
        int index = this.lowerIndex;
        int minRed = Integer.MAX_VALUE;
        int count = 0;
        int maxRed = Integer.MIN_VALUE;
        int minGreen = Integer.MAX_VALUE;
        int minBlue = Integer.MAX_VALUE;
        int maxGreen = Integer.MIN_VALUE;
        int maxBlue = Integer.MIN_VALUE;
        // If lowerIndex is above upperIndex, no entry is visited, so the mins stay at
        // Integer.MAX_VALUE, the maxes at Integer.MIN_VALUE and population at 0.
        while (true) {
            int upper = this.upperIndex;
            if (index <= upper) {
                int color = colors[index];
                count += counts[color];
                int red = (color >> 10) & 0x1f;
                int green = (color >> 5) & 0x1f;
                int blue = color & 0x1f;
                if (red > maxRed) {
                    maxRed = red;
                }
                if (red < minRed) {
                    minRed = red;
                }
                if (green > maxGreen) {
                    maxGreen = green;
                }
                if (green < minGreen) {
                    minGreen = green;
                }
                if (blue > maxBlue) {
                    maxBlue = blue;
                }
                if (blue < minBlue) {
                    minBlue = blue;
                }
                index++;
            } else {
                this.rMin = minRed;
                this.rMax = maxRed;
                this.gMin = minGreen;
                this.gMax = maxGreen;
                this.bMin = minBlue;
                this.bMax = maxBlue;
                this.population = count;
                return;
            }
        }
    }

    /**
     * Counts the 5-bit grid cells the box spans; red 3..5, green 7..7 and blue 10..11 give 3 * 1 *
     * 2 = 6.
     */
    public final int volume() {
        return ((this.bMax - this.bMin) + 1) * ((this.gMax - this.gMin) + 1) * ((this.rMax - this.rMin) + 1);
    }
}
