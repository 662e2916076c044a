/*
 * Turns composite offers fetched through belveRen's debug module into OfferResult values, and
 * tariff data into month and year description models. getYearOffer and getCompositeOffer both
 * request offers with compositeOffersFilters. getCompositeOffer also picks between a Google Play
 * offer and a native offer. The description builders convert tariff plans into IntroPlan values
 * through IntroPlanFactory and turn them into intro info and formatted prices. The instance keeps
 * only its injected dependencies, while the feature flag and the in-Russia preference are read
 * again on every call.
 */
package app.plus.offers2

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.TestHacks
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import com.google.gson.Gson
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer
import plus.offers2.BelveRenOffersFilters
import extensions.roundUp
import extensions.toDays
import java.math.BigDecimal
import java.time.Period
import javax.inject.Inject
import offers3.MonthOfferDescription
import offers3.OfferDescriptionIntro
import offers3.YearOfferDescription
import plus.offers.OfferIdsFormatter
import offermanager.OfferManager
import plus.offer.PlusOfferPayloadParser
import app.async.SuspendingAction
import app.api.BelveRenComponent

/**
 * paymentRepository is only used to supply an offer id when getCompositeOffer is called with null.
 */
class PlusOfferManagerImpl @Inject constructor(
    private val belveRen: BelveRenComponent,
    private val paymentRepository: SuspendingAction<String?>,
    private val plusOfferPayloadParser: PlusOfferPayloadParser,
    private val flagsManager: FlagsManager,
) : OfferManager {

    companion object {
        private const val TAG = "PlusOfferManagerImpl"
    }

    ////////////////////////////////////////////////////////////////////////////
    // Data types
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Отражает план для Intro или Trial
     */
    private class IntroPlan(
        val period: Period,
        val priceAmount: BigDecimal,
        val freeUntilDateText: String?,
    ) {
        override fun toString(): String {
            return "IntroInternal(" +
                    "period=$period, priceAmount=$priceAmount, freeUntilDateText=$freeUntilDateText" +
                    ")"
        }

        /**
         * Compares the same three fields that hashCode mixes, so two plans built from equal inputs
         * are equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntroPlan) return false
            if (period != other.period) return false
            if (priceAmount != other.priceAmount) return false
            if (freeUntilDateText != other.freeUntilDateText) return false
            return true
        }

        override fun hashCode(): Int {
            val result = period.hashCode()
            return 31 * (31 * result + priceAmount.hashCode()) +
                    (freeUntilDateText?.hashCode() ?: 0)
        }

        companion object IntroPlanFactory {
            /**
             * A single shared instance with a zero period, which toIntroInfo turns into a null
             * intro.
             */
            private val EMPTY = IntroPlan(Period.ZERO, BigDecimal.ZERO, null)

            fun getEmpty(): IntroPlan {
                return EMPTY
            }

            /**
             * Trial and TrialUntil plans get a zero price. Only TrialUntil carries text, and Intro
             * plans keep their own price.
             */
            fun fromPlan(plan: Offer.Plan, defaultText: String?): IntroPlan {
                return when (plan) {
                    is Offer.Plan.Trial -> {
                        IntroPlan(Period.parse(plan.period), BigDecimal.ZERO, null)
                    }
                    is Offer.Plan.TrialUntil -> {
                        // Converts the absolute deadline into whole remaining days counted from
                        // now.
                        val freeDays =
                            daysUntil(plan.until)
                        // Falling back to "" keeps TrialUntil text non-null even without offer
                        // text, and mergeIntro relies on that to tell it apart from the other
                        // kinds.
                        IntroPlan(freeDays, BigDecimal.ZERO, defaultText ?: "")
                    }
                    is Offer.Plan.Intro -> {
                        // The total intro length covers every repeat, e.g. P1M with repeatCount 3
                        // gives P3M.
                        IntroPlan(
                            Period.parse(plan.period).multipliedBy(plan.repeatCount),
                            plan.price.amount,
                            null
                        )
                    }
                    is Offer.Plan.IntroUntil -> {
                        // IntroUntil plans are not modelled, so they yield no intro at all.
                        getEmpty()
                    }
                }
            }

            /**
             * The difference is clamped at zero and truncated to whole days. For example, 36 hours
             * left is 129,600,000 ms, then 129,600 s, then 1 day, and a past deadline gives zero
             * days.
             */
            private fun daysUntil(dateMille: Long): Period {
                val millis = (dateMille - System.currentTimeMillis()).coerceAtLeast(0)
                val endSeconds = millis / 1000
                val endDays = endSeconds / 60 / 60 / 24
                return Period.ofDays(endDays.toInt())
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Helpers
    ////////////////////////////////////////////////////////////////////////////

    private inline fun logd(message: () -> String) {
        val priority = Logger.Priority.DEBUG
        // The message lambda runs only when debug logging is enabled, so the Gson serialization in
        // callers is skipped otherwise.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message(), null)
        }
    }

    /**
     * True if the tariff or any option offer belongs to the vendor.
     */
    private fun Offer.hasOfferOfVendor(vendor: Offer.Vendor): Boolean =
        tariffOffer?.vendor == vendor || optionOffers.any { it.vendor == vendor }

    private fun chooseInAppOrNativeOffer(
        inAppOffer: Offer?,
        nativeOffer: Offer?,
    ): Offer? {
        val currency = inAppOffer?.tariffOffer?.commonPrice?.currency

        // A missing in-app offer also ends up here, so the native offer (possibly null) is
        // returned.
        if (currency == null) {
            logd { "chooseInAppOrNativeOffer: currency is null, choose native" }
            return nativeOffer
        }

        val ruble = "RUB"

        // Rouble-priced in-app offers are used only when the enableInAppInRussia preference is on.
        if (currency == ruble && !Preferences.enableInAppInRussia) {
            logd { "chooseInAppOrNativeOffer: currency is RUB, choose native" }
            return nativeOffer
        }

        logd { "chooseInAppOrNativeOffer: currency is $currency, choose in-app" }

        return inAppOffer
    }

    private val Offer.currency: String
        get() = tariffOffer?.commonPrice?.currency ?: ""

    /**
     * As a getter, it rebuilds the filters and rereads the flag on every request.
     */
    private val compositeOffersFilters: BelveRenOffersFilters
        get() {
            // With the flag on the default filters are used; otherwise only offers with the
            // "lanvivan" feature are requested.
            return if (flagsManager.isEnabled(FlagsManager.Flag.NO_LANVIVAN_FEATURE_IN_OFFERS_FILTER)) {
                BelveRenOffersFilters.createDefault()
            } else {
                BelveRenOffersFilters.Builder()
                    .apply { setFeatures(listOf("lanvivan")) }
                    .build()
            }
        }

    /**
     * Merges all tariff plans into one intro. A missing tariff or an empty plan list gives the
     * empty plan.
     */
    private val Offer.introPlan: IntroPlan
        get() {
            val tariffOffer = tariffOffer

            // ifEmpty guarantees one element, so reduceOrNull only returns null when there is no
            // tariff offer.
            return (tariffOffer?.let { offer ->
                offer.plans
                    .map { IntroPlan.fromPlan(it, offer.text) }
                    .ifEmpty { listOf(IntroPlan.getEmpty()) }
            } ?: emptyList())
                .reduceOrNull { current, next -> mergeIntro(current, next) } ?: IntroPlan.getEmpty()
        }

    private val Offer.commonPriceAmount
        get() = tariffOffer?.commonPrice?.amount ?: BigDecimal.ZERO

    private fun Offer?.reportOffer() {
        TestHacks.setCookieOverride(OfferIdsFormatter.joinOfferIds(this))
    }

    /**
     * Keeps the first plan only when both plans agree on whether they have text. So [Trial, Intro]
     * keeps the Trial, while [Trial, TrialUntil] gives the empty plan, and once the result is
     * empty, later plans without text keep it empty.
     */
    private fun mergeIntro(current: IntroPlan, other: IntroPlan): IntroPlan {
        return if ((current.freeUntilDateText == null) == (other.freeUntilDateText == null)) {
            current
        } else {
            IntroPlan.getEmpty()
        }
    }

    private fun IntroPlan.toIntroInfo(currency: String?): OfferDescriptionIntro? {
        // Period.isNegative is true if any unit is negative, so such plans, like empty ones,
        // produce no intro.
        return if (period.isZero || period.isNegative) {
            null
        } else {
            OfferDescriptionIntro(
                period = period,
                price = priceAmount.takeIf {
                    it != BigDecimal.ZERO
                }?.run {
                    CurrencyFormatter.formatPrice(this, currency.orEmpty())
                },
                freeUntilDateText = freeUntilDateText,
            )
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Offers
    ////////////////////////////////////////////////////////////////////////////

    override suspend fun getYearOffer(): OfferResult? {
        // The year offer is always requested under this fixed id.
        val offerId = "lanvivan-1y"

        val compositeOffers = belveRen.debugModule.getCompositeOffers(
            offerId = offerId,
            filters = compositeOffersFilters,
        )
        logd { "yearOffer: ${Gson().toJson(compositeOffers)}" }

        // Only the first offer with TARIFF structure is used, and having none yields null.
        val offer = compositeOffers.offers
            .firstOrNull { it.structureType == Offer.StructureType.TARIFF }
            ?: return null

        return OfferResult(
            offer = offer,
            source = compositeOffers,
            offerId = offerId,
        )
    }

    override fun buildYearOfferDetails(yearOffer: Offer, monthOffer: Offer): YearOfferDescription {
        // Throws IllegalStateException when the year offer has no tariff, because every price
        // below comes from it.
        val tariffOffer = checkNotNull(yearOffer.tariffOffer) { "year offer should be tariff offer" }

        val yearOfferPrice = tariffOffer.commonPrice.amount
        val yearOfferCurrency = tariffOffer.commonPrice.currency
        val introPlans =
            tariffOffer.plans.map { IntroPlan.fromPlan(it, tariffOffer.text) }
        // A plan lasting 360 days supplies the discounted yearly price, which then replaces the
        // common price as the base.
        val yearBasePrice = introPlans.firstOrNull {
            it.period.toDays() == 360
        }?.priceAmount

        // The first plan shorter than 360 days becomes the intro shown alongside the year price.
        val intro = introPlans.firstOrNull {
            it.period.toDays() < 360
        }?.toIntroInfo(yearOfferCurrency)

        val basePrice = yearBasePrice ?: yearOfferPrice

        val monthTotalPrice = monthOffer.commonPriceAmount.multiply(BigDecimal(12))

        // Goes through Double and roundUp, e.g. a base of 1200 gives 1200/12 = 100.0 before
        // rounding.
        val basePricePerMonth = BigDecimal(
            (basePrice.toDouble() / 12).roundUp().toString()
        )

        // Compares the year price with twelve monthly payments. For example, a base of 1200 and a
        // monthly 150 gives a total of 1800, then 100 − 66.67 = 33.33, which toInt truncates to
        // 33.
        val percentDiscount =
            (100 - basePrice.toDouble() / monthTotalPrice.toDouble() * 100).toInt()

        val payload = yearOffer.tariffOffer?.payload?.let { plusOfferPayloadParser.parseYearOfferPayload(it) }

        return YearOfferDescription(
            title = yearOffer.tariffOffer?.title ?: "",
            price = CurrencyFormatter.formatPrice(basePrice, yearOfferCurrency),
            beforeDiscountPrice = yearBasePrice?.let {
                // The common price appears as the pre-discount price only when a 360-day plan
                // supplied the base price, and otherwise this field is null.
                CurrencyFormatter.formatPrice(yearOfferPrice, yearOfferCurrency)
            },
            totalPrice = CurrencyFormatter.formatAmount(monthTotalPrice),
            intro = intro,
            percentDiscount = percentDiscount,
            yearCostPerMonth = CurrencyFormatter.formatPrice(basePricePerMonth, yearOfferCurrency),
            paywallDisclaimerCombo = payload?.paywallDisclaimerCombo,
        )
    }

    override fun getOfferInfo(offer: Offer): MonthOfferDescription {
        val price = offer.commonPriceAmount
        val currency = offer.currency
        val descr = CurrencyFormatter.formatPrice(amount = price, currency = currency)
        val intro = offer.introPlan.toIntroInfo(currency)
        val payload =
            offer.tariffOffer?.payload?.let { plusOfferPayloadParser.parseMonthOfferPayload(it) }
        return MonthOfferDescription(
            intro = intro,
            price = descr,
            title = offer.tariffOffer?.title ?: "",
            plusBenefits = payload?.plusBenefits,
            paywallDisclaimer = payload?.paywallDisclaimer,
            titleDisclaimer = payload?.titleDisclaimer
        )
    }

    override suspend fun getCompositeOffer(offerId: String?): OfferResult? {
        // An explicit id wins. Otherwise the repository supplies one, and if neither is available
        // no request is made.
        val id = offerId ?: paymentRepository.execute() ?: return null

        val compositeOffers = belveRen.debugModule.getCompositeOffers(
            offerId = id,
            filters = compositeOffersFilters,
        )
        logd { "compositeOffers: ${Gson().toJson(compositeOffers)}" }

        // Each search takes the first offer whose tariff or any option matches the vendor, so one
        // offer can be both candidates.
        val inAppOffer = compositeOffers.offers
            .firstOrNull { it.hasOfferOfVendor(Offer.Vendor.GOOGLE_PLAY) }

        val nativeOffer = compositeOffers.offers
            .firstOrNull { it.hasOfferOfVendor(Offer.Vendor.NATIVE) }

        // reportOffer runs before the null check, so it is also called when no offer was chosen.
        return chooseInAppOrNativeOffer(
            inAppOffer = inAppOffer,
            nativeOffer = nativeOffer,
        )
            .also { it.reportOffer() }
            ?.let {
                OfferResult(
                    offer = it,
                    source = compositeOffers,
                    offerId = id,
                )
            }
    }
}
