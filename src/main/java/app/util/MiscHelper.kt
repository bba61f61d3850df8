/*
 * Gathers several small callbacks in one class, with kind set at construction and used by
 * toString. Most overrides return fixed values or do nothing. accept sends a request through the
 * client's service and then completes the given TaskCompletionSource. k turns a numeric result
 * code into a name and logs it under "ProfileInstaller". The companion converts View visibility
 * into r2_2 values and paths into d0_2 values.
 */
package app.util

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.r2_2
import com.google.android.gms.common.api.internal.l_2
import com.google.android.gms.internal.cast.a_2
import com.google.android.gms.internal.cast.h0_2
import com.google.android.gms.internal.cast.x0_2
import com.google.android.gms.tasks.TaskCompletionSource
import hb.i
import java.io.File
import r0.z_2
import r6.y_2
import uc.d0_2
import uc.k_2

/** Several small callbacks in one class; [kind] selects the behaviour where it matters. */
open class MiscHelper(@JvmField val kind: Int) : o1.b_2, b2.c_2, bb.a_2, i, f6.a_2, l_2, z_2, y3.f_2 {

    /**
     * Ignores both arguments and always builds an instance with kind 17.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(values: IntArray, animator: ValueAnimator) : this(17)

    override fun a(): Boolean = true

    /**
     * client must be a y_2 and result a TaskCompletionSource, or the casts throw
     * ClassCastException; the result is set to null only after i0 has been called on the parcel.
     */
    override fun accept(client: Any?, result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val source = result as TaskCompletionSource<Any?>
        val gmsClient: v6.c_2 = client as y_2
        val service: a_2 = gmsClient.j() as r6.g_2
        val request = x0_2.c()
        val parcel = service.f0()
        h0_2.b(parcel, request)
        service.i0(parcel, 1)
        source.setResult(null)
    }

    /**
     * Ignores both arguments and returns 1.0f; it is open so that a subclass can supply a real
     * ratio.
     */
    open fun ratio(first: Float, second: Float): Float = 1.0f

    /**
     * elapsedRealtime counts from boot, including sleep, so changes to the wall clock do not
     * affect it.
     */
    override fun h(): Long = SystemClock.elapsedRealtime()

    override fun j() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * For example, k(2, null) logs "RESULT_ALREADY_INSTALLED" at debug level, and an unlisted code
     * such as 9 logs an empty message.
     */
    override fun k(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with data as the attached throwable, so data
        // must then be a Throwable or null.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun l(holder: xa.e_2): Any? = holder.Q

    override fun onScrollLimit(deviceId: Int, source: Int, axis: Int, isStart: Boolean) {}

    override fun onScrollProgress(deviceId: Int, source: Int, axis: Int, deltaPixels: Int) {}

    override fun shutdown() {}

    /**
     * With kinds 3 and 4 the text reads like a CreationExtras.Key; for example, a hash code of 255
     * gives "CreationExtras.Key@ff<Bundle>".
     */
    override fun toString(): String = when (kind) {
        3 -> "CreationExtras.Key@${hashCode().toString(16)}<${Bundle::class.simpleName}>"
        4 -> "CreationExtras.Key@${hashCode().toString(16)}<${String::class.simpleName}>"
        else -> super.toString()
    }

    companion object {
        /**
         * Starts as null, and nothing in this class assigns it.
         */
        @JvmField
        var instance: MiscHelper? = null

        @JvmField
        val defaultInstance: MiscHelper = MiscHelper(16)

        @JvmStatic
        fun fromVisibility(visibility: Int): r2_2 = when (visibility) {
            View.VISIBLE -> r2_2.VISIBLE
            View.INVISIBLE -> r2_2.INVISIBLE
            View.GONE -> r2_2.GONE
            else -> {
                throw IllegalArgumentException("Unknown visibility $visibility")
            }
        }

        /**
         * A view that is VISIBLE but has alpha 0 counts as INVISIBLE; otherwise its visibility
         * decides.
         */
        @JvmStatic
        infix fun fromView(view: View) = if (view.alpha == 0f && view.visibility == View.VISIBLE) r2_2.INVISIBLE
        else fromVisibility(view.visibility)

        /**
         * Writes the path into a new k_2 buffer and passes it, together with normalize, to
         * vc.c_2.d.
         */
        @JvmStatic
        fun fromPath(path: String, normalize: Boolean): d0_2 {
            val buffer = k_2()
            buffer.B0(path)
            return vc.c_2.d(buffer, normalize)
        }

        /**
         * Uses the file's path exactly as it was given, without normalizing it.
         */
        @JvmStatic
        infix fun fromFile(file: File): d0_2 = fromPath(file.toString(), false)
    }
}
