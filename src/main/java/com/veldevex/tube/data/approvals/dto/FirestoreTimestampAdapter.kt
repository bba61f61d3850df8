package com.veldevex.tube.data.approvals.dto

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/** Marks a Long of epoch milliseconds that the backend may send as a Firestore timestamp. */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class FirestoreTimestamp

/**
 * Reads a [FirestoreTimestamp] field given as milliseconds or as a Firestore timestamp object
 * (`{"_seconds": s, "_nanoseconds": n}`, with or without the underscores).
 */
class FirestoreTimestampAdapter {

    @FromJson
    @FirestoreTimestamp
    fun fromJson(reader: JsonReader): Long? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) return reader.nextLong()
        var seconds = 0L
        var nanos = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "_seconds", "seconds" -> seconds = reader.nextLong()
                "_nanoseconds", "nanoseconds" -> nanos = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return seconds * 1000 + nanos / 1_000_000
    }

    @ToJson
    fun toJson(writer: JsonWriter, @FirestoreTimestamp value: Long?) {
        writer.value(value)
    }
}
