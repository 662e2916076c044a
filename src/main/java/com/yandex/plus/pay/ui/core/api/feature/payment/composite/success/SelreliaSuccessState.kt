/*
 * Models the states of the screen shown after a composite payment, as a sealed family of
 * Parcelable values that can be saved and restored through an Android Parcel. Idle is a singleton
 * with no payment data, and every other variant carries non-null payment params and payment type
 * plus the data that state needs. Each variant writes its fields by hand in writeToParcel, and its
 * CREATOR reads them back in exactly the same order. Parcel fields carry no names, so changing the
 * write order on one side without the other shifts every later read. LinkPartnerAccount also
 * embeds three nested Parcelable value types directly in its own parcel layout.
 */
package com.yandex.plus.pay.ui.core.api.feature.payment.composite.success

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.api.config.SelreliaPaymentParams
import com.yandex.plus.pay.api.model.BelveRenCompositeSeldenix
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.core.api.feature.payment.BelveRenPaymentType

/**
 * Callers can read paymentType and paymentParams without first matching on the variant; the
 * nullable types exist only so that Idle can report null for both.
 */
public sealed interface SelreliaSuccessState : Parcelable {

    /**
     * Null only for Idle; Success, Finished, SeldenixPayment, SeldenixSuggestion, FamilyInvite,
     * CollectContacts and LinkPartnerAccount all declare both properties as non-null.
     */
    public val paymentType: BelveRenPaymentType?
    public val paymentParams: SelreliaPaymentParams?

    public object Idle : SelreliaSuccessState {

        override val paymentType: BelveRenPaymentType? = null

        override val paymentParams: SelreliaPaymentParams? = null

        // Idle has no fields, so it writes one int marker; createFromParcel must consume exactly
        // this one int to keep the parcel aligned for whatever follows it.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        // Returns 0 because nothing written here is a file descriptor; each variant and nested
        // type below returns 0 for the same reason.
        override fun describeContents(): Int = 0

