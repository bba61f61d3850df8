/*
 * Bundles several unrelated helpers behind one class. Each constructor sets mode, puts its
 * argument or a new container in target, and seeds count. Each method then casts target to the one
 * type it uses, so a method works only on an instance built by the matching constructor. The
 * map-backed instance is a cache that holds bitmaps by weak reference, keeps each key's entries
 * sorted by priority, and purges cleared entries every eleventh counted call and on some trim
 * levels. The list-backed instance collects Moshi adapter factories found by reflection. The d6_2
 * and j4 instances process ciphertext in a(), and the rest drive a BottomSheetBehavior or a b0_2,
 * or carry a name.
 */
package app.support

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.n2_2
import androidx.room.b0_2
import com.google.android.gms.internal.firebase_auth_api.b6_2
import com.google.android.gms.internal.firebase_auth_api.b7_2
import com.google.android.gms.internal.firebase_auth_api.bg
import com.google.android.gms.internal.firebase_auth_api.d6_2
import com.google.android.gms.internal.firebase_auth_api.e7_2
import com.google.android.gms.internal.firebase_auth_api.f_2
import com.google.android.gms.internal.firebase_auth_api.hg
import com.google.android.gms.internal.firebase_auth_api.j4
import com.google.android.gms.internal.firebase_auth_api.j9_2
import com.google.android.gms.internal.firebase_auth_api.p3_2
import com.google.android.gms.internal.firebase_auth_api.q7_2
import com.google.android.gms.internal.firebase_auth_api.y9
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CacheHelper : s0.p_2, b7_2, x3.i {

    /**
     * Tells the roles apart. Only zza and a() branch on it, and both single out 2 from every other
     * value.
     */
    var mode: Int = 0
    /**
     * The one backing object: a d6_2 or j4 settings object, a b0_2, a list, a map, a name string
     * or a BottomSheetBehavior, depending on the constructor.
     */
    val target: Any
    /**
     * Its meaning depends on the role: key size for the cipher roles, insertion index for adapter
     * factories, calls since the last purge for the cache, and the state value for the bottom
     * sheet.
     */
    var count: Int = 0

    /**
     * Mode 3. count comes from parameters.a, and a() later hands this target to the e7_2 builder.
     */
    constructor(parameters: d6_2) {
        this.mode = 3
        this.target = parameters
        this.count = parameters.a
    }

    /**
     * Mode 2. count is the number of key bytes a() splits into two parts; for example a=32 and
     * b=16 give 48.
     */
    constructor(parameters: j4) {
        this.mode = 2
        this.target = parameters
        this.count = parameters.a + parameters.b
    }

    /**
     * Mode 1 keeps a b0_2 for insertRange, with count set to i.
     */
    constructor(aes256GcmHkdf4KBJE: b0_2, i: Int) {
        this.mode = 1
        this.target = aes256GcmHkdf4KBJE
        this.mode = 1
        this.count = i
    }

    /**
     * The marker byte is ignored and mode picks the container. Mode 5 gets a one-element list
     * holding null with count 1, mode 7 gets an empty insertion-ordered map for the bitmap cache
     * with count left at 0, and any other mode gets an empty ArrayList.
     */
    constructor(marker: Byte, mode: Int) {
        this.mode = mode
        when (mode) {
            5 -> {
                this.count = 1
                this.target = Collections.singletonList<Any?>(null)
            }

            7 -> {
                this.target = LinkedHashMap<Any?, Any?>()
            }

            else -> {
                this.target = ArrayList<Any?>()
                this.count = 0
            }
        }
    }

    /**
     * Mode 6 with count 1. An empty name throws IllegalArgumentException, so no instance is
     * created.
     */
    constructor(name: String) {
        this.mode = 6
        if (TextUtils.isEmpty(name)) {
            throw IllegalArgumentException()
        }
        this.target = name
        this.count = 1
    }

    /**
     * Mode 5 keeps the caller's own list, so adapters registered later go into that same list,
     * starting at index 0.
     */
    constructor(items: ArrayList<*>) {
        this.mode = 5
        this.count = 0
        this.target = items
    }

    /**
     * Mode 0. count holds the state value that e() later passes to the behavior.
     */
    constructor(behavior: BottomSheetBehavior<*>, state: Int) {
        this.mode = 0
        this.target = behavior
        this.count = state
    }

    companion object {

        /**
         * Deletes a database file unless the path is the in-memory name (matched
         * case-insensitively) or is blank. A failed delete is only logged.
         */
        @JvmStatic
        fun deleteDatabaseFile(databaseFilePath: String) {
            if (!databaseFilePath.equals(":memory:", ignoreCase = true)) {
                // Trim characters up to ' ' from both ends to see whether anything is left.
                var zeroLength = true
                var start = 0
                var end = databaseFilePath.length - 1
                // Moves start forward past characters at or below ' ', then moves end backward.
                // For example, "  a.db " ends with start 2 and end 5.
                while (start <= end) {
                    val ch = databaseFilePath[if (zeroLength) start else end]
                    val isBlank = ch <= ' '
                    if (zeroLength) {
                        if (!isBlank) {
                            zeroLength = false
                        } else {
                            start++
                        }
                    } else {
                        if (!isBlank) {
                            break
                        }
                        end--
                    }
                }

                // An all-blank path leaves start past end, so the trimmed text is empty and
                // nothing is deleted. Otherwise the original, untrimmed path is the one deleted.
                if (!databaseFilePath.subSequence(start, end + 1).toString().isEmpty()) {
                    Log.w("SupportSQLite", "deleting the database file: $databaseFilePath")
                    try {
                        SQLiteDatabase.deleteDatabase(File(databaseFilePath))
                    } catch (ex: Exception) {
                        Log.w("SupportSQLite", "delete failed: ", ex)
                    }
                }
            }
        }
    }

    fun registerAdapter(`object`: Any) {
        val toAdapterMethods = ArrayList<com.squareup.moshi.d_2>()
        val fromAdapterMethods = ArrayList<com.squareup.moshi.d_2>()
        var type: Class<*> = `object`.javaClass
        // declaredMethods returns only what each class itself declares, so every superclass is
        // visited in turn; methods declared on Any itself are never inspected.
        while (type != Any::class.java) {
            for (method in type.declaredMethods) {
                if (method.isAnnotationPresent(ToJson::class.java)) {
                    // Allows private and package-private adapter methods to be invoked
                    // reflectively later.
                    method.setAccessible(true)
                    val returnType: Type = method.genericReturnType
                    val parameterTypes = method.genericParameterTypes
                    val parameterAnnotations = method.getParameterAnnotations()
                    val adapterMethod: com.squareup.moshi.d_2
                    var delegatesOnly = false
                    // For example, toJson(JsonWriter, T, JsonAdapter<X>) passes. A third parameter
                    // of type String clears delegatesOnly, and since the size is not 1 the method
                    // ends in the exception below.
                    if (parameterTypes.size >= 2 && parameterTypes[0] === JsonWriter::class.java && returnType === Void.TYPE) {
                        // ToJson method with JsonWriter; further parameters must be delegate adapters.
                        delegatesOnly = true
                        var i = 2
                        val length = parameterTypes.size
                        while (i < length) {
                            val parameterType: Type = parameterTypes.get(i)
                            if (parameterType !is ParameterizedType ||
                                parameterType.rawType !== JsonAdapter::class.java
                            ) {
                                delegatesOnly = false
                                break
                            }
                            i++
                        }
                    }
                    if (delegatesOnly) {
                        // In this form the adapted type is parameter 1, and its qualifiers come
                        // from parameter 1's annotations.
                        val jsonQualifiers: Set<Annotation?> = la.d_2.f(parameterAnnotations.get(1))
                        adapterMethod = com.squareup.moshi.b_2(
                            parameterTypes.get(1), jsonQualifiers, `object`,
                            method, parameterTypes.size, 2, true, 0
                        )
                    } else if (parameterTypes.size == 1 && returnType !== Void.TYPE) {
                        // ToJson method without JsonWriter.
                        val jsonQualifiers: Set<Annotation?> = la.d_2.f(method.getAnnotations())
                        // In this form, qualifiers for the adapted type come from parameter 0's
                        // annotations, while the set passed as jsonQualifiers comes from the
                        // method's own annotations.
                        val returnTypeQualifiers: Set<Annotation?> =
                            la.d_2.f(parameterAnnotations.get(0))
                        var returnTypeIsNullable = false
                        // Any annotation whose simple name is Nullable, from any package, marks
                        // parameter 0 as nullable.
                        for (annotation in parameterAnnotations.get(0)) {
                            if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                                returnTypeIsNullable = true
                                break
                            }
                        }
                        adapterMethod = com.squareup.moshi.c_2(
                            parameterTypes.get(0), returnTypeQualifiers,  // Register the type we're adapting!
                            `object`, method, parameterTypes.size, returnTypeIsNullable,
                            parameterTypes, returnType, returnTypeQualifiers, jsonQualifiers, 0
                        )
                    } else {
                        // Any other shape is rejected, such as a void one-parameter method or a
                        // non-void method with two plain parameters.
                        throw IllegalArgumentException(
                            ("Unexpected signature for " + method + ".\n" +
                                    "@ToJson method signatures may have one of the following structures:\n" +
                                    "    <any access modifier> void toJson(JsonWriter writer, T value"
                                    ) +
                                    ") throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, " +
                                    "JsonAdapter<any> delegate" +
                                    ", <any more delegates>" +
                                    ") throws <any>;\n" +
                                    "    <any access modifier> R toJson(T value" +
                                    ") throws <any>;\n"
                        )
                    }
                    // A non-null result from e_2.b for this entry's a and b makes require throw
                    // and name both entries' d values. As a result, the list never gains an entry
                    // that e_2.b reports as conflicting.
                    val conflicting = com.squareup.moshi.e_2.b(
                        toAdapterMethods, adapterMethod.a,
                        adapterMethod.b
                    )
                    require(conflicting == null) { "Conflicting @ToJson methods:\n    " + conflicting?.d + "\n    " + adapterMethod.d }
                    toAdapterMethods.add(adapterMethod)
                }
                // This check is separate from @ToJson, so a method that carries both annotations
                // is handled by both branches.
                if (method.isAnnotationPresent(FromJson::class.java)) {
                    method.setAccessible(true)
                    val returnType: Type = method.genericReturnType
                    val jsonQualifiers: Set<Annotation?> = la.d_2.f(method.annotations)
                    val parameterTypes = method.genericParameterTypes
                    val parameterAnnotations = method.parameterAnnotations
                    val adapterMethod: com.squareup.moshi.d_2
                    var delegatesOnly = false
                    // Unlike the writer form, one parameter is enough here; for example,
                    // fromJson(JsonReader) has no delegates and still passes.
                    if (parameterTypes.size >= 1 && parameterTypes[0] === JsonReader::class.java && returnType !== Void.TYPE) {
                        // FromJson method with JsonReader; further parameters must be delegate adapters.
                        delegatesOnly = true
                        var i = 1
                        val length = parameterTypes.size
                        while (i < length) {
                            val parameterType = parameterTypes[i]
                            if (parameterType !is ParameterizedType ||
                                parameterType.rawType !== JsonAdapter::class.java
                            ) {
                                delegatesOnly = false
                                break
                            }
                            i++
                        }
                    }
                    if (delegatesOnly) {
                        // Here the adapted type is the return type, qualified by the method's
                        // annotations, whereas the writer form used parameter 1.
                        adapterMethod = com.squareup.moshi.b_2(
                            returnType, jsonQualifiers, `object`,
                            method, parameterTypes.size, 1, true, 1
                        )
                    } else if (parameterTypes.size == 1 && returnType !== Void.TYPE) {
                        // FromJson method without JsonReader.
                        val returnTypeAnnotations: Set<Annotation?> =
                            la.d_2.f(parameterAnnotations[0])
                        var isNullable = false
                        for (annotation in parameterAnnotations[0]) {
                            if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                                isNullable = true
                                break
                            }
                        }
                        adapterMethod = com.squareup.moshi.c_2(
                            returnType, jsonQualifiers,  // Register the type we're adapting!
                            `object`, method, parameterTypes.size, isNullable,
                            parameterTypes, returnType, returnTypeAnnotations, jsonQualifiers, 1
                        )
                    } else {
                        // Rejects, for example, a void fromJson(T) or a non-void method whose
                        // first of two parameters is not a JsonReader.
                        throw IllegalArgumentException(
                            ("Unexpected signature for " + method + ".\n" +
                                    "@FromJson method signatures may have one of the following structures:\n" +
                                    "    <any access modifier> R fromJson(JsonReader jsonReader"
                                    ) +
                                    ") throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate" +
                                    ", <any more delegates>" +
                                    ") throws <any>;\n" +
                                    "    <any access modifier> R fromJson(T value" +
                                    ") throws <any>;\n"
                        )
                    }
                    // This applies the same conflict rule as for @ToJson, but only against earlier
                    // @FromJson entries.
                    val conflicting = com.squareup.moshi.e_2.b(
                        fromAdapterMethods, adapterMethod.a,
                        adapterMethod.b
                    )
                    require(conflicting == null) { "Conflicting @FromJson methods:\n    " + conflicting?.d + "\n    " + adapterMethod.d }
                    fromAdapterMethods.add(adapterMethod)
                }
            }
            type = type.superclass
        }
        // A class with no annotated method anywhere in its hierarchy is rejected, so no empty
        // factory is added.
        require(!(toAdapterMethods.isEmpty() && fromAdapterMethods.isEmpty())) {
            ("Expected at least one @ToJson or @FromJson method on " +
                    `object`.javaClass.name)
        }
        // count is the insertion point and then advances, so factories keep their registration
        // order ahead of items already in the list. For example, [X] with count 0 becomes [A, X],
        // then [A, B, X].
        val factory = com.squareup.moshi.e_2(toAdapterMethods, fromAdapterMethods)

        (target as ArrayList<Any>).add(count++, factory)
    }

    /**
     * Returns the first entry for the key whose bitmap is still reachable, wrapped with that
     * entry's c. Because entries are kept highest priority first, this is the highest-priority
     * live bitmap. A missing key returns null early and does not touch count.
     */
    @Synchronized
    override fun b(key: x3.b_2): x3.c_2? {
        val entries = (target as LinkedHashMap<x3.b_2, ArrayList<x3.g_2>>)[key] ?: return null
        var result: x3.c_2? = null
        for (entry in entries) {
            // A cleared weak reference just moves on to the next entry; cleared entries stay in
            // the list until evictStale runs.
            val bitmap = entry.b.get() as Bitmap?
            val value = if (bitmap != null) x3.c_2(bitmap, entry.c) else null
            if (value != null) {
                result = value
                break
            }
        }

        // The old value is compared, so counting from 0 the eleventh counted call sees 10 and
        // purges; evictStale then resets count to 0.
        if (count++ >= 10) {
            evictStale()
        }
        return result
    }

    /**
     * Stores the bitmap under the key in priority order. The cache holds the bitmap only through a
     * WeakReference, plus its identity hash.
     */
    @Synchronized
    override fun g(key: x3.b_2, value: Bitmap, extras: Map<String, Any>, priority: Int) {
        val existing = (target as LinkedHashMap<x3.b_2, ArrayList<x3.g_2>>).getOrPut(key) { ArrayList() }

        // Entries stay sorted by priority, highest first.
        val identityHash = System.identityHashCode(value)
        val entry = x3.g_2(identityHash, WeakReference(value), extras, priority)

        var inserted = false
        val size = existing.size
        // Finds the first entry whose priority is at or below the new one. With priorities [5, 3],
        // priority 4 goes to index 1, giving [5, 4, 3]. Priority 3 lands before the old 3, so
        // among equal priorities the newest comes first.
        for (i in 0 until size) {
            if (priority >= existing[i].d) {
                // The slot is replaced instead of inserted only when it already holds this exact
                // bitmap. The hash is compared first, so get() runs only when the hashes match.
                if (existing[i].a == identityHash && existing[i].b.get() === value) {
                    existing[i] = entry
                } else {
                    existing.add(i, entry)
                }
                inserted = true
                break
            }
        }

        // The list was empty or every existing priority was higher, so the entry goes at the end.
        if (!inserted) {
            existing.add(entry)
        }

        // This shares the counter with b(), so hits and stores together count toward the purge.
        if (count++ >= 10) {
            evictStale()
        }
    }

    /**
     * Purges for any level of 10 or more except exactly 20. For example, levels 5 and 20 do
     * nothing, while 15 and 80 purge.
     */
    @Synchronized
    override fun c(level: Int) {
        if (level >= 10 && level != 20) {
            evictStale()
        }
    }

    /**
     * Empties the cache and restarts the purge counter.
     */
    @Synchronized
    override fun d() {
        count = 0
        (target as LinkedHashMap<x3.b_2, ArrayList<x3.g_2>>).clear()
    }

    /**
     * Passes the stored state in count to the behavior's K and always returns true.
     */
    override fun e(view: View): Boolean {
        (target as BottomSheetBehavior<*>).K(count)
        return true
    }

    /**
     * Appends at the end, after any factories placed by registerAdapter, and leaves count
     * unchanged.
     */
    fun addItem(item: ma.c_2) {
        (target as ArrayList<Any?>).add(item)
    }

    /**
     * This method is not synchronized itself; b, g and c call it while holding the instance lock.
     */
    fun evictStale() {
        count = 0

        val iterator = (target as LinkedHashMap<x3.b_2, ArrayList<x3.g_2>>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()

            if (list.size <= 1) {
                // A single entry is checked directly.
                val first = list.firstOrNull()
                // An empty list also gives null here, so keys left with no entries are dropped
                // too.
                if (first?.b?.get() == null) {
                    iterator.remove()
                }
            } else {
                // Drop every entry whose bitmap was collected.
                var removals = 0
                val size = list.size
                for (i in 0 until size) {
                    // idx moves back by the number already removed, because removeAt shifts later
                    // entries down. For example, [live, dead, dead, live] checks indexes 0, 1, 1,
                    // 1 and ends as [live, live].
                    val idx = i - removals
                    if (list[idx].b.get() == null) {
                        list.removeAt(idx)
                        removals++
                    }
                }
                // A key is removed only when every one of its entries was cleared.
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Needs the mode 1 instance. The count parameter shadows the field, and the field is not used
     * here.
     */
    fun insertRange(query: n2.c_2, start: Int, count: Int) {
        (target as b0_2).d(o2.a_2(query), start, count)
    }

    /**
     * Reports count in every mode, since both branches return the same value; for a j4 instance
     * that is a + b.
     */
    override fun zza(): Int {
        return when (mode) {
            2 -> {
                val size: Int = count
                size
            }

            else -> {
                val size: Int = count
                size
            }
        }
    }

    /**
     * Each branch first drops the first offset bytes of ciphertext. An offset larger than the
     * array throws, and an offset equal to its length leaves an empty payload. Mode 2 needs a j4
     * target; any other mode needs a d6_2 target.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(offset: Int, key: ByteArray, ciphertext: ByteArray): ByteArray? {
        when (mode) {
            2 -> {
                if (ciphertext.size < offset) {
                    throw GeneralSecurityException("ciphertext too short")
                }

                val payload = Arrays.copyOfRange(ciphertext, offset, ciphertext.size)

                val params = (target as j4)
                // Splits the key by the j4 sizes into bytes [0, a) and [a, a+b). For example, a=32
                // and b=16 read 48 bytes.
                val firstKeyPart = Arrays.copyOf(key, params.a)
                val secondKeyPart = Arrays.copyOfRange(key, params.a, (params.b + params.a))

                val builder = n2_2(8, false)
                // The builder's c, d and e are cleared before c and d receive the two key parts.
                // hg.a receives the result of v(), and its b processes the payload together with
                // p3_2.E.
                builder.c = null
                builder.d = null
                builder.e = null
                builder.b = params
                builder.c = q7_2(f_2.a(firstKeyPart), 3)
                builder.d = q7_2(f_2.a(secondKeyPart), 3)

                return hg.a(builder.v()).b(payload, p3_2.E)

            }
            else -> {
                if (ciphertext.size < offset) {
                    throw GeneralSecurityException("ciphertext too short")
                }
                val payload = Arrays.copyOfRange(ciphertext, offset, ciphertext.size)

                // Builds a key object from the d6_2 target and the whole key, then a bg from its
                // L.b and M. From that bg, c serves as the expected prefix, b as the cipher key
                // bytes and a as mac.
                val builder = e7_2(12)
                builder.c = null
                builder.d = null
                builder.b = target as d6_2
                builder.c = q7_2(f_2.a(key), 3)

                val sivKey: b6_2 = builder.d()
                val siv = bg((sivKey.L.b as f_2).b(), sivKey.M)
                val associatedData: Array<ByteArray?> = arrayOf(p3_2.E)
                val prefix = siv.c
                // The payload must hold the prefix plus a 16-byte synthetic IV. With a 5-byte
                // prefix, a 20-byte payload throws, while 21 bytes leaves no encrypted data.
                if (payload.size < prefix.size + 16) {
                    throw GeneralSecurityException("Ciphertext too short.")
                }
                // If j9_2.b returns false for the prefix and payload, this throws before any
                // decryption.
                if (!j9_2.b(prefix, payload)) {
                    throw GeneralSecurityException("Decryption failed (OutputPrefix mismatch).")
                }
                val cipher = bg.f.get() as Cipher
                // The 16 bytes after the prefix are the received synthetic IV, kept unchanged for
                // the final comparison.
                val syntheticIv = Arrays.copyOfRange(payload, prefix.size, prefix.size + 16)
                val counterIv = syntheticIv.clone()
                // The counter IV is a copy of the synthetic IV with the top bit of bytes 8 and 12
                // cleared by the mask 127; for example, 0xFF becomes 0x7F.
                counterIv[8] = (counterIv[8].toInt() and 127).toByte()
                counterIv[12] = (counterIv[12].toInt() and 127).toByte()
                // The 2 passed to init is Cipher.DECRYPT_MODE, and the key is siv.b used as an AES
                // key.
                cipher.init(2, SecretKeySpec(siv.b, "AES"), IvParameterSpec(counterIv))

                // Everything after the prefix and the IV is encrypted data, and its length may be
                // 0.
                val dataOffset = prefix.size + 16
                val dataLength = payload.size - dataOffset
                var plaintext: ByteArray? = cipher.doFinal(payload, dataOffset, dataLength)
                // When no data bytes follow and doFinal returns null on a runtime whose
                // java.vendor is The Android Project, an empty array replaces null.
                if (dataLength == 0 && plaintext == null && "The Android Project" == System.getProperty(
                        "java.vendor"
                    )
                ) {
                    plaintext = ByteArray(0)
                }

                // Recompute the synthetic IV over the associated data and the plaintext.
                val inputs = Arrays.copyOf(associatedData, 2)
                // inputs is [p3_2.E, plaintext]. Copying the one-element associatedData to length
                // 2 leaves an empty slot, which the plaintext fills.
                inputs[1] = plaintext
                val mac: y9 = siv.a
                val computedIv: ByteArray
                if (inputs.size == 0) {
                    computedIv = mac.c(16, bg.e)
                } else {
                    // The mac of bg.d starts the chain. Each input before the last is folded in
                    // through p3_2.b0 and p3_2.M, and a null slot counts as empty bytes.
                    var result = mac.c(16, bg.d)
                    for (index in 0 until inputs.size - 1) {
                        val input = inputs[index] ?: ByteArray(0)
                        result = p3_2.M(p3_2.b0(result), mac.c(16, input))
                    }
                    val last = inputs[inputs.size - 1]!!
                    val lastBlock: ByteArray
                    // For a last input of 16 bytes or more, result is XORed into its final
                    // result.size bytes. For example, with a 20-byte input and a 16-byte result,
                    // positions 4 to 19 change and 0 to 3 stay the same.
                    if (last.size >= 16) {
                        if (last.size < result.size) {
                            throw IllegalArgumentException("xorEnd requires a.length >= b.length")
                        }
                        val start = last.size - result.size
                        lastBlock = Arrays.copyOf(last, last.size)
                        for (index in result.indices) {
                            lastBlock[start + index] =
                                (lastBlock[start + index].toInt() xor result[index].toInt()).toByte()
                        }
                    } else {
                        if (last.size >= 16) {
                            throw IllegalArgumentException("x must be smaller than a block.")
                        }
                        // A shorter last input is padded to 16 bytes with a 0x80 byte and then
                        // zeros. For example, 5 bytes fill positions 0 to 4, 0x80 goes at 5 and
                        // zeros fill 6 to 15; p3_2.M then combines this with p3_2.b0(result).
                        val padded = Arrays.copyOf(last, 16)
                        padded[last.size] = (-128).toByte()
                        lastBlock = p3_2.M(padded, p3_2.b0(result))
                    }
                    computedIv = mac.c(16, lastBlock)
                }
                // The plaintext is returned only when the recomputed IV equals the received one;
                // otherwise AEADBadTagException is thrown.
                if (!MessageDigest.isEqual(syntheticIv, computedIv)) {
                    throw AEADBadTagException("Integrity check failed.")
                }
                return plaintext

            }

        }
    }

}
