/*
 * Bundles book and document ids, an optional episode, a voice id, display strings and a Cfi
 * position into one Parcelable value. It hand-writes value equality, hashing and toString over all
 * eight fields. It also hand-writes parceling, and CREATOR rebuilds instances by reading fields in
 * the order writeToParcel wrote them.
 */
package com.lanvivan.reader.book.feature.synthesis.service

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.cfi.Cfi
import app.book.model.EpisodeInfo

class SynthesisStartInfo(
    val bookUuid: String,
    val documentUuid: String,
    val episodeInfo: EpisodeInfo?,
    val voiceId: String,
    val bookCoverUri: String,
    val bookTitle: String,
    val authorsName: String,
    val pageCfi: Cfi
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when all eight fields match, and a null episodeInfo matches
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SynthesisStartInfo) return false

        if (bookUuid != other.bookUuid) return false
        if (documentUuid != other.documentUuid) return false
        if (episodeInfo != other.episodeInfo) return false
        if (voiceId != other.voiceId) return false
        if (bookCoverUri != other.bookCoverUri) return false
        if (bookTitle != other.bookTitle) return false
        if (authorsName != other.authorsName) return false
        if (pageCfi != other.pageCfi) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31, and a null episodeInfo adds 0. For example, if
     * bookUuid and documentUuid both hash to 1, the result is 31*1+1 = 32 after the second step.
     */
    override fun hashCode(): Int {
        var result = bookUuid.hashCode()
        result = 31 * result + documentUuid.hashCode()
        result = 31 * result + (episodeInfo?.hashCode() ?: 0)
        result = 31 * result + voiceId.hashCode()
        result = 31 * result + bookCoverUri.hashCode()
        result = 31 * result + bookTitle.hashCode()
        result = 31 * result + authorsName.hashCode()
        result = 31 * result + pageCfi.hashCode()
        return result
    }

    override fun toString(): String {
        return "SynthesisStartInfo(bookUuid=$bookUuid, documentUuid=$documentUuid, episodeInfo=$episodeInfo, voiceId=$voiceId, bookCoverUri=$bookCoverUri, bookTitle=$bookTitle, authorsName=$authorsName, pageCfi=$pageCfi)"
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. Reordering or
     * adding a field on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookUuid)
        dest.writeString(documentUuid)
        // episodeInfo goes through Java serialization rather than parceling, so a null value is
        // written and read back as null.
        dest.writeSerializable(episodeInfo)
        dest.writeString(voiceId)
        dest.writeString(bookCoverUri)
        dest.writeString(bookTitle)
        dest.writeString(authorsName)
        dest.writeParcelable(pageCfi, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SynthesisStartInfo> =
            object : Parcelable.Creator<SynthesisStartInfo> {
                // Each string and the Cfi are asserted non-null with !!, so a parcel holding null
                // in any of those slots throws NullPointerException.
                override fun createFromParcel(parcel: Parcel): SynthesisStartInfo {
                    return SynthesisStartInfo(
                        bookUuid = parcel.readString()!!,
                        documentUuid = parcel.readString()!!,
                        episodeInfo = parcel.readSerializable() as EpisodeInfo?,
                        voiceId = parcel.readString()!!,
                        bookCoverUri = parcel.readString()!!,
                        bookTitle = parcel.readString()!!,
                        authorsName = parcel.readString()!!,
                        pageCfi = parcel.readParcelable<Cfi>(SynthesisStartInfo::class.java.classLoader)!!
                    )
                }

                // Returns a null-filled array of the requested size.
                override fun newArray(size: Int): Array<out SynthesisStartInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