        // On an object, @JvmField turns CREATOR into a plain static field instead of a getter.
        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<Idle> = object : Parcelable.Creator<Idle> {
            override fun createFromParcel(parcel: Parcel): Idle {
                // The value is discarded, but the read still has to happen so that the parcel
                // position moves past the marker written by writeToParcel.
                parcel.readInt()
                // Always returns the same singleton, so Idle is never duplicated by unparcelling.
                return Idle
            }

            override fun newArray(size: Int): Array<Idle?> {
                // Filled with nulls, as the Parcelable.Creator contract allows; the same holds for
                // every newArray below.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the offer details that were paid for, along with the payment params and type.
     */
    public data class Success(
        override val paymentParams: SelreliaPaymentParams,
        override val paymentType: BelveRenPaymentType,
        val offerDetails: BelveRenCompositeOfferDetails
    ) : SelreliaSuccessState {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Order is params, type, offer details, and the creator below reads them in this same
            // order.
            dest.writeParcelable(paymentParams, flags)
            dest.writeParcelable(paymentType, flags)
            dest.writeParcelable(offerDetails, flags)
        }

        override fun describeContents(): Int = 0

        private companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                // Every field is read with !!, so a parcel holding null for any of them fails with
                // a NullPointerException while restoring instead of producing a partial Success.
                override fun createFromParcel(parcel: Parcel) = Success(
                    paymentParams = parcel.readParcelable<SelreliaPaymentParams>(Success::class.java.classLoader)!!,
                    paymentType = parcel.readParcelable<BelveRenPaymentType>(Success::class.java.classLoader)!!,
                    offerDetails = parcel.readParcelable<BelveRenCompositeOfferDetails>(Success::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<Success?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Ends the flow with an optional errorReason, where null means no error reason was given.
     */
    public data class Finished(
        override val paymentParams: SelreliaPaymentParams,
        override val paymentType: BelveRenPaymentType,
        val errorReason: PlusPaymentFlowErrorReason?,
    ) : SelreliaSuccessState {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(paymentParams, flags)
            dest.writeParcelable(paymentType, flags)
            // writeParcelable accepts null and records a null marker, so a missing errorReason
            // still takes up a slot in the parcel.
            dest.writeParcelable(errorReason, flags)
        }

        override fun describeContents(): Int = 0

        private companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Finished> = object : Parcelable.Creator<Finished> {
                override fun createFromParcel(parcel: Parcel) = Finished(
                    paymentParams = parcel.readParcelable<SelreliaPaymentParams>(Finished::class.java.classLoader)!!,
                    paymentType = parcel.readParcelable<BelveRenPaymentType>(Finished::class.java.classLoader)!!,
                    errorReason = parcel.readParcelable<PlusPaymentFlowErrorReason>(Finished::class.java.classLoader)
                )

                override fun newArray(size: Int): Array<Finished?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    public data class SeldenixPayment(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: SelreliaPaymentParams,
        val seldenix: BelveRenCompositeSeldenix,
    ) : SelreliaSuccessState {

        /**
         * This is the same reversed type-then-params order as in SeldenixSuggestion. Keep it paired
         * with the creator below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(paymentType, flags)
            dest.writeParcelable(paymentParams, flags)
            dest.writeParcelable(seldenix, flags)
        }

        override fun describeContents(): Int = 0

        private companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<SeldenixPayment> = object : Parcelable.Creator<SeldenixPayment> {
                // The creator reads the type first and then the params, the same order
                // writeToParcel uses and the same order as the constructor.
                override fun createFromParcel(parcel: Parcel) = SeldenixPayment(
                    paymentType = parcel.readParcelable<BelveRenPaymentType>(SeldenixPayment::class.java.classLoader)!!,
                    paymentParams = parcel.readParcelable<SelreliaPaymentParams>(SeldenixPayment::class.java.classLoader)!!,
                    seldenix = parcel.readParcelable<BelveRenCompositeSeldenix>(SeldenixPayment::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<SeldenixPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Has the same fields and the same parcel layout as SeldenixPayment; the two differ only in
     * their class.
     */
    public data class SeldenixSuggestion(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: SelreliaPaymentParams,
        val seldenix: BelveRenCompositeSeldenix,
    ) : SelreliaSuccessState {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes in the order type, params, seldenix, which the creator below mirrors.
            dest.writeParcelable(paymentType, flags)
            dest.writeParcelable(paymentParams, flags)
            dest.writeParcelable(seldenix, flags)
        }

        override fun describeContents(): Int = 0

        private companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<SeldenixSuggestion> = object : Parcelable.Creator<SeldenixSuggestion> {
                override fun createFromParcel(parcel: Parcel) = SeldenixSuggestion(
                    paymentType = parcel.readParcelable<BelveRenPaymentType>(SeldenixSuggestion::class.java.classLoader)!!,
                    paymentParams = parcel.readParcelable<SelreliaPaymentParams>(SeldenixSuggestion::class.java.classLoader)!!,
                    seldenix = parcel.readParcelable<BelveRenCompositeSeldenix>(SeldenixSuggestion::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<SeldenixSuggestion?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries an invite URL and the label for skipping the invite, in addition to the payment
     * data.
     */
    public data class FamilyInvite(
        override val paymentParams: SelreliaPaymentParams,
        override val paymentType: BelveRenPaymentType,
        val inviteUrl: String,
        val skipText: String
    ) : SelreliaSuccessState {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(paymentParams, flags)
            dest.writeParcelable(paymentType, flags)
            // Both strings are non-null properties, so writeString never stores null here and the
            // !! reads in the creator hold for parcels produced by this class.
            dest.writeString(inviteUrl)
            dest.writeString(skipText)
        }

        override fun describeContents(): Int = 0

        private companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<FamilyInvite> = object : Parcelable.Creator<FamilyInvite> {
                override fun createFromParcel(parcel: Parcel) = FamilyInvite(
                    paymentParams = parcel.readParcelable<SelreliaPaymentParams>(FamilyInvite::class.java.classLoader)!!,
                    paymentType = parcel.readParcelable<BelveRenPaymentType>(FamilyInvite::class.java.classLoader)!!,
                    inviteUrl = parcel.readString()!!,
                    skipText = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<FamilyInvite?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same shape and parcel layout as FamilyInvite, with a contacts URL in place of the invite
     * URL.
     */
    public data class CollectContacts(
        override val paymentParams: SelreliaPaymentParams,
        override val paymentType: BelveRenPaymentType,
        val contactsUrl: String,
        val skipText: String
    ) : SelreliaSuccessState {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(paymentParams, flags)
            dest.writeParcelable(paymentType, flags)
            // As in FamilyInvite, the two strings must stay in the same order on both sides, since
            // a swap would go unnoticed.
            dest.writeString(contactsUrl)
            dest.writeString(skipText)
        }

        override fun describeContents(): Int = 0

        private companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<CollectContacts> = object : Parcelable.Creator<CollectContacts> {
                override fun createFromParcel(parcel: Parcel) = CollectContacts(
                    paymentParams = parcel.readParcelable<SelreliaPaymentParams>(CollectContacts::class.java.classLoader)!!,
                    paymentType = parcel.readParcelable<BelveRenPaymentType>(CollectContacts::class.java.classLoader)!!,
                    contactsUrl = parcel.readString()!!,
                    skipText = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<CollectContacts?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds the offer details, the partner URL, and the texts and styling for the screen and its
     * two buttons.
     */
    public data class LinkPartnerAccount(
        override val paymentParams: SelreliaPaymentParams,
        override val paymentType: BelveRenPaymentType,
        val offerDetails: BelveRenCompositeOfferDetails,
        val partnerUrl: String,
        val screenParams: ScreenParams,
        val linkAccountsButtonParams: LinkAccountsButtonParams,
        val skipButtonParams: SkipButtonParams,
    ) : SelreliaSuccessState {

        /**
         * Writes params, type, offer details and partner URL first, and then the three nested
         * value objects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(paymentParams, flags)
            dest.writeParcelable(paymentType, flags)
            dest.writeParcelable(offerDetails, flags)
            dest.writeString(partnerUrl)
            // The nested objects are written inline through their own writeToParcel rather than
            // through writeParcelable, so no class name or null marker comes before them. They
            // have to be read back by calling their CREATOR directly, in this same order.
            screenParams.writeToParcel(dest, flags)
            linkAccountsButtonParams.writeToParcel(dest, flags)
            skipButtonParams.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * Title and subtitle texts for the partner-linking screen.
         */
        public data class ScreenParams(
            val title: String,
            val subtitle: String,
        ) : Parcelable {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(subtitle)
            }

            override fun describeContents(): Int = 0

            /**
             * The companion is public so the outer LinkPartnerAccount creator can call
             * ScreenParams.CREATOR directly.
             */
            companion object {

                @JvmField
                @Suppress("unused")
                val CREATOR: Parcelable.Creator<ScreenParams> = object : Parcelable.Creator<ScreenParams> {
                    // Reads title and then subtitle, matching writeToParcel; both are required,
                    // and null from the parcel throws.
                    override fun createFromParcel(parcel: Parcel) = ScreenParams(
                        title = parcel.readString()!!,
                        subtitle = parcel.readString()!!,
                    )

                    override fun newArray(size: Int): Array<ScreenParams?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Text, themed colours and themed image for the button that links the accounts.
         */
        public data class LinkAccountsButtonParams(
            val text: String,
            val textColor: PlusThemedColor,
            val backgroundColor: PlusThemedColor,
            val iconUrl: PlusThemedImage,
        ) : Parcelable {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
                // The text is written as a String, and the three themed values follow through
                // writeParcelable in order: textColor, backgroundColor, iconUrl.
                dest.writeParcelable(textColor, flags)
                dest.writeParcelable(backgroundColor, flags)
                dest.writeParcelable(iconUrl, flags)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                @Suppress("unused")
                val CREATOR: Parcelable.Creator<LinkAccountsButtonParams> = object : Parcelable.Creator<LinkAccountsButtonParams> {
                    override fun createFromParcel(parcel: Parcel): LinkAccountsButtonParams {
                        // Reads the fields back in the order they were written; both colours share
                        // one type, so swapping their reads would exchange them silently.
                        return LinkAccountsButtonParams(
                            text = parcel.readString()!!,
                            textColor = parcel.readParcelable<PlusThemedColor>(LinkAccountsButtonParams::class.java.classLoader)!!,
                            backgroundColor = parcel.readParcelable<PlusThemedColor>(LinkAccountsButtonParams::class.java.classLoader)!!,
                            iconUrl = parcel.readParcelable<PlusThemedImage>(LinkAccountsButtonParams::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<LinkAccountsButtonParams?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Text for the button that skips account linking.
         */
        public data class SkipButtonParams(
            val text: String,
        ) : Parcelable {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                @Suppress("unused")
                val CREATOR: Parcelable.Creator<SkipButtonParams> = object : Parcelable.Creator<SkipButtonParams> {
                    // Reads the single text field, and null from the parcel throws.
                    override fun createFromParcel(parcel: Parcel) = SkipButtonParams(
                        text = parcel.readString()!!,
                    )

                    override fun newArray(size: Int): Array<SkipButtonParams?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        private companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<LinkPartnerAccount> = object : Parcelable.Creator<LinkPartnerAccount> {
                // Reads the first four fields in the order writeToParcel wrote them, using !! on
                // each.
                override fun createFromParcel(parcel: Parcel) = LinkPartnerAccount(
                    paymentParams = parcel.readParcelable<SelreliaPaymentParams>(LinkPartnerAccount::class.java.classLoader)!!,
                    paymentType = parcel.readParcelable<BelveRenPaymentType>(LinkPartnerAccount::class.java.classLoader)!!,
                    offerDetails = parcel.readParcelable<BelveRenCompositeOfferDetails>(LinkPartnerAccount::class.java.classLoader)!!,
                    partnerUrl = parcel.readString()!!,
                    screenParams = ScreenParams.CREATOR.createFromParcel(parcel),
                    linkAccountsButtonParams = LinkAccountsButtonParams.CREATOR.createFromParcel(parcel),
                    skipButtonParams = SkipButtonParams.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int): Array<LinkPartnerAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
