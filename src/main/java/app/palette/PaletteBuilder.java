/*
 * Builds a color palette from a bitmap, with some fields reused for other roles depending on the
 * constructor. The bitmap constructor sets up a default filter, six default targets, 16 colors and
 * an area limit. generate then downscales the bitmap, quantizes its pixels and gives each target
 * in list order its best-scoring unused swatch. The z_2 constructor stores values that
 * getVolumeProvider passes on to a volume provider it creates lazily and caches in targets. The
 * ViewHolderState constructor and reset point targets at a ViewHolderState, which
 * isEmojiPresentation reads through its flatbuffer table.
 */
package app.palette;

import android.graphics.Bitmap;
import android.media.VolumeProvider;
import android.os.Build;
import android.support.v4.media.session.z_2;
import android.util.SparseBooleanArray;

import app.volume.ControlVolumeProvider;
import app.volume.SessionVolumeProvider;

import emoji.ViewHolderState;

import flatbuffer.FlatBufferTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import maps.ArrayMapCompat;
import maps.MapStore;

public final class PaletteBuilder
{
    public Object swatches;
    public final Object bitmap;
    public int maxColors;
    public Object targets;
    public int resizeArea;
    public int resizeMaxDimension;

    /**
     * Stores the arguments in maxColors, resizeArea, resizeMaxDimension and bitmap, and
     * getVolumeProvider passes them on in that order.
     */
    public PaletteBuilder(z_2 context, int width, int height, int level, String url)
    {
        this.swatches = context;
        this.maxColors = width;
        this.resizeArea = height;
        this.resizeMaxDimension = level;
        this.bitmap = url;
    }

