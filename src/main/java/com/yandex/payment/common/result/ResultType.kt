/*
 * Models three result variants, Success, Failure and Loading, as parcelable bundles of optional
 * texts, back and close flags, an optional identifier and an optional private resultId. Success
 * and Failure also carry an auto-hide delay, and Failure adds a PaymentKitError. Each subclass
 * flattens its fields into a Parcel in a fixed order, and its Creator reads them back in exactly
 * that order. Adding, removing or reordering a field therefore means changing writeToParcel and
 * createFromParcel together. Nested parcelables are restored with the subclass's own class loader.
 */
package com.yandex.payment.common.result

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.common.data.TextRes
import com.yandex.payment.sdk.core.data.PaymentKitError

@Suppress("TooManyFunctions")
sealed class ResultType : Parcelable {

    abstract val isBackButtonExist: Boolean
    abstract val isCloseButtonExist: Boolean
    /**
     * These are open with null defaults so that a subclass overrides only what it carries. Each of
     * the three subclasses overrides all four texts and the identifier.
     */
    open val title: TextRes? = null
    open val extraButtonText: TextRes? = null
    open val subtitle: TextRes? = null
    open val mainButtonText: TextRes? = null
    abstract val type: String
    open val identifier: ResultScreenIdentifier? = null
    /**
     * Loading does not override this, so a Loading instance always reports the base value -1, both
     * when built and after being restored from a parcel.
     */
    open val delayToAutoHide: Long = -1L

