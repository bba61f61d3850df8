/*
 * Gathers unrelated callbacks behind one class: a task-completing service call, an insets padding
 * listener, a card drawable updater, a module version probe, a view model provider builder, and
 * conversions from Base64, hex, UTF-8 text and byte arrays to n_2. Most methods cast their untyped
 * arguments to fixed types and change those objects' fields directly, so callers must pass exactly
 * those types or a ClassCastException follows. The kind value changes only toString. Among the
 * companion's converters, decodeBase64 returns null on malformed input and decodeHex rejects
 * odd-length input.
 */
package app.compat

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.m1_2
import androidx.lifecycle.o1_2
import androidx.lifecycle.q1_2
import com.google.android.gms.internal.cast.h0_2
import com.google.android.gms.internal.cast.x0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.ComponentRegistrar
import o8.f0_2
import o8.g0_2
import r0.a2_2
import uc.d0_2
import uc.n_2
import java.util.ArrayList
import java.util.Objects

open class CompatHelper(val kind: Int) : o1.b_2, v0.f_2, b2.c_2, com.google.android.gms.common.api.internal.l_2, m2.c_2, f0_2 {

    /**
     * Both casts run before anything is sent, so wrong argument types throw before the service is
     * called. The task's result is set to true only after the i0 call returns.
     */
    override fun accept(t: Any?, u: Any?) {

        val client = t as r6.y_2
        val taskCompletionSource = u as TaskCompletionSource<Boolean>
        val service = client.j() as r6.g_2
        val payload = x0_2.c()
        val parcel = service.f0()
        h0_2.b(parcel, payload)
        service.i0(parcel, 19)
        taskCompletionSource.setResult(true)

    }

    /**
     * The padding object is changed in place, so the sums stay in it after the call. a() is added
     * to the bottom padding. In right-to-left layout the two horizontal inset values swap; for
     * example, with b()=10 and c()=20, start padding grows by 20 and end padding by 10. The insets
     * are returned unchanged.
     */
    override fun a(view: View, insets: a2_2, padding: g0_2): a2_2 {

        padding.e += insets.a()

        val isRtl = view.layoutDirection == 1
        val x = insets.b()
        val y = insets.c()
        padding.b += if (isRtl) y else x
        padding.d += if (isRtl) x else y
        view.setPaddingRelative(padding.b, padding.c, padding.d, padding.e)

        return insets

    }

    override fun k(id: Int, value: Any?) {

    }

    override fun j() {

    }

    override fun f(configuration: m2.b_2): m2.d_2 {
        return n2.h_2(configuration.c as Context, configuration.d as String, configuration.e as a8.f_2, configuration.a, configuration.b)
    }

    /**
     * center and interpolation are ignored, so the edge is a straight line to (endX, 0) with no
     * corner shape.
     */
    open fun setCornerRadius(endX: Float, center: Float, interpolation: Float, path: EdgePath) {

        path.lineTo(endX, 0f)

    }

