// The library parts of the merged class androidx.room.p0_2, moved out of p0_2.kt: protobuf's
// Utf8.Processor, Room's withTransaction, kotlinx.coroutines, okio, Material's reveal, jsoup's
// parser and other library internals. They can't be built against the real libraries and stay
// out of the build.
package androidx.room

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.database.SQLException
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.Window
import androidx.core.os.bundleOf
import checks.Checks
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.play.R
import com.google.android.material.chip.Chip
import continuations.ContinuationBase
import encoding.ModuleDecoder
import errors.SerializerErrors
import futures.FutureAdapter
import java.io.IOException
import java.io.StringReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.RejectedExecutionException
import jobs.CancellableResume
import jobs.DispatchFailure
import jobs.FailedCompletion
import jobs.JobHelpers
import jobs.TimeoutFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import metadata.MetadataTable
import modules.ModuleRegistry
import modules.ModuleRegistryImpl
import nodes.HtmlDocument
import parser.BuilderState
import parser.CharReader
import parser.ClosingToken
import parser.DocumentParser
import parser.HtmlBuilder
import parser.TagToken
import parser.Token
import parser.Tokenizer
import platform.RuntimeVersion
import quality.QualityPickerFragment
import reflection.AddSuppressedMethod
import retrofit2.HttpException
import reveal.RevealEvaluator
import reveal.RevealProperty
import reveal.RevealState
import reveal.RevealWidget
import scopes.ScopedCoroutine
import serializers.BaseClassSerializer
import db.sqlite.SqlConnection
import suspension.SuspendHelpers
import tracing.TracedLaunch
import tracing.Tracer
import uistate.LabeledState
import uistate.StateSource
import uistate.StateSourceImpl

/**
 * Collects stateless static helpers in its companion, while subclasses supply h, k and u, which
 * map bytes to text, write text into a byte array and test a byte range. The helpers cover several
 * areas: coroutine-context combining and lookup, an undispatched coroutine start with completion
 * handling, transaction dispatch, locating a metadata table inside a font buffer, legacy
 * system-bar flags, a circular reveal animation with its corner-distance geometry, UTF-8 encoding
 * into a buffer, bitmap sizing, date formatting and a markup parser driver. The helpers share no
 * state. Only a few of them call each other: e falls through to H, and j measures its corners with
 * i.
 */
abstract class p0_2 {

    @Throws(com.google.protobuf.t0_2::class)
    abstract fun h(bytes: ByteArray, index: Int, size: Int): String

    abstract fun k(text: String, out: ByteArray, offset: Int, length: Int): Int

    abstract fun u(bytes: ByteArray, index: Int, limit: Int): Boolean

