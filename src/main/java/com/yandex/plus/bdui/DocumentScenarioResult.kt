/*
 * Carries the outcome of a document scenario as a status plus an optional map payload, and
 * flattens it into a Parcel by hand. The singleton statuses rely on the Parcelize plugin, while
 * the two value classes with private constructors write a single string and are rebuilt through
 * their nested Creator classes. The outer writer puts the status first as a nested parcelable and
 * then hands the payload to ScenarioResultPayload, so the reader has to pull the fields back in
 * that same order.
 */
package com.yandex.plus.bdui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class DocumentScenarioResult(
    val status: Status,
    val payload: Map<String, Any>? = null,
) : Parcelable {

    sealed interface Status : Parcelable {

        @Parcelize
        data object Success : Status

        @Parcelize
        data object Cancelled : Status

        @Parcelize
        data object BusinessLogicError : Status

        @Parcelize
        data object TechnicalError : Status

        @JvmInline
        value class Fallback private constructor(val reason: Reason) : Status {

            enum class Reason {
                FROM_BACKEND, START_FAILED
            }

            class FallbackCreator : Parcelable.Creator<Fallback> {
                override fun createFromParcel(parcel: Parcel): Fallback =
                    Fallback(readReason(parcel))

                /**
                 * valueOf throws IllegalArgumentException when the stored name matches no
                 * constant, and the !! throws on a null string, so the parcel must have been
                 * produced by writeToParcel below.
                 */
                private fun readReason(parcel: Parcel): Reason =
                    Reason.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Fallback?> =
                    arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Only the enum name is stored, so renaming a Reason constant stops any parcel
                // holding the old name from being read.
                dest.writeString(reason.name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Fallback> =
                    FallbackCreator()
            }
        }

        @JvmInline
        value class Other private constructor(val value: String) : Status {

            class OtherCreator : Parcelable.Creator<Other> {
                override fun createFromParcel(parcel: Parcel): Other =
                    Other(readValue(parcel))

                private fun readValue(parcel: Parcel): String =
                    parcel.readString()!!

                override fun newArray(size: Int): Array<Other?> =
                    arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The raw string is the whole parcel form, and OtherCreator reads exactly one
                // string back.
                dest.writeString(value)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Other> =
                    OtherCreator()
            }
        }
    }

    class DocumentScenarioResultCreator : Parcelable.Creator<DocumentScenarioResult> {

        override fun createFromParcel(parcel: Parcel): DocumentScenarioResult =
            DocumentScenarioResult(
                status = parcel.readParcelable(DocumentScenarioResult::class.java.classLoader)!!,
                payload = ScenarioResultPayload.readPayload(parcel)
            )

        override fun newArray(size: Int): Array<DocumentScenarioResult?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Status must come before the payload, matching the read order in createFromParcel.
        dest.writeParcelable(status, flags)
        ScenarioResultPayload.writePayload(payload, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentScenarioResult> = DocumentScenarioResultCreator()
    }
}
