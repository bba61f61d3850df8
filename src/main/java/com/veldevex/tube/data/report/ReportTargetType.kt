package com.veldevex.tube.data.report

import android.os.Parcel
import android.os.Parcelable

/** What a report is about. Parcelable so the report sheet can take it as an argument. */
enum class ReportTargetType : Parcelable {
    VIDEO,
    CHANNEL,
    PLAYLIST;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportTargetType> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ReportTargetType>(size)
        }
    }
}