    companion object {
        const val a_3 = 0
        const val b = 0
        const val c = 0

        /**
         * Combines [element] with [context]; an empty [context] yields [element] itself.
         */
        @JvmStatic
        fun A(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // An empty context returns element itself, with no fold. Otherwise the fold starts
            // from element and passes each element of context through the d_2(8) operation, so
            // that operation decides how duplicate keys are merged.
            if (context === EmptyCoroutineContext) return element
            return context.fold<CoroutineContext>(element, androidx.datastore.core.d_2(8))
        }

        /**
         * Locates the metadata table referenced from the font's "meta" table.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun B(buffer: MappedByteBuffer): MetadataTable {
            // The duplicate has its own position, limit and byte order, so the caller's buffer is
            // never moved. Big-endian is set explicitly for the header reads.
            val buf = buffer.duplicate()
            buf.order(ByteOrder.BIG_ENDIAN)
            // Skips the first 4 header bytes, which puts the position on the 16-bit table count.
            // The mask reads that count as unsigned.
            buf.position(buf.position() + 4)

            // Number of table entries
            val count = buf.getShort().toInt() and 0xFFFF
            // Any count above 100 is rejected before the loop runs.
            if (count > 100) {
                throw IOException("Cannot read metadata.")
            }

            // Skips the 6 bytes between the count and the first 16-byte directory entry.
            buf.position(buf.position() + 6)

            var offset = -1L
            var index = 0
            while (index < count) {
                val name = buf.getInt()
                buf.position(buf.position() + 4)
                // The offset is masked to an unsigned 32-bit value, so an offset at or above 2^31
                // does not turn negative.
                val valueOffset = buf.getInt().toLong() and 0xFFFFFFFFL
                buf.position(buf.position() + 4)

                // The search stops at the first matching tag. If no entry matches, offset keeps
                // its -1 sentinel.
                if (name == 0x6D657461) { // "meta"
                    offset = valueOffset
                    break
                }
                index++
            }

            if (offset != -1L) {
                // The directory offset is absolute, so this relative move lands exactly on it. For
                // example, position 28 and offset 400 give a move of 372.
                val position = (offset - buf.position()).toInt()
                buf.position(buf.position() + position)
                // Skips 12 bytes of the located table's header to reach its 32-bit entry count.
                // Each entry after that is 12 bytes: tag, offset, and an ignored third int.
                buf.position(buf.position() + 12)

                val numEntries = buf.getInt().toLong() and 0xFFFFFFFFL
                var entry = 0
                while (entry < numEntries) {
                    val tag = buf.getInt()
                    val entryOffset = buf.getInt().toLong() and 0xFFFFFFFFL
                    buf.getInt()
                    // Either of the two tags is accepted, and the first one found wins.
                    if (0x456D6A69 == tag || 0x656D6A69 == tag) {
                        // Entry offsets are relative to the start of the located table, so they
                        // are added to that table's absolute offset.
                        val actualOffset = (entryOffset + offset)
                        buf.position(actualOffset.toInt())
                        val metadata = MetadataTable()
                        buf.order(ByteOrder.LITTLE_ENDIAN)

                        // From here on, reads are little-endian. The int at the current position
                        // is an offset relative to that same position. Example: the entry at 1000
                        // holding 16 gives tablePosition 1016.
                        val tableOffset = buf.getInt(buf.position())
                        val tablePosition = buf.position() + tableOffset

                        metadata.buffer = buf
                        metadata.position = tablePosition
                        // The int stored at tablePosition is subtracted from it to find the
                        // vtable. Example: 1016 holding 8 gives vtableStart 1008, and the short at
                        // 1008 is the vtable size.
                        metadata.vtableStart = tablePosition - buf.getInt(tablePosition)
                        metadata.vtableSize = (metadata.buffer as ByteBuffer).getShort(metadata.vtableStart).toInt()
                        return metadata
                    }
                    entry++
                }
            }

            // Reached when no directory entry matched, or when the located table has no entry with
            // either tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun C(window: Window, isLightTheme: Boolean) {
            // API 35 and above, and API 30 through 34, each go to their own helper. Only older
            // releases change the decor view's legacy visibility flags.
            if (Build.VERSION.SDK_INT >= 35) {
                androidx.mediarouter.app.p0_2.h(window, isLightTheme)
            } else if (Build.VERSION.SDK_INT >= 30) {
                androidx.mediarouter.app.p0_2.g(window, isLightTheme)
            } else {
                @Suppress("DEPRECATION")
                val windowDecorView: View = window.decorView
                @Suppress("DEPRECATION")
                val systemUiVisibility: Int = windowDecorView.systemUiVisibility
                @Suppress("DEPRECATION")
                windowDecorView.systemUiVisibility =
                    if (isLightTheme) {
                        // Only the 0x700 bits are cleared for a light theme or set otherwise, so
                        // every other visibility flag keeps its value.
                        systemUiVisibility and 0x700.inv()
                    } else {
                        systemUiVisibility or 0x700
                    }
            }
        }

        /**
         * Runs block at once on the calling thread with receiver and coroutine, then tries to
         * complete coroutine with the outcome.
         */
        @JvmStatic
        fun D(
            coroutine: ScopedCoroutine,
            rethrowTimeout: Boolean,
            receiver: ScopedCoroutine,
            block: (ScopedCoroutine, ScopedCoroutine) -> Any?
        ): Any? {
            var result: Any?
            try {
                // Blocks that are not ContinuationBase go through
                // SuspendHelpers.invokeWithReceiver. ContinuationBase blocks are called directly.
                result = if (block !is ContinuationBase) {
                    SuspendHelpers.invokeWithReceiver(block, receiver, coroutine)
                } else {
                    block(receiver, coroutine)
                }
            } catch (e: DispatchFailure) {
                // For a DispatchFailure, coroutine is first completed with the inner failure, and
                // then that inner failure, not the wrapper, is thrown to the caller.
                val failure = e.failure
                coroutine.completeWithState(FailedCompletion(failure, false))
                throw failure
            } catch (e: Throwable) {
                // Any other throwable becomes a FailedCompletion result, so it passes through the
                // same completion attempt as a normal value.
                result = FailedCompletion(e, false)
            }
            // A suspended block, or a completion still pending on children, makes the call return
            // COROUTINE_SUSPENDED.
            if (result !== COROUTINE_SUSPENDED) {
                val state = coroutine.tryCompleteWith(result)
                if (state !== JobHelpers.pendingCompletion) {
                    coroutine.afterUndispatchedCompletion()
                    if (state is FailedCompletion) {
                        // With rethrowTimeout false, a TimeoutFailure raised by this same
                        // coroutine is not rethrown as the state. Instead the block's own result
                        // is returned, or the block's own error is thrown.
                        if (!rethrowTimeout) {
                            val error = state.error
                            if (error is TimeoutFailure && error.coroutine === coroutine) {
                                if (result is FailedCompletion) throw result.error
                                return result
                            }
                        }
                        throw state.error
                    }
                    return JobHelpers.unwrapState(state)
                }
            }
            return COROUTINE_SUSPENDED
        }

        @JvmStatic
        fun E(code: Int, message: String?) {
            // Example: code 19 with message "constraint" gives "Error code: 19, message:
            // constraint". A null message leaves only "Error code: 19". The method always throws.
            val sb = buildString {
                append("Error code: $code")
                if (message != null) {
                    append(", message: $message")
                }
            }
            throw SQLException(sb)
        }

        /**
         * Resolves a resource id attribute from the activity animation style.
         */
        @JvmStatic
        fun F(context: Context, attrId: Int): Int {
            val styledAttributes: TypedArray =
                context
                    .obtainStyledAttributes(
                        android.R.style.Animation_Activity, intArrayOf(attrId))
            // Returns -1 when the activity animation style does not define attrId. The array is
            // recycled before returning, on that path too.
            val attr = styledAttributes.getResourceId(0, -1)
            styledAttributes.recycle()
            return attr
        }

        /**
         * Runs [block] in a transaction, either on the transaction dispatcher of the current
         * context or on the database's transaction executor.
         */
        @JvmStatic
        fun H(
            database: l0_2,
            continuation: Continuation<Any?>,
            block: (Continuation<Any?>) -> Any?
        ): Any? {
            // The block is wrapped once and used on both the inline path and the executor path.
            val transactionBlock = o0_2(block, null)
            val transactionElement = continuation.context.get(z0_2.b) as z0_2?
            val dispatcher = transactionElement?.a
            // A context that already carries a z0_2 element with a dispatcher runs the wrapped
            // block there, with no executor thread.
            if (dispatcher != null) {
                return JobHelpers.runWithContext(transactionBlock, dispatcher, continuation)
            }
            val cancellable = CancellableResume(1, SuspendHelpers.intercept(continuation))
            // The cancellable continuation is prepared before the task is submitted, because the
            // executor thread may run the task at once.
            cancellable.prepare()
            try {
                // The m0 task is handed the cancellable continuation along with the database and
                // the wrapped block, and it runs on the transaction executor.
                database.transactionExecutor.execute(
                    m0(cancellable, database, transactionBlock, 0))
            } catch (e: RejectedExecutionException) {
                // When the executor refuses the task, the caller is resumed with this exception,
                // keeping the rejection as its cause instead of suspending.
                cancellable.resumeWithFailure(
                    IllegalStateException(
                        "Unable to acquire a thread to perform the database transaction.", e))
            }
            return cancellable.getResult()
        }

        /**
         * Utility function for adding an exception to the list of suppressed exceptions
         */
        @JvmStatic
        fun a(e: Throwable, exception: Throwable) {
            // An exception is never added to itself.
            if (e !== exception) {
                val version = RuntimeVersion.major
                // When the runtime's major version is known and below 19, the reflective method is
                // used. If that method is null, nothing is recorded. An unknown version, or 19 and
                // above, calls addSuppressed directly.
                if (version != null && version < 19) {
                    val method = AddSuppressedMethod.method
                    if (method != null) {
                        method.invoke(e, exception)
                        return
                    }
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        fun b(value: Long, name: String?) {
            // Zero passes. A negative value throws IllegalArgumentException, for example "count
            // (-1) must be >= 0".
            require(value >= 0) {
                "$name ($value) must be >= 0"
            }
        }

        @JvmStatic
        fun c(unnecessaryOperationHappened: Boolean) {
            // True passes silently, and false always throws.
            if (!unnecessaryOperationHappened) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        @JvmStatic
        fun d(value: Long): Byte {
            // Shifting right by 8 leaves 0 only for 0..255. Negative values keep their sign bits
            // and fail. Example: 255 returns the byte -1, and 256 fails.
            Checks.checkArgument("out of range: %s", value, value shr 8 == 0L)
            return value.toInt().toByte()
        }

        @JvmStatic
        fun e(
            database: l0_2,
            continuation: Continuation<Any?>,
            block: (Continuation<Any?>) -> Any?
        ): Any? {
            // All three checks must hold for this inline path, and inCompatibilityMode is checked
            // first.
            if (database.inCompatibilityMode() && database.`isOpenInternal$room_runtime`() && database.inTransaction()) {
                // Already in a transaction in compatibility mode, so just run the block.
                return block(continuation)
            } else if (continuation.context.get(q0_2.a) != null) {
                // A context that already holds the element runs the block inline too; any other
                // context gets its transaction from H.
                return block(continuation)
            }
            return H(database, continuation, block)
        }

        @JvmStatic
        fun f(widget: RevealWidget, centerX: Float, centerY: Float, endRadius: Float): AnimatorSet {
            // The object animator drives the widget's reveal property toward the given center and
            // end radius. It is created before revealInfo is checked.
            val revealAnimator = ObjectAnimator.ofObject(
                widget, RevealProperty.instance, RevealEvaluator.instance, RevealState(centerX, centerY, endRadius))
            val revealInfo = widget.revealInfo
                ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            // The platform circular reveal starts from the radius of the current reveal info, so
            // both animations share the same end radius.
            val startRadius = revealInfo.radius
            val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
                widget as View, centerX.toInt(), centerY.toInt(), startRadius, endRadius)
            val set = AnimatorSet()
            // The set is returned without being started, and both animators run together once the
            // caller starts it.
            set.playTogether(revealAnimator, circularReveal)
            return set
        }

        /**
         * Distance between (x1, y1) and (x2, y2).
         */
        @JvmStatic
        fun i(x1: Float, y1: Float, x2: Float, y2: Float): Float =
            Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

        /**
         * Largest distance from (x, y) to a corner of the rectangle (0, 0, right, bottom).
         */
        @JvmStatic
        fun j(x: Float, y: Float, right: Float, bottom: Float): Float {
            // Example: point (10, 10) in a 100 by 50 area gives corner distances of about 14.1,
            // 90.6, 98.5 and 40.8, so 98.5 is returned. Strict comparisons send ties to the later
            // corner, which has the same value.
            val topLeft = i(x, y, 0.0f, 0.0f)
            val topRight = i(x, y, right, 0.0f)
            val bottomRight = i(x, y, right, bottom)
            val bottomLeft = i(x, y, 0.0f, bottom)
            if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
                return topLeft
            }
            if (topRight > bottomRight && topRight > bottomLeft) {
                return topRight
            }
            if (bottomRight > bottomLeft) {
                return bottomRight
            }
            return bottomLeft
        }

        @JvmStatic
        fun l(text: String, out: ByteArray, offset: Int, limit: Int): Int {
            // The whole string is encoded before the space check, so a buffer that is too small
            // receives no bytes at all.
            val bytes = text.toByteArray(StandardCharsets.UTF_8)
            if (bytes.size > limit - offset) {
                throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string")
            }
            System.arraycopy(bytes, 0, out, offset, bytes.size)
            // Returns the index just past the written bytes. Example: "é" written at offset 5
            // takes 2 bytes and returns 7.
            return offset + bytes.size
        }

        /**
         * Two nulls count as equal through the identity check, and equals is called only on a
         * non-null a.
         */
        @JvmStatic
        fun m(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

        @JvmStatic
        fun n(sql: String, connection: SqlConnection) {
            // The statement is stepped once and closed by use, even when step throws. Any result
            // row is ignored.
            connection.prepare(sql).use { it.step() }
        }

        @JvmStatic
        fun o(serializer: BaseClassSerializer, decoder: ModuleDecoder, className: String?) {
            val serializersModule: ModuleRegistry = decoder.serializersModule
            val baseClass: KClass<*> = serializer.baseClass
            // Any module that is not a ModuleRegistryImpl fails here with ClassCastException.
            serializersModule as ModuleRegistryImpl
            SerializerErrors.throwUnregistered(baseClass, className)
            // The method never returns normally: if throwUnregistered returns, this exception ends
            // the call.
            throw NullPointerException()
        }

        @JvmStatic
        fun p(
            element: CoroutineContext.Element,
            initial: Any?,
            operation: (Any?, CoroutineContext.Element) -> Any?
        ): Any? = operation(initial, element)

        @JvmStatic
        fun q(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            if (element.key == key) {
                return element
            }
            return null
        }

        @JvmStatic
        fun r(bitmap: Bitmap): Int {
            // A recycled bitmap is rejected, with its size and config in the message.
            if (bitmap.isRecycled) {
                val message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " +
                    bitmap.height + "] + " + bitmap.config
                throw IllegalStateException(message)
            }
            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // When allocationByteCount throws, the size is estimated as pixels times bytes per
                // pixel. Example: 100 by 50 RGB_565 gives 10000. Any other config, including null,
                // counts as 4 bytes.
                val width = bitmap.width
                val pixels = bitmap.height * width
                val config = bitmap.config
                pixels * when {
                    config == Bitmap.Config.ALPHA_8 -> 1
                    config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                    config == Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
            }
        }

        @JvmStatic
        fun s(timestamp: Long): String {
            // The pattern is built from the "yMMMd" skeleton for the default locale, so field
            // order depends on that locale.
            val pattern = com.google.android.material.datepicker.d0_2.b("yMMMd", java.util.Locale.getDefault())
            return pattern.format(java.util.Date(timestamp))
        }

        @JvmStatic
        fun v(tracer: Tracer, label: String, executor: a1_2, block: () -> Unit): Tracer {
            // The launch is handed a fresh state object. The returned Tracer is a new instance,
            // not the tracer that was passed in.
            val state = androidx.lifecycle.l0_2(0)
            FutureAdapter.getFuture(TracedLaunch(executor, tracer, label, block, state))
            return Tracer()
        }

        /**
         * Linear interpolation: progress 0 gives min and 1 gives max. Example: min 10, max 20 and
         * progress 0.25 give 12.5.
         */
        @JvmStatic
        fun w(min: Float, max: Float, progress: Float): Float = progress * max + (1.0f - progress) * min

        @JvmStatic
        fun x(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
            if (element.key == key) EmptyCoroutineContext else element


        /**
         * Parses the given markup into a document.
         */
        @JvmStatic
        fun z(text: String): HtmlDocument {
            val builder = HtmlBuilder()
            val input = StringReader(text)
            val documentParser = DocumentParser(builder)
            val document = HtmlDocument()
            // The builder, document and parser are linked to each other before any token is read,
            // so processing can reach the document and the settings.
            builder.document = document
            document.parser = documentParser
            builder.parser = documentParser
            builder.settings = documentParser.settings
            val charReader = CharReader(input)
            builder.reader = charReader
            charReader.pending = null
            builder.tokenizer = Tokenizer(builder)
            // The open-element stack starts with room for 32 entries and grows as needed.
            builder.stack = ArrayList(32)
            builder.tagSet = documentParser.newTagSet()
            val tagToken = TagToken(2, builder)
            builder.tagToken = tagToken
            builder.currentToken = tagToken
            builder.baseUri = ""
            builder.state = BuilderState.Initial
            builder.originalState = null
            builder.fosterInserts = false
            builder.headElement = null
            builder.formElement = null
            builder.formattingElements = ArrayList()
            builder.pendingCharacters = ArrayList()
            builder.modeStack = ArrayList()
            builder.closingToken = ClosingToken(3, builder)
            builder.framesetOk = true
            builder.fragmentParsing = false
            while (true) {
                // Type 7 marks the end of the input.
                if (builder.currentToken.type == 7) {
                    val stack = builder.stack
                    if (stack == null) {
                        val reader = builder.reader
                        if (reader != null) {
                            reader.close()
                            builder.reader = null
                            builder.tokenizer = null
                            builder.stack = null
                        }
                        return builder.document
                    }
                    if (stack.isEmpty()) {
                        builder.stack = null
                        continue
                    }
                    builder.pop()
                    continue
                }
                val tokenizer = builder.tokenizer
                val charToken = tokenizer.charPending
                var token: Token = charToken
                // The tokenizer state machine runs until a token is ready. If a token was left
                // pending earlier, no reading happens.
                while (!tokenizer.emitPending) {
                    tokenizer.state.read(tokenizer, tokenizer.reader)
                }
                // Pending characters are processed before the emitted token. emitPending stays
                // set, so the next pass skips reading, finds the reset character buffer empty and
                // then handles the emitted token.
                if (!charToken.text.hasContent()) {
                    tokenizer.emitPending = false
                    token = tokenizer.emitted
                }
                builder.currentToken = token
                builder.process(token)
                // Tokens are reused objects, so each one is reset after processing, before the
                // next read.
                token.reset()
            }
        }
    }
}