    public ColorCutQuantizer generate()
    {
        List<FavoriteVideoItem> filters = (ArrayList<FavoriteVideoItem>) swatches;
        Bitmap bitmap = (Bitmap) this.bitmap;
        // Only a null bitmap reaches this; the bitmap field is final, so it is fixed by whichever
        // constructor ran.
        if (bitmap == null)
        {
            throw new AssertionError();
        }
        else
        {
            Bitmap bitmapToProcess;
            ColorCutQuantizer quantizer;
            ColorCutQuantizer result;
            // Stays -1 and so leaves the bitmap unscaled when neither limit is positive or the
            // bitmap is already within the limit.
            double scaleRatio = -1.0;
            int resizeArea = this.resizeArea;
            int resizeMaxDimension = this.resizeMaxDimension;
            if (resizeArea > 0)
            {
                int bitmapArea = bitmap.getWidth() * bitmap.getHeight();
                if (bitmapArea > resizeArea)
                {
                    // A 200x200 bitmap under the 12544 default has area 40000, giving a ratio of
                    // sqrt(0.3136) = 0.56 and a 112x112 copy.
                    scaleRatio = Math.sqrt((double) resizeArea / (double) bitmapArea);
                }
            }
            else if (resizeMaxDimension > 0)
            {
                // Used only when no area limit is set; a 400x300 bitmap with a limit of 100 gets
                // ratio 0.25 and becomes 100x75.
                int maxDimension = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (maxDimension > resizeMaxDimension)
                {
                    scaleRatio = (double) resizeMaxDimension / (double) maxDimension;
                }
            }
            if (scaleRatio <= 0.0)
            {
                bitmapToProcess = bitmap;
            }
            else
            {
                // Math.ceil keeps each side at least 1 pixel for any positive ratio; false turns
                // off filtering during scaling.
                bitmapToProcess =
                        Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                                (int) Math.ceil(bitmap.getHeight() * scaleRatio), false);
            }

            int bitmapWidth = bitmapToProcess.getWidth();
            int bitmapHeight = bitmapToProcess.getHeight();
            int[] pixels = new int[bitmapWidth * bitmapHeight];
            bitmapToProcess.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

            int maxColors = this.maxColors;
            FavoriteVideoItem[] swatchFilters;
            if (filters.isEmpty())
            {
                // An empty filter list is passed to the quantizer as null rather than as an empty
                // array.
                swatchFilters = null;
            }
            else
            {
                swatchFilters = filters.toArray(new FavoriteVideoItem[filters.size()]);
            }
            quantizer = new ColorCutQuantizer(pixels, maxColors, swatchFilters);

            if (bitmapToProcess != bitmap)
            {
                // Only the scaled copy is recycled, once its pixels have been copied; the caller's
                // bitmap stays usable.
                bitmapToProcess.recycle();
            }
            List<AwaitingHeaderHolder> swatches = (ArrayList<AwaitingHeaderHolder>) quantizer.output;
            List<MediaItemHolder> targets = (ArrayList<MediaItemHolder>) this.targets;
            result = new ColorCutQuantizer(targets, swatches);

            SparseBooleanArray usedColors = (SparseBooleanArray) result.usedColors;

            // Targets are served in list order, and a color taken by one target is unavailable to
            // later ones.
            for (int i = 0, count = targets.size(); i < count; i++)
            {
                MediaItemHolder target = targets.get(i);
                float[] weights = target.weights;
                float weightSum = 0.0f;

                // Normalize positive weights
                for (float weight : weights)
                {
                    if (weight > 0.0f)
                    {
                        weightSum += weight;
                    }
                }
                // Weights are normalized in place on the target's own array, and a zero sum skips
                // the division. For example, {1, 2, 1} becomes {0.25, 0.5, 0.25}, and {0.24, 0.52,
                // 0.24} stays as it is.
                if (weightSum != 0.0f)
                {
                    for (int j = 0, weightCount = weights.length; j < weightCount; j++)
                    {
                        if (weights[j] > 0.0f)
                        {
                            weights[j] /= weightSum;
                        }
                    }
                }

                MapStore swatchMap = (ArrayMapCompat) result.output;
                List<AwaitingHeaderHolder> quantizedSwatches = (List<AwaitingHeaderHolder>) result.swatchList;

                float bestScore = 0.0f;
                AwaitingHeaderHolder bestSwatch = null;

                for (int j = 0, quantizedSize = quantizedSwatches.size(); j < quantizedSize; j++)
                {
                    AwaitingHeaderHolder swatch = quantizedSwatches.get(j);

                    float[] hsl = swatch.getHsl();

                    // Check HSL ranges
                    float satScores = hsl[1];
                    // In each range array, index 0 is the minimum, 2 the maximum and 1 the ideal
                    // value used in scoring.
                    if (satScores >= target.saturationRange[0] && satScores <= target.saturationRange[2])
                    {
                        float minLum = hsl[2];
                        if (minLum >= target.lightnessRange[0] && minLum <= target.lightnessRange[2]
                                && !usedColors.get(swatch.color))
                        {
                            float[] hslCopy = swatch.getHsl(); // Compute HSL
                            // The dominant swatch's population normalizes the population score,
                            // with 1 used when there is none.
                            int population = ((AwaitingHeaderHolder) result.dominantSwatch) != null
                                    ? ((AwaitingHeaderHolder) result.dominantSwatch).population
                                    : 1;

                            // Measures closeness in saturation: saturation 0.7 against an ideal of
                            // 0.5 with weight 0.24 scores 0.8 * 0.24 = 0.192.
                            float hueScore = target.weights[0] > 0.0f
                                    ? (1.0f - Math.abs(hslCopy[1] - target.saturationRange[1])) * target.weights[0]
                                    : 0.0f;

                            // Measures closeness in lightness the same way, using the second
                            // weight.
                            float saturationScore = target.weights[1] > 0.0f
                                    ? (1.0f - Math.abs(hslCopy[2] - target.lightnessRange[1])) * target.weights[1]
                                    : 0.0f;

                            // Population score
                            float populationScore = target.weights[2] > 0.0f
                                    ? (swatch.population / (float) population) * target.weights[2]
                                    : 0.0f;

                            // Combine scores
                            float totalScore = hueScore + saturationScore + populationScore;

                            // Check if this swatch is the best for the target

                            if (bestSwatch == null || totalScore > bestScore)
                            {
                                bestSwatch = swatch;
                                bestScore = totalScore;
                            }
                        }
                    }
                }

                if (bestSwatch != null)
                {
                    usedColors.append(bestSwatch.color, true);
                }

                // A target with no swatch in range is still mapped, with a null value.
                swatchMap.put(target, bestSwatch);
            }

            // The set of used colors matters only during selection and is emptied before the
            // result is returned.
            usedColors.clear();
            return result;
        }
    }

    /**
     * Creates the provider on the first call and caches it in targets. On API 30 and later it
     * builds the provider that also takes the string stored in bitmap; later calls return the
     * cached object.
     */
    public VolumeProvider getVolumeProvider()
    {
        if ((VolumeProvider) this.targets == null)
        {
            if (Build.VERSION.SDK_INT >= 30)
            {
                this.targets = new ControlVolumeProvider(this,
                        this.maxColors,
                        this.resizeArea,
                        this.resizeMaxDimension,
                        (String) this.bitmap);
            }
            else
            {
                this.targets = new SessionVolumeProvider(this,
                        this.maxColors,
                        this.resizeArea,
                        this.resizeMaxDimension);
            }
        }

        return (VolumeProvider) this.targets;
    }

    /**
     * Leaves resizeArea as it is, so the code-point check in isEmojiPresentation still sees the
     * earlier value.
     */
    public void reset()
    {
        this.maxColors = 1;
        this.targets = (ViewHolderState) this.bitmap;
        this.resizeMaxDimension = 0;
    }

    public boolean isEmojiPresentation()
    {
        // Slot 6 of the table's vtable gives the field's offset, and 0 means the field is absent.
        final FlatBufferTable t = ((ViewHolderState) targets).data.getTable();
        final int presentationOffset = t.offset(6);

        // Returns true only when the field is present and its byte is nonzero; otherwise the
        // result depends on the stored code point.
        if ((presentationOffset != 0) && (((ByteBuffer) t.buffer)
                .get(presentationOffset + t.position) != 0))
        {
            return true;
        }

        // 65039 is U+FE0F, the emoji presentation selector
        return this.resizeArea == 65039;
    }

    public PaletteBuilder(Bitmap bitmap)
    {
        this.targets = new ArrayList();
        this.maxColors = 16;
        // 12544 is 112 x 112, so larger bitmaps are scaled to about that many pixels before
        // quantizing.
        this.resizeArea = 12544;
        this.resizeMaxDimension = -1;
        this.swatches = new ArrayList();

        // Rejects a recycled bitmap before any defaults are added, because its pixels can no
        // longer be read.
        if (bitmap.isRecycled())
        {
            throw new IllegalArgumentException("Bitmap is not valid");
        }

        ((ArrayList<FavoriteVideoItem>) this.swatches).add(ColorCutQuantizer.defaultFilter);

        this.bitmap = bitmap;

        ((ArrayList<MediaItemHolder>) this.targets).add(MediaItemHolder.DEFAULT_FIRST);
        ((ArrayList<MediaItemHolder>) this.targets).add(MediaItemHolder.DEFAULT_SECOND);
        ((ArrayList<MediaItemHolder>) this.targets).add(MediaItemHolder.DEFAULT_THIRD);
        ((ArrayList<MediaItemHolder>) this.targets).add(MediaItemHolder.DEFAULT_FOURTH);
        ((ArrayList<MediaItemHolder>) this.targets).add(MediaItemHolder.DEFAULT_FIFTH);
        ((ArrayList<MediaItemHolder>) this.targets).add(MediaItemHolder.DEFAULT_SIXTH);
    }

    /**
     * The same ViewHolderState serves as both bitmap and targets, and swatches is left null, so
     * generate cannot be used on this instance.
     */
    public PaletteBuilder(ViewHolderState root)
    {
        this.maxColors = 1;
        this.bitmap = root;
        this.targets = root;
    }
}
