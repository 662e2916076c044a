/*
 * Holds what synthesis needs to start on one book page (ids, optional episode, voice, cover,
 * title, authors and Cfi position) as a Parcelable, writing fields in a fixed order that CREATOR
 * reads back in the same order.
 */
package com.lanvivan.feature.reader2.feature.synthesis.service

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.cfi.Cfi
import app.book.model.EpisodeInfo

data class SynthesisStartInfo(
  val bookUuid: String,
  val documentUuid: String,
  val episodeInfo: EpisodeInfo?,
  val voiceId: String,
  val bookCoverUri: String,
  val bookTitle: String,
  val authorsName: String,
  val pageCfi: Cfi
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(bookUuid)
    writeString(documentUuid)
    // Written with Java serialization, so EpisodeInfo must be Serializable; null round-trips as
    // null.
    writeSerializable(episodeInfo)
    writeString(voiceId)
    writeString(bookCoverUri)
    writeString(bookTitle)
    writeString(authorsName)
    writeParcelable(pageCfi, flags)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SynthesisStartInfo> {
      // Each string and pageCfi is asserted with !!, so a parcel lacking one throws
      // NullPointerException; only episodeInfo may be null.
      override fun createFromParcel(parcel: Parcel): SynthesisStartInfo {
        return SynthesisStartInfo(
          bookUuid = parcel.readString()!!,
          documentUuid = parcel.readString()!!,
          episodeInfo = parcel.readSerializable() as EpisodeInfo?,
          voiceId = parcel.readString()!!,
          bookCoverUri = parcel.readString()!!,
          bookTitle = parcel.readString()!!,
          authorsName = parcel.readString()!!,
          pageCfi = parcel.readParcelable(SynthesisStartInfo::class.java.classLoader)!!
        )
      }

      override fun newArray(size: Int): Array<SynthesisStartInfo?> = arrayOfNulls(size)
    }
  }
}
