package com.veldevex.tube.data.report

import android.os.Parcel
import android.os.Parcelable

/** Narrows a reported video; a Short is reported as a video with this sub type. */
enum class ReportContentSubType : Parcelable {
    SHORT;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportContentSubType> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ReportContentSubType>(size)
        }
    }
}
