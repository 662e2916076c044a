/*
 * Holds the payment flow's extra settings, assembled through the nested Builder and passed between
 * Android components as a Parcelable. The Builder starts every field at a default, its setters
 * replace some of them, and build() copies them into a new instance, deriving paymentMethodsFilter
 * from the chosen filter and the SBP-token flag. writeToParcel and CREATOR.createFromParcel must
 * keep exactly the same field order and encodings: booleans as 1/0 ints, nullable values behind a
 * 0/1 presence marker, and collections preceded by their size. A few fields are var and can be
 * reassigned after construction.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.AppInfo
import com.yandex.payment.sdk.core.data.BrowserCard
import com.yandex.payment.sdk.core.data.CardValidationConfig
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks
import com.yandex.payment.sdk.core.data.GooglePayData
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter
import payment.flow.withOverrides

/**
 * The constructor's parameter order matches the parcel order, so adding, removing or reordering a
 * field needs the same change in both writeToParcel and createFromParcel.
 */
internal class AdditionalSettings(
    val cardValidationConfig: CardValidationConfig,

    val paymentMethodsFilter: PaymentMethodsFilter,

    val browserCards: List<BrowserCard>,

    var appInfo: AppInfo,

    val resultScreenClosing: ResultScreenClosing,

    val forceCVV: Boolean,

    val personalInfoConfig: PersonalInfoConfig,

    val passportToken: String?,

    val partition: String?,

    val enableCashPayments: Boolean,

    val exchangeOauthToken: Boolean,

    private val disallowHidingOnTouchOutsideDuringPay: Boolean,

    val googlePayData: GooglePayData?,

    var currency: String?,

    var pos: String?,

    val regionId: Int,

    val showCharityLabel: Boolean,

    val useNewCardInputForm: Boolean,

    var showSBPTokens: Boolean,

    val allowedCardNetworks: GooglePayAllowedCardNetworks,

    val forceCloseFeatureOn: Boolean,

    val widthOnLargeScreen: WidthOnLargeScreen?,

    val useVerificationStatusPolling: Boolean,

    val isTelemetryEnabled: Boolean,

    val enableDebranding: Boolean?,

    val legalUrlsMap: Map<String, String>?,

    val integrationProfileId: String?
) : Parcelable {

    /**
     * Mutable builder whose setters return the same builder so calls can be chained. Fields that
     * have no setter here, such as browserCards, passportToken, googlePayData or regionId, keep
     * their initializer value in every instance it builds.
     */
    class Builder {

        private var cardValidationConfig: CardValidationConfig = CardValidationConfig.getDefault()

        private var paymentMethodsFilter =
            PaymentMethodsFilter()

        private var browserCards: List<BrowserCard> = emptyList()

        private var appInfo: AppInfo =
            AppInfo.EMPTY

        private var resultScreenClosing =
            ResultScreenClosing()

        private var forceCVV = false

        private var personalInfoConfig = PersonalInfoConfig.default

        private var passportToken: String? = null

        private var partition: String? = null

        private var enableCashPayments: Boolean = false

        private var exchangeOauthToken: Boolean = false

        private var disallowHidingOnTouchOutsideDuringPay = false

        private var googlePayData: GooglePayData? = null

        private var currency: String? = null

        private var pos: String? = null

        /**
         * Default region 225 is used whenever the builder does not change it, and no setter in
         * this builder does.
         */
        private var regionId: Int = 225

        private var showCharityLabel: Boolean = false

        private var useNewCardInputForm: Boolean = false

        private var showSbpTokens: Boolean = false

        private var allowedCardNetworks: GooglePayAllowedCardNetworks =
            GooglePayAllowedCardNetworks.getDefault()

        private var forceCloseFeatureOn: Boolean = false

        private var widthOnLargeScreen: WidthOnLargeScreen? = null

        private var useVerificationStatusPolling = false

        /**
         * isTelemetryEnabled is the only plain Boolean flag here that defaults to true; all the
         * others start false.
         */
        private var isTelemetryEnabled = true

        /**
         * Tri-state flag: null means unset and stays distinct from false, because the parcel
         * encoding keeps the null case apart.
         */
        private var enableDebranding: Boolean? = null

        private var legalUrlsMap: Map<String, String>? = null

        private var integrationProfileId: String? = null

        /**
         * Each call makes a fresh instance from the current builder values, so the builder can be
         * reused. The stored filter is not the one set but the result of
         * withOverrides(showSbpTokens), while the flag itself is also kept as showSBPTokens.
         */
        fun build() =
            AdditionalSettings(
                cardValidationConfig = cardValidationConfig,
                paymentMethodsFilter = paymentMethodsFilter.withOverrides(showSbpTokens),
                browserCards = browserCards,
                appInfo = appInfo,
                resultScreenClosing = resultScreenClosing,
                forceCVV = forceCVV,
                personalInfoConfig = personalInfoConfig,
                passportToken = passportToken,
                partition = partition,
                enableCashPayments = enableCashPayments,
                exchangeOauthToken = exchangeOauthToken,
                disallowHidingOnTouchOutsideDuringPay = disallowHidingOnTouchOutsideDuringPay,
                googlePayData = googlePayData,
                currency = currency,
                pos = pos,
                regionId = regionId,
                showCharityLabel = showCharityLabel,
                useNewCardInputForm = useNewCardInputForm,
                showSBPTokens = showSbpTokens,
                allowedCardNetworks = allowedCardNetworks,
                forceCloseFeatureOn = forceCloseFeatureOn,
                widthOnLargeScreen = widthOnLargeScreen,
                useVerificationStatusPolling = useVerificationStatusPolling,
                isTelemetryEnabled = isTelemetryEnabled,
                enableDebranding = enableDebranding,
                legalUrlsMap = legalUrlsMap,
                integrationProfileId = integrationProfileId
            )

        fun setAppInfo(appInfo: AppInfo): Builder = apply {
            this.appInfo = appInfo
        }

        fun setCardValidationConfig(cardValidationConfig: CardValidationConfig): Builder = apply {
            this.cardValidationConfig = cardValidationConfig
        }

        /**
         * Accepts null, so a currency set earlier can be cleared again.
         */
        fun setCurrency(currency: String?): Builder = apply {
            this.currency = currency
        }

        fun setExchangeOauthToken(exchangeOauthToken: Boolean): Builder = apply {
            this.exchangeOauthToken = exchangeOauthToken
        }

        fun setPaymentMethodsFilter(paymentMethodsFilter: PaymentMethodsFilter): Builder = apply {
            this.paymentMethodsFilter = paymentMethodsFilter
        }

        fun setPersonalInfoConfig(personalInfoConfig: PersonalInfoConfig): Builder = apply {
            this.personalInfoConfig = personalInfoConfig
        }

        /**
         * Takes a non-null String even though the field is nullable, so once pos is set it cannot
         * be reset to null on this builder.
         */
        fun setPos(pos: String): Builder = apply {
            this.pos = pos
        }

        fun setResultScreenClosing(resultScreenClosing: ResultScreenClosing): Builder = apply {
            this.resultScreenClosing = resultScreenClosing
        }

        fun setUseNewCardInputForm(useNewCardInputForm: Boolean): Builder = apply {
            this.useNewCardInputForm = useNewCardInputForm
        }

        fun setUseVerificationStatusPolling(useVerificationStatusPolling: Boolean): Builder =
            apply {
                this.useVerificationStatusPolling = useVerificationStatusPolling
            }

        fun setWidthOnLargeScreen(widthOnLargeScreen: WidthOnLargeScreen): Builder = apply {
            this.widthOnLargeScreen = widthOnLargeScreen
        }
    }

    /**
     * Parcel data is read back by position, so any change here must be mirrored in
     * createFromParcel; one mismatched write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(cardValidationConfig, flags)
        out.writeParcelable(paymentMethodsFilter, flags)

        // The count comes first so the reader knows how many items follow; two cards give 2, card,
        // card.
        out.writeInt(browserCards.size)
        browserCards.forEach {
            out.writeParcelable(it, flags)
        }

        out.writeParcelable(appInfo, flags)
        // Written through the object's own writeToParcel rather than writeParcelable, so no class
        // header precedes it and the reader must call that type's CREATOR directly.
        resultScreenClosing.writeToParcel(out, flags)
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (forceCVV) 1 else 0)
        personalInfoConfig.writeToParcel(out, flags)
        out.writeString(passportToken)
        out.writeString(partition)
        out.writeInt(if (enableCashPayments) 1 else 0)
        out.writeInt(if (exchangeOauthToken) 1 else 0)
        out.writeInt(if (disallowHidingOnTouchOutsideDuringPay) 1 else 0)
        // googlePayData may be null; writeParcelable accepts null and the reader does not force it
        // to be non-null.
        out.writeParcelable(googlePayData, flags)
        out.writeString(currency)
        out.writeString(pos)
        out.writeInt(regionId)
        out.writeInt(if (showCharityLabel) 1 else 0)
        out.writeInt(if (useNewCardInputForm) 1 else 0)
        out.writeInt(if (showSBPTokens) 1 else 0)
        out.writeParcelable(allowedCardNetworks, flags)
        out.writeInt(if (forceCloseFeatureOn) 1 else 0)

        // A 0 marks null; otherwise 1 is followed by the enum constant's name, which the reader
        // turns back with valueOf, so the name must match a constant in the reading code or
        // valueOf throws.
        with (widthOnLargeScreen) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(name)
            }
        }

        out.writeInt(if (useVerificationStatusPolling) 1 else 0)
        out.writeInt(if (isTelemetryEnabled) 1 else 0)

        // Encodes three states: null gives 0, true gives 1 then 1, false gives 1 then 0.
        with (enableDebranding) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (this) 1 else 0)
            }
        }

        // A null map gives 0; a map with two entries gives 1, 2, key1, value1, key2, value2, in
        // the map's iteration order.
        with (legalUrlsMap) {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(size)
                forEach {
                    out.writeString(it.key)
                    out.writeString(it.value)
                }
            }
        }

        // Last field of the format; writeString stores a null value as null and readString returns
        // it as null.
        out.writeString(integrationProfileId)
    }

    override fun describeContents() = 0

    internal companion object {
        @JvmField val CREATOR: Parcelable.Creator<AdditionalSettings> =
            object : Parcelable.Creator<AdditionalSettings> {
                override fun createFromParcel(parcel: Parcel): AdditionalSettings =
                    AdditionalSettings(
                        cardValidationConfig = parcel.readParcelable(
                            AdditionalSettings::class.java.classLoader
                        )!!,
                        paymentMethodsFilter = parcel.readParcelable(
                            AdditionalSettings::class.java.classLoader
                        )!!,
                        browserCards = (0 until parcel.readInt()).map {
                            // Reads exactly as many cards as the count written before them, one
                            // readParcelable per index.
                            parcel.readParcelable<BrowserCard>(
                                AdditionalSettings::class.java.classLoader
                            )!!
                        },
                        appInfo = parcel.readParcelable(AdditionalSettings::class.java.classLoader)!!,
                        resultScreenClosing = ResultScreenClosing.CREATOR.createFromParcel(parcel),
                        forceCVV = parcel.readInt() != 0,
                        personalInfoConfig = PersonalInfoConfig.CREATOR.createFromParcel(parcel),
                        passportToken = parcel.readString(),
                        partition = parcel.readString(),
                        enableCashPayments = parcel.readInt() != 0,
                        exchangeOauthToken = parcel.readInt() != 0,
                        disallowHidingOnTouchOutsideDuringPay = parcel.readInt() != 0,
                        googlePayData = parcel.readParcelable(AdditionalSettings::class.java.classLoader),
                        currency = parcel.readString(),
                        pos = parcel.readString(),
                        regionId = parcel.readInt(),
                        showCharityLabel = parcel.readInt() != 0,
                        useNewCardInputForm = parcel.readInt() != 0,
                        showSBPTokens = parcel.readInt() != 0,
                        allowedCardNetworks = parcel.readParcelable(
                            AdditionalSettings::class.java.classLoader
                        )!!,
                        forceCloseFeatureOn = parcel.readInt() != 0,
                        widthOnLargeScreen = when (parcel.readInt()) {
                            // A 0 marker means no name string was written, so none is read.
                            0 -> null
                            else -> WidthOnLargeScreen.valueOf(parcel.readString()!!)
                        },
                        useVerificationStatusPolling = parcel.readInt() != 0,
                        isTelemetryEnabled = parcel.readInt() != 0,
                        enableDebranding = when (parcel.readInt()) {
                            // A 0 marker means null and no second int is read; otherwise the next
                            // int gives the value.
                            0 -> null
                            else -> parcel.readInt() != 0
                        },
                        legalUrlsMap = when (parcel.readInt()) {
                            // For each index associateBy calls the key selector and then the value
                            // selector, so strings are consumed in key, value order as written. A
                            // repeated key would overwrite the earlier entry, but a map written by
                            // writeToParcel cannot contain one.
                            0 -> null
                            else ->
                                (0 until parcel.readInt()).associateBy(
                                    { parcel.readString()!! },
                                    { parcel.readString()!! }
                                )
                        },
                        integrationProfileId = parcel.readString()
                    )

                override fun newArray(size: Int): Array<AdditionalSettings?> = arrayOfNulls(size)
            }
    }
}
