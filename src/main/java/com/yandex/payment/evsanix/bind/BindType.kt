/*
 * Models three configurations of a card-binding flow, each a Parcelable so the chosen
 * configuration can be passed through a Parcel. Every variant answers the three shared flag
 * queries and adds its own getters. Each writeToParcel writes fields in a fixed sequence, and the
 * matching CREATOR reads them back in that same sequence, so reordering one side alone silently
 * swaps values. Booleans travel as ints, 1 for true and 0 for false, and any nonzero int reads
 * back as true.
 */
package com.yandex.payment.evsanix.bind

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.yandex.payment.sdk.core.camerascanner.CameraCardScannerProvider

/**
 * The fields are private, so only these three flags can be read without checking for a concrete
 * variant; the other options need that check.
 */
internal interface BindType : Parcelable {
    
    fun isNfcEnabled(): Boolean
    fun isPaymentContext(): Boolean
    fun isCardScannerEnabled(): Boolean

    /**
     * With the defaults, a BindAndPay is a payment context with no back button and no save-card
     * option; nfcEnabled and cardScannerEnabled have no default and must be passed.
     */
    class BindAndPay internal constructor(
        private val nfcEnabled: Boolean,
        private val paymentContext: Boolean = true,
        private val backButtonEnabled: Boolean = false,
        private val showSaveCard: Boolean = false,
        private val cardScannerEnabled: Boolean
    ) : BindType {
        override fun isNfcEnabled(): Boolean {
            return nfcEnabled
        }

        override fun isPaymentContext(): Boolean {
            return paymentContext
        }

        override fun isCardScannerEnabled(): Boolean {
            return cardScannerEnabled
        }
    
        fun getBackButtonEnabled(): Boolean = backButtonEnabled

        fun getShowSaveCard(): Boolean {
            return showSaveCard
        }

        override fun describeContents(): Int = 0

        /**
         * Writes five ints: nfc, payment context, back button, save card, then scanner;
         * createFromParcel below depends on exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (nfcEnabled) 1 else 0)
            dest.writeInt(if (paymentContext) 1 else 0)
            dest.writeInt(if (backButtonEnabled) 1 else 0)
            dest.writeInt(if (showSaveCard) 1 else 0)
            dest.writeInt(if (cardScannerEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BindAndPay> {
                // Reads by position: showBack and showSaveBtn take the third and fourth ints,
                // which match backButtonEnabled and showSaveCard.
                override fun createFromParcel(source: Parcel): BindAndPay {
                    val nfc = source.readInt() != 0
                    val paymentContext = source.readInt() != 0
                    val showBack = source.readInt() != 0
                    val showSaveBtn = source.readInt() != 0
                    val cardScannerEnabled = source.readInt() !=0
                    return BindAndPay(nfc, paymentContext, showBack, showSaveBtn, cardScannerEnabled)
                }
    
                override fun newArray(size: Int): Array<BindAndPay?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Every constructor parameter is required, and startPaymentAfterSelect takes the fourth parcel
     * slot, which BindAndPay uses for the save-card flag.
     */
    class PreselectBindAndPay internal constructor(
        private val nfcEnabled: Boolean,
        private val paymentContext: Boolean,
        private val backButtonEnabled: Boolean,
        private val startPaymentAfterSelect: Boolean,
        private val cardScannerEnabled: Boolean
    ) : BindType {
        override fun isNfcEnabled(): Boolean {
            return nfcEnabled
        }

        override fun isPaymentContext(): Boolean {
            return paymentContext
        }

        override fun isCardScannerEnabled(): Boolean {
            return cardScannerEnabled
        }
    
        fun getStartPaymentAfterSelect(): Boolean = startPaymentAfterSelect

        fun getBackButtonEnabled(): Boolean = backButtonEnabled

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (nfcEnabled) 1 else 0)
            dest.writeInt(if (paymentContext) 1 else 0)
            dest.writeInt(if (backButtonEnabled) 1 else 0)
            dest.writeInt(if (startPaymentAfterSelect) 1 else 0)
            dest.writeInt(if (cardScannerEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PreselectBindAndPay> {
                override fun createFromParcel(source: Parcel): PreselectBindAndPay {
                    val nfc = source.readInt() != 0
                    val paymentContext = source.readInt() != 0
                    val showBack = source.readInt() != 0
                    val payAfter = source.readInt() != 0
                    val cardScannerEnabled = source.readInt() !=0
                    return PreselectBindAndPay(nfc, paymentContext, showBack, payAfter, cardScannerEnabled)
                }
    
                override fun newArray(size: Int): Array<PreselectBindAndPay?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * paymentContext defaults to false, the opposite of BindAndPay; verifyCardId and
     * scannerProvider may be null.
     */
    class OnlyBind internal constructor(
        private val verifyCardId: String?,
        private val scannerProvider: CameraCardScannerProvider?,
        private val nfcEnabled: Boolean,
        private val paymentContext: Boolean = false,
        private val cardScannerEnabled: Boolean
    ) : BindType {
        override fun isNfcEnabled(): Boolean {
            return nfcEnabled
        }

        override fun isPaymentContext(): Boolean {
            return paymentContext
        }

        override fun isCardScannerEnabled(): Boolean {
            return cardScannerEnabled
        }
    
        fun getVerifyCardId(): String? = verifyCardId

        /**
         * When no scanner provider was supplied, nothing is called and the result is null.
         */
        fun scanCard(fragment: Fragment) = scannerProvider?.provide(fragment)

        override fun describeContents(): Int = 0

        /**
         * The nullable string and Parcelable are written first, then the three flag ints; a null
         * verifyCardId or provider reads back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(verifyCardId)
            dest.writeParcelable(scannerProvider, flags)
            dest.writeInt(if (nfcEnabled) 1 else 0)
            dest.writeInt(if (paymentContext) 1 else 0)
            dest.writeInt(if (cardScannerEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlyBind> {
                override fun createFromParcel(source: Parcel): OnlyBind {
                    val verifyCardId = source.readString()
                    // Passes this class's class loader to readParcelable so that it can load the
                    // provider's concrete class.
                    val scannerProvider = source.readParcelable<CameraCardScannerProvider>(
                        OnlyBind::class.java.classLoader
                    )
                    val nfc = source.readInt() != 0
                    val paymentContext = source.readInt() != 0
                    val cardScannerEnabled = source.readInt() !=0
                    return OnlyBind(verifyCardId, scannerProvider, nfc, paymentContext, cardScannerEnabled)
                }
    
                override fun newArray(size: Int): Array<OnlyBind?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * True only for PreselectBindAndPay; BindAndPay and OnlyBind both give false.
         */
        fun isPreselect(type: BindType): Boolean = type is PreselectBindAndPay
    }
}
