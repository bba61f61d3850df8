/*
 * Static helpers that read a display's rounded corner, a job's stop reason, and a typeface weight
 * changed by configuration, each reduced to a bounded or null result. The corner and typeface
 * helpers check the SDK version and return null below API 31 (S). The typeface helper skips work
 * and returns null when there is no adjustment to apply or no typeface. The helpers share no state
 * and can be called in any order.
 */
package app.util.display;

import android.app.job.JobParameters;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

import androidx.appcompat.widget.t0_2;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.google.android.gms.internal.cast.b8_2;

import graphics.RoundedCornerInfo;
import math.IntMath;

public abstract class DisplayCompat {

    public static RoundedCornerInfo getRoundedCornerInfo(final Display display, final int position) {
        // Stays null when the SDK is too old or the display reports no corner at this position.
        RoundedCornerInfo rounded = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final RoundedCorner corner = display.getRoundedCorner(position);
            if (corner != null) {
                final int currentPosition = corner.getPosition();
                // only the four corner positions 0..3 are accepted
                if (currentPosition != 0
                    && currentPosition != 1
                    && currentPosition != 2
                    && currentPosition != 3
                ) {
                    // The message is built by b8_2.n from the position and the given text.
                    throw new IllegalArgumentException(b8_2.n(currentPosition, "Invalid position: "));
                }

                // Copies the position, radius and center from the platform corner into the app's
                // own type.
                rounded = new RoundedCornerInfo(currentPosition /* position */, corner.getRadius() /* radius */, corner.getCenter() /* center */);
            }
        }
        return rounded;
    }

    public static int getStopReasonCode(final JobParameters params) {
        // Values 0 through 15 pass through unchanged, so 7 returns 7, while 20 becomes -512.
        int result = params.getStopReason();
        final String tag = SystemJobService.e;
        // stop reasons outside 0..15 are reported as -512
        if (result != 0
            && result != 1
            && result != 2
            && result != 3
            && result != 4
            && result != 5
            && result != 6
            && result != 7
            && result != 8
            && result != 9
            && result != 10
            && result != 11
            && result != 12
            && result != 13
            && result != 14
            && result != 15
        ) {
            result = -512;
        }
        return result;
    }

    public static Typeface createAdjustedTypeface(final Configuration configuration, final Typeface typeface) {
        // Below API 31 this returns null and never calls the impl.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? createAdjustedTypefaceImpl(configuration, typeface) : null;
    }

    private static Typeface createAdjustedTypefaceImpl(final Configuration configuration, final Typeface typeface) {
        Typeface newTypeface = null;
        // Integer.MAX_VALUE and 0 mean no change, and in that case the method returns null instead
        // of a copy of the typeface.
        final int adjustment = t0_2.d(configuration);
        if (adjustment != Integer.MAX_VALUE && adjustment != 0 && typeface != null) {
            // If original weight+additional weight>1000, e.g. 900+300 will be greater than 1000, use 1000 for the computed weight
            final int newWeight = IntMath.clamp(typeface.getWeight() + t0_2.d(configuration), 1, 1000);
            // Keeps the original italic flag and changes only the weight.
            newTypeface = Typeface.create(typeface, newWeight, typeface.isItalic());
        }
        return newTypeface;
    }
}