    /**
     * Parcel layout: type, back flag, close flag, title, subtitle, main button text, extra button
     * text, resultId, delay, identifier.
     */
    class Success(
        override val type: String = "success",
        override val isBackButtonExist: Boolean = false,
        override val isCloseButtonExist: Boolean = false,
        override val title: TextRes? = null,
        override val subtitle: TextRes? = null,
        override val mainButtonText: TextRes? = null,
        override val extraButtonText: TextRes? = null,
        private val resultId: String? = null,
        override val delayToAutoHide: Long = -1L,
        override val identifier: ResultScreenIdentifier? = null,
    ) : ResultType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            // Booleans are stored as ints. The creator treats any nonzero value as true, so 1 maps
            // to true and 0 maps to false.
            out.writeInt(if (isBackButtonExist) 1 else 0)
            out.writeInt(if (isCloseButtonExist) 1 else 0)
            // writeParcelable records null for an absent text, and readParcelable returns null for
            // it, so a missing title stays missing after restore.
            out.writeParcelable(title, flags)
            out.writeParcelable(subtitle, flags)
            out.writeParcelable(mainButtonText, flags)
            out.writeParcelable(extraButtonText, flags)
            out.writeString(resultId)
            out.writeLong(delayToAutoHide)
            out.writeParcelable(identifier, flags)
        }

        class SuccessCreator : Parcelable.Creator<Success> {
            /**
             * Kotlin evaluates named arguments in the order they are written here, so this list is
             * also the read order and must mirror writeToParcel line by line.
             */
            override fun createFromParcel(parcel: Parcel): Success = Success(
                type = parcel.readString()!!,
                isBackButtonExist = parcel.readInt() != 0,
                isCloseButtonExist = parcel.readInt() != 0,
                title = parcel.readParcelable(Success::class.java.classLoader),
                subtitle = parcel.readParcelable(Success::class.java.classLoader),
                mainButtonText = parcel.readParcelable(Success::class.java.classLoader),
                extraButtonText = parcel.readParcelable(Success::class.java.classLoader),
                resultId = parcel.readString(),
                delayToAutoHide = parcel.readLong(),
                identifier = parcel.readParcelable(Success::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<Success?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = SuccessCreator()
        }
    }

    /**
     * Parcel layout matches Success, except that the error is inserted between the delay and the
     * identifier.
     */
    class Failure(
        override val type: String = "failure",
        override val isBackButtonExist: Boolean = false,
        override val isCloseButtonExist: Boolean = false,
        override val title: TextRes? = null,
        override val subtitle: TextRes? = null,
        override val mainButtonText: TextRes? = null,
        override val extraButtonText: TextRes? = null,
        private val resultId: String? = null,
        override val delayToAutoHide: Long = -1L,
        private val error: PaymentKitError? = null,
        override val identifier: ResultScreenIdentifier? = null,
    ) : ResultType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            out.writeInt(if (isBackButtonExist) 1 else 0)
            out.writeInt(if (isCloseButtonExist) 1 else 0)
            out.writeParcelable(title, flags)
            out.writeParcelable(subtitle, flags)
            out.writeParcelable(mainButtonText, flags)
            out.writeParcelable(extraButtonText, flags)
            out.writeString(resultId)
            out.writeLong(delayToAutoHide)
            // The error is written after the delay and before the identifier, and FailureCreator
            // reads it at that same position. Swapping either side would make the creator read the
            // wrong value for the field.
            out.writeParcelable(error, flags)
            out.writeParcelable(identifier, flags)
        }

        class FailureCreator : Parcelable.Creator<Failure> {
            override fun createFromParcel(parcel: Parcel): Failure = Failure(
                type = parcel.readString()!!,
                isBackButtonExist = parcel.readInt() != 0,
                isCloseButtonExist = parcel.readInt() != 0,
                title = parcel.readParcelable(Failure::class.java.classLoader),
                subtitle = parcel.readParcelable(Failure::class.java.classLoader),
                mainButtonText = parcel.readParcelable(Failure::class.java.classLoader),
                extraButtonText = parcel.readParcelable(Failure::class.java.classLoader),
                resultId = parcel.readString(),
                delayToAutoHide = parcel.readLong(),
                error = parcel.readParcelable(Failure::class.java.classLoader),
                identifier = parcel.readParcelable(Failure::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<Failure?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Failure> = FailureCreator()
        }
    }

    /**
     * Loading has no delay, so its parcel goes straight from resultId to identifier with no long
     * in between.
     */
    class Loading(
        override val type: String = "loading",
        override val isBackButtonExist: Boolean = false,
        override val isCloseButtonExist: Boolean = false,
        override val title: TextRes? = null,
        override val subtitle: TextRes? = null,
        override val mainButtonText: TextRes? = null,
        override val extraButtonText: TextRes? = null,
        private val resultId: String? = null,
        override val identifier: ResultScreenIdentifier? = null,
    ) : ResultType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            out.writeInt(if (isBackButtonExist) 1 else 0)
            out.writeInt(if (isCloseButtonExist) 1 else 0)
            out.writeParcelable(title, flags)
            out.writeParcelable(subtitle, flags)
            out.writeParcelable(mainButtonText, flags)
            out.writeParcelable(extraButtonText, flags)
            // No writeLong follows here, unlike Success and Failure. Reading a Loading parcel with
            // another variant's creator would misalign every field after resultId.
            out.writeString(resultId)
            out.writeParcelable(identifier, flags)
        }

        class LoadingCreator : Parcelable.Creator<Loading> {
            /**
             * The read order mirrors Loading's writeToParcel: texts, then resultId, then
             * identifier.
             */
            override fun createFromParcel(parcel: Parcel): Loading = Loading(
                type = parcel.readString()!!,
                isBackButtonExist = parcel.readInt() != 0,
                isCloseButtonExist = parcel.readInt() != 0,
                title = parcel.readParcelable(Loading::class.java.classLoader),
                subtitle = parcel.readParcelable(Loading::class.java.classLoader),
                mainButtonText = parcel.readParcelable(Loading::class.java.classLoader),
                extraButtonText = parcel.readParcelable(Loading::class.java.classLoader),
                resultId = parcel.readString(),
                identifier = parcel.readParcelable(Loading::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<Loading?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Loading> = LoadingCreator()
        }
    }

    private companion object
}
