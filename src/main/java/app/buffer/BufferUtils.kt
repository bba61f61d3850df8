/*
 * Helpers that read an okio Buffer's segment chain directly instead of going through its public
 * read calls. rangeEquals compares bytes that may span linked segments. readUtf8LineStrict
 * consumes a line once the terminator's offset is known. select walks an Options trie over the
 * buffered bytes to find which option prefixes them. select treats the chain as circular: getting
 * back to head means every buffered byte has been read.
 */
package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment

object BufferUtils {
    /**
     * Lowercase hex digits as ASCII bytes, so index n (0..15) gives the digit for that nibble
     * value.
     */
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    // Compares bytes[1 until bytesLimit] with the segment chain starting at segmentPos.
    fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
        // k starts at 1 because the caller has already matched bytes[0]; the chain must hold
        // bytesLimit - 1 bytes from segmentPos, or next!! throws.
        var s = segment
        var pos = segmentPos
        var limit = s.limit
        var data = s.data
        var k = 1
        while (k < bytesLimit) {
            // A segment's readable bytes lie in [pos, limit), so reaching limit means moving to
            // the next segment's first readable byte.
            if (pos == limit) {
                s = s.next!!
                data = s.data
                pos = s.pos
                limit = s.limit
            }
            if (data[pos] != bytes[k]) {
                return false
            }
            k++
            pos++
        }
        return true
    }

    /**
     * Treats the byte at offset limit as the newline: with "ab\r\n" and limit 3, offset 2 is '\r',
     * so it returns "ab" and skips two bytes; with "ab\n" and limit 2 it returns "ab" and skips
     * one.
     */
    fun readUtf8LineStrict(source: Buffer, limit: Long): String {
        if (limit > 0) {
            val peekLimit = limit - 1
            if (source[peekLimit].toInt() == '\r'.code) {
                val result = source.readString(peekLimit, Charsets.UTF_8)
                source.skip(2L)
                return result
            }
        }
        val result = source.readString(limit, Charsets.UTF_8)
        source.skip(1L)
        return result
    }

    fun select(source: Buffer, options: Options, selectEnd: Boolean): Int {
        // An empty buffer matches nothing; selectEnd asks for -2 so the caller can tell that more
        // data might still match.
        val head = source.head ?: return if (selectEnd) -2 else -1
        var s: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit
        val trie = options.trie
        var result = -1
        var trieLocal = 0
        trieLoop@ while (true) {
            // Each trie node starts with two ints: a length (negative for a scan, positive for a
            // select) and the option index that ends here, or -1.
            val scanOrSelect = trie[trieLocal++]
            val possibleResult = trie[trieLocal++]
            // result keeps the longest option matched so far, which is returned when a later byte
            // fails.
            if (possibleResult != -1) {
                result = possibleResult
            }
            // s is null once all data is used, so this node's possibleResult is still recorded
            // before stopping.
            if (s == null) {
                break@trieLoop
            }
            val next: Int
            if (scanOrSelect < 0) {
                // Scan node: every byte of the run must match in order.
                val scanEnd = trieLocal + -1 * scanOrSelect
                while (true) {
                    val byteLocal = data[pos++].toInt() and 0xff
                    if (byteLocal != trie[trieLocal++]) {
                        return result
                    }
                    val scanComplete = trieLocal == scanEnd
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        // Wrapping back to head means the buffer ran out; mid-scan that stops the
                        // walk, while at scan end it lets the next node's result be read.
                        if (s === head) {
                            if (!scanComplete) {
                                break@trieLoop
                            }
                            s = null
                        }
                    }
                    if (scanComplete) {
                        next = trie[trieLocal]
                        break
                    }
                }
            } else {
                // Select node: the next byte picks one of several branches.
                val byteLocal = data[pos++].toInt() and 0xff
                // A select node stores scanOrSelect sorted bytes, then scanOrSelect next pointers
                // in the same order.
                val end = trieLocal + scanOrSelect
                while (true) {
                    if (trieLocal == end) {
                        return result
                    }
                    if (byteLocal == trie[trieLocal]) {
                        // The pointer for the matching byte sits scanOrSelect slots after it.
                        next = trie[trieLocal + scanOrSelect]
                        if (pos == limit) {
                            s = s!!.next!!
                            pos = s.pos
                            data = s.data
                            limit = s.limit
                            if (s === head) {
                                s = null
                            }
                        }
                        break
                    }
                    trieLocal++
                }
            }
            // A non-negative next is the index of a complete option; a negative one is the negated
            // trie offset of the following node.
            if (next >= 0) {
                return next
            }
            trieLocal = -next
        }
        // Running out of data means a longer option might still match, which selectEnd reports as
        // -2.
        if (selectEnd) {
            return -2
        }
        return result
    }
}