    open fun setCardRadius(delegate: p6.g_2, e: Float) {

        val drawable = delegate.b as r.a_2
        val cardView = delegate.c as CardView

        val useCompatPadding = cardView.getUseCompatPadding()
        val preventCornerOverlap = cardView.getPreventCornerOverlap()

        // The drawable is rebuilt and invalidated only when the radius or one of the card's two
        // flags changed, so repeated calls with the same values cost nothing.
        if (e != drawable.e
            || drawable.f != useCompatPadding
            || drawable.g != preventCornerOverlap) {
            drawable.e = e
            drawable.f = useCompatPadding
            drawable.g = preventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }

        // Without compat padding, the card gets zero padding on all four sides.
        if (!cardView.getUseCompatPadding()) {
            delegate.l(0, 0, 0, 0)
            return
        }

        val padding = drawable.e
        val radius = drawable.a
        // Both values are rounded up to whole pixels, so 3.2 becomes 4. The first goes to l's
        // first and third arguments, the second to its second and fourth.
        val newRight = Math.ceil(r.b_2.a(padding, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
        val normalRight = Math.ceil(r.b_2.b(padding, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
        delegate.l(newRight, normalRight, newRight, normalRight)

    }

    override fun toString(): String {

        // Only kind 2 has its own text, showing the hash code in hexadecimal. Every other kind
        // falls back to the default toString.
        when(kind) {
            2 -> return "CreationExtras.Key@${hashCode().toString(16)}<${q1_2::class.simpleName}>"
        }

        return super.toString()

    }

    /**
     * Throws NameNotFoundException when the package isn't installed. The returned array may be
     * null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature?>? {

        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    }

    open fun isSpecial(): Boolean {

        return this is MediaItemHolder

    }

    /**
     * Every input is rejected here. Subclasses may override this.
     */
    open fun isValidText(sequence: CharSequence): Boolean {

        return false

    }

    /**
     * Builds a new list rather than returning the registrar's own, and throws NullPointerException
     * at the first null component.
     */
    open fun getComponents(registrar: ComponentRegistrar): List<*> {

        val arrayList = ArrayList<Any>()
        for (component in registrar.getComponents()) {
            Objects.requireNonNull(component)
            arrayList.add(component)
        }
        return arrayList

    }

    /**
     * e is asked first. If it returns nonzero, c becomes 1 and f is never called. Otherwise f's
     * result goes into a, and c becomes -1 when that result is nonzero, or stays 0 when both are
     * zero. For example, e=0 and f=3 give a=3, b=0, c=-1.
     */
    open fun loadModule(context: Context, name: String, versionSource: d7.c_2): d7.d_2 {

        val moduleVersion = d7.d_2()
        moduleVersion.a = 0
        moduleVersion.b = 0
        moduleVersion.c = 0
        moduleVersion.b = versionSource.e(context, name, true)
        if (moduleVersion.b != 0) {
            moduleVersion.c = 1
        } else {
            moduleVersion.a = versionSource.f(context, name)
            if (moduleVersion.a != 0) {
                moduleVersion.c = -1
            }
        }

        return moduleVersion

    }

    companion object {

        /**
         * Its kind of 15 makes toString behave as it does for every kind other than 2.
         */
        val DEFAULT_INSTANCE = CompatHelper(15)

        /**
         * The match ignores case, so names ending in ".CLASS" also count as class entries and
         * return false.
         */
        fun isNotClassEntry(it: d0_2): Boolean =
            !it.b().endsWith(".class", ignoreCase = true)

        fun createViewModelProvider(owner: q1_2, factory: m1_2): o1_2 {
            val extras: o1.c_2 = if (owner is androidx.lifecycle.m_2) {
                owner.defaultViewModelCreationExtras
            } else {
                o1.a_2.b
            }
            return o1_2(owner.viewModelStore, factory, extras)
        }

        fun String.decodeBase64(): n_2? {
            // Ignore padding.
            var limit = length
            // Trailing '=', newline, carriage return, space and tab are trimmed from the end, so
            // "QQ==\n" leaves a limit of 2.
            while (limit > 0) {
                val c = this[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            // Both the standard ('+', '/') and URL-safe ('-', '_') alphabets are accepted.
            // Whitespace inside the text is skipped, and any other character, including an '='
            // that isn't trailing, returns null.
            for (pos in 0 until limit) {
                val c = this[pos]

                val bits: Int
                when (c) {
                    in 'A'..'Z' -> bits = c - 'A'
                    in 'a'..'z' -> bits = c - 'a' + 26
                    in '0'..'9' -> bits = c - '0' + 52
                    '+', '-' -> bits = 62
                    '/', '_' -> bits = 63
                    '\t', '\n', '\r', ' ' -> continue
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits

                // word is never reset, so older bits shift past bit 31 and are lost; only the low
                // 24 bits are read. Every fourth counted character flushes those bits as three
                // bytes, so "TWFu" gives 77, 97, 110.
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            val lastWordChars = inCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }
                // For "QQ", each Q is 16, so word = 16*64+16 = 1040. Shifting left by 12 gives
                // 4259840, and shifting right by 16 gives the single byte 65.
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return n_2(out)

            // Copy the decoded bytes to a new, right-sized array.
            return n_2(out.copyOf(outCount))
        }

        /**
         * Each pair of characters becomes one byte, with the first character supplying the high
         * four bits.
         */
        fun String.decodeHex(): n_2 {
            require(length % 2 == 0) { "Unexpected hex string: $this" }

            val result = ByteArray(length / 2)
            for (i in result.indices) {
                val d1 = vc.b_2.a(this[i * 2])
                val d2 = vc.b_2.a(this[i * 2 + 1])
                result[i] = ((d1 shl 4) + d2).toByte()
            }
            return n_2(result)
        }

        /**
         * Kotlin's toByteArray encodes as UTF-8 by default. The source string is also kept in the
         * result's c field.
         */
        fun String.encodeUtf8(): n_2 {
            val byteString = n_2(toByteArray())
            byteString.c = this
            return byteString
        }

        /**
         * copyOfRange makes a new array, so later writes to the receiver don't reach the returned
         * n_2. The bounds check is given offset 0 and a count equal to the whole size.
         */
        fun ByteArray.toByteString(): n_2 {
            val byteCount = size
            uc.b_2.e(size.toLong(), 0L, byteCount.toLong())
            return n_2(copyOfRange(0, byteCount))
        }

    }

}
