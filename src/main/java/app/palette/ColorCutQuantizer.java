/*
 * Reduces color ints to representative swatches by median cut over a 15-bit histogram, or, through
 * the second constructor, holds a prepared swatch list and picks its most populous entry. The
 * pixel constructor quantizes and counts colors and drops excluded ones. It gathers the survivors
 * into colorIndices, then either emits one swatch per color or repeatedly splits the
 * largest-volume ColorBox and averages each final box. Boxes read and reorder colorIndices and
 * histogram in place, so those arrays are state shared with every box.
 */
package app.palette;

import android.graphics.Color;
import android.util.SparseBooleanArray;

import collection.ArrayMapCompat;

import graphics.HslUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorCutQuantizer {
    public static final ColorFilter defaultFilter = new ColorFilter();
    /**
     * Typed Object, like the fields below, because the two constructors store different kinds of
     * values here; ColorBox casts to int[], so it works only with pixel-built instances.
     */
    public final Object histogram;
    public final Object swatches;
    public final Object hslBuffer;
    public final Cloneable filters;
    public final Object colorIndices;
    /**
     * Kind 0 orders boxes by descending volume, so the queue head is the box spanning the most
     * color cells.
     */
    public static final SortComparator volumeComparator = new SortComparator(0);

    public ColorCutQuantizer(int[] colors, int maxColors, ColorFilter[] colorFilterArr) {
        this.hslBuffer = new float[3];
        this.filters = colorFilterArr;
        // One counter per 15-bit color: 32 * 32 * 32 = 32768 entries.
        this.histogram = new int[32768];
        // Quantize each color to 5 bits per component and count it.
        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            int red = scaleBits(Color.red(color), 8, 5);
            int green = scaleBits(Color.green(color), 8, 5);
            int quantized = scaleBits(Color.blue(color), 8, 5) | ((red << 10) | (green << 5));
            // Writes the quantized value back into the caller's array, replacing the pixel colors
            // passed in.
            colors[i] = quantized;
            ((int[]) this.histogram)[quantized] = ((int[]) this.histogram)[quantized] + 1;
        }
        int distinctColors = 0;
        for (int color = 0; color < 32768; color++) {
            if (((int[]) this.histogram)[color] > 0) {
                int rgb = Color.rgb(scaleBits((color >> 10) & 0x1f, 5, 8), scaleBits((color >> 5) & 0x1f, 5, 8), scaleBits(color & 0x1f, 5, 8));
                float[] hsl = (float[]) this.hslBuffer;
                ThreadLocal threadLocal = HslUtils.tempArray;
                HslUtils.rgbToHsl(hsl, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
                // A zeroed count drops the color from every later pass, since only entries above
                // zero are kept.
                if (isExcluded(hsl)) {
                    ((int[]) this.histogram)[color] = 0;
                }
            }
            if (((int[]) this.histogram)[color] > 0) {
                distinctColors++;
            }
        }
        this.colorIndices = new int[distinctColors];
        int position = 0;
        for (int color = 0; color < 32768; color++) {
            if (((int[]) this.histogram)[color] > 0) {
                ((int[]) this.colorIndices)[position] = color;
                position++;
            }
        }
        if (distinctColors <= maxColors) {
            this.swatches = new ArrayList();
            for (int i = 0; i < distinctColors; i++) {
                int color = ((int[]) this.colorIndices)[i];
                ((List) this.swatches).add(new Swatch(Color.rgb(scaleBits((color >> 10) & 0x1f, 5, 8), scaleBits((color >> 5) & 0x1f, 5, 8), scaleBits(color & 0x1f, 5, 8)), ((int[]) this.histogram)[color]));
            }
            return;
        }
        PriorityQueue priorityQueue = new PriorityQueue(maxColors, volumeComparator);
        priorityQueue.offer(new ColorBox(this, 0, ((int[]) this.colorIndices).length - 1));
        while (priorityQueue.size() < maxColors) {
            ColorBox colorBox = (ColorBox) priorityQueue.poll();
            if (colorBox == null) {
                break;
            }
            int upper = colorBox.upperIndex;
            int lower = colorBox.lowerIndex;
            // The head has the largest volume. One distinct color gives volume 1 and two or more
            // give at least 2, so a single-color head means no queued box can be split.
            if ((upper + 1) - lower <= 1) {
                break;
            }
            ColorCutQuantizer colorCutQuantizer = colorBox.histogram;
            if ((upper + 1) - lower <= 1) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            }
            // Split along the widest component at the population midpoint.
            int redRange = colorBox.rMax - colorBox.rMin;
            int greenRange = colorBox.gMax - colorBox.gMin;
            int blueRange = colorBox.bMax - colorBox.bMin;
            int component;
            // Ties go to red, then green; -3, -2 and -1 are the codes swapComponents handles.
            if (redRange >= greenRange && redRange >= blueRange) {
                component = -3;
            } else if (greenRange >= redRange && greenRange >= blueRange) {
                component = -2;
            } else {
                component = -1;
            }
            int[] boxColors = (int[]) colorCutQuantizer.colorIndices;
            int[] boxCounts = (int[]) colorCutQuantizer.histogram;
            // Sorting raw ints orders by the top five bits first. Moving the chosen component
            // there, sorting, then swapping back sorts the range by that component, because each
            // swap is its own inverse.
            swapComponents(boxColors, component, lower, upper);
            Arrays.sort(boxColors, lower, colorBox.upperIndex + 1);
            swapComponents(boxColors, component, lower, colorBox.upperIndex);
            int midPoint = colorBox.population / 2;
            int count = 0;
            int splitPoint = lower;
            // Stops where the running count first reaches half the population. Counts 5, 1, 1, 1
            // (midPoint 4) split after the first entry. Counts 1, 1, 10 (midPoint 6) reach it only
            // at the last entry, and Math.min pulls the split back so the new box is never empty.
            for (int index = lower; index <= colorBox.upperIndex; index++) {
                count += boxCounts[boxColors[index]];
                if (count >= midPoint) {
                    splitPoint = Math.min(colorBox.upperIndex - 1, index);
                    break;
                }
            }
            ColorBox newBox = new ColorBox(colorCutQuantizer, splitPoint + 1, colorBox.upperIndex);
            // The box is already out of the queue, so changing its range cannot corrupt heap
            // order; both halves are re-queued with fresh volumes.
            colorBox.upperIndex = splitPoint;
            colorBox.fitBounds();
            priorityQueue.offer(newBox);
            priorityQueue.offer(colorBox);
        }
        ArrayList arrayList = new ArrayList(priorityQueue.size());
        // A PriorityQueue iterator has no defined order, so the swatch list is not sorted by
        // volume.
        Iterator it = priorityQueue.iterator();
        while (it.hasNext()) {
            ColorBox colorBox2 = (ColorBox) it.next();
            ColorCutQuantizer colorCutQuantizer = colorBox2.histogram;
            int[] boxColors = (int[]) colorCutQuantizer.colorIndices;
            int[] boxCounts = (int[]) colorCutQuantizer.histogram;
            int index = colorBox2.lowerIndex;
            int population = 0;
            int greenSum = 0;
            int redSum = 0;
            int blueSum = 0;
            while (true) {
                int upper = colorBox2.upperIndex;
                if (index > upper) {
                    break;
                }
                int color = boxColors[index];
                int count = boxCounts[color];
                population += count;
                redSum += ((color >> 10) & 0x1f) * count;
                greenSum += ((color >> 5) & 0x1f) * count;
                blueSum += count * (color & 0x1f);
                index++;
            }
            // Each box holds a color with a positive count, so total is above zero; each component
            // is a rounded weighted mean expanded to 8 bits.
            float total = population;
            Swatch swatch = new Swatch(Color.rgb(scaleBits(Math.round(redSum / total), 5, 8), scaleBits(Math.round(greenSum / total), 5, 8), scaleBits(Math.round(blueSum / total), 5, 8)), population);
            // An average can fall in an excluded range even when every member passed, so the list
            // may end with fewer than maxColors swatches.
            if (!isExcluded(swatch.getHsl())) {
                arrayList.add(swatch);
            }
        }
        this.swatches = arrayList;
    }

    // Moves the chosen component to the most significant bits; -3 (red) is already there.
    public static void swapComponents(int[] colors, int component, int lower, int upper) {
        // -2 exchanges the red and green fields and -1 exchanges red and blue; any other code
        // leaves the inclusive range unchanged.
        if (component != -2) {
            if (component == -1) {
                for (; lower <= upper; lower++) {
                    int color = colors[lower];
                    colors[lower] = ((color >> 10) & 0x1f) | (((color & 0x1f) << 10) | (((color >> 5) & 0x1f) << 5));
                }
            }
        } else {
            for (; lower <= upper; lower++) {
                int color = colors[lower];
                colors[lower] = (color & 0x1f) | ((((color >> 5) & 0x1f) << 10) | (((color >> 10) & 0x1f) << 5));
            }
        }
    }

    public static int scaleBits(int value, int fromBits, int toBits) {
        // Shifts toward the target width, then masks to it. For example, 200 from 8 to 5 bits
        // gives 25, and 31 from 5 to 8 bits gives 248, not 255.
        return (toBits > fromBits ? value << (toBits - fromBits) : value >> (fromBits - toBits)) & ((1 << toBits) - 1);
    }

    // Excludes very light, very dark and low-saturation hues between 10 and 37.
    public boolean isExcluded(float[] hsl) {
        ColorFilter[] colorFilterArr = (ColorFilter[]) this.filters;
        // With a null or empty filter array nothing is excluded; hsl is read as hue, saturation
        // and lightness at indices 0, 1 and 2.
        if (colorFilterArr != null && colorFilterArr.length > 0) {
            for (ColorFilter colorFilter : colorFilterArr) {
                float lightness = hsl[2];
                if (lightness >= 0.95f || lightness <= 0.05f) {
                    return true;
                }
                float hue = hsl[0];
                if (hue >= 10.0f && hue <= 37.0f && hsl[1] <= 0.82f) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores list in colorIndices, arrayList in histogram, and the most populous swatch in
     * hslBuffer. Ties keep the first such swatch, and an empty list leaves hslBuffer null.
     */
    public ColorCutQuantizer(ArrayList arrayList, List list) {
        this.colorIndices = list;
        this.histogram = arrayList;
        this.filters = new SparseBooleanArray();
        this.swatches = new ArrayMapCompat(0);
        // Keep the most populous swatch.
        int size = list.size();
        Swatch swatch = null;
        int maxPopulation = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            Swatch candidate = (Swatch) list.get(i);
            int population = candidate.population;
            if (population > maxPopulation) {
                swatch = candidate;
                maxPopulation = population;
            }
        }
        this.hslBuffer = swatch;
    }
}
