/*
 * Fetches subscription offers for a target and turns one of them into display models. findOffer
 * and findYearOffer request composite offers and wrap the chosen offer, the full response and the
 * target in OfferResult. findOffer chooses between the GOOGLE_PLAY candidate and the first NATIVE
 * candidate by currency. createOfferDetails and compareYearAndMonth take offers back from callers
 * and derive summed prices, a currency and one intro from the plans of the tariff and option
 * parts, using IntroInfo and mergeIntro. Amounts are formatted through GsonProvider.
 */
package com.lanvivan.core.payment

import android.os.Parcelable
import com.lanvivan.common.android.test.TestTools
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.roundAmount
import com.lanvivan.common.toDays
import com.lanvivan.core.data.repository.PaymentRepository
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.gson.Gson
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer.Plan
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer.Vendor
import kotlinx.parcelize.Parcelize
import offerpayload.PlusOfferPayloadParser
import plus.PlusPayProvider
import plusoffers.BelveRenOffersParams
import java.math.BigDecimal
import java.time.Period
import javax.inject.Inject

/**
 * The only state is the injected offers provider, repository and payload parser; both find methods
 * fetch fresh offers on each call and cache nothing.
 */
class GetPlusOfferUsecase @Inject constructor(
    private val belveRen: PlusPayProvider,
    private val paymentRepository: PaymentRepository,
    private val plusOfferPayloadParser: PlusOfferPayloadParser,
) {

    /**
     * Keeps the chosen offer with the whole response it came from and the target used for the
     * request, so all three travel together as a Parcelable; target is private and cannot be read
     * from outside.
     */
    @Parcelize
    data class OfferResult(
        val offer: BelveRenCompositeOffers.Offer,
        val offers: BelveRenCompositeOffers,
        private val target: String,
    ) : Parcelable

    /**
     * Reduced view of one plan: how long the intro lasts, what it costs over that time (zero for
     * free trials), and a text that is set only for TrialUntil plans and marks the intro as dated
     * for mergeIntro.
     */
    private class IntroInfo(
        /**
         * trial — период бесплатного доступа, intro — период со скидкой.
         */
        val period: Period,
        val priceAmount: BigDecimal,
        val freeUntilDateText: String? = null
    ) {
        companion object IntroInfoFactory {
            /**
             * Shared instance with a zero period and a zero price; toIntroPriceInfo turns it into
             * null, so returning it hides the intro.
             */
            private val EMPTY = IntroInfo(Period.ZERO, BigDecimal.ZERO)

            fun empty(): IntroInfo {
                return EMPTY
            }

            /**
             * Whole days from now until timeMillis, rounded down and clamped at zero: 36 hours
             * ahead gives 1 day, and a time already past gives a zero period.
             */
            private fun daysUntil(timeMillis: Long): Period {
                return Period.ofDays(
                    ((timeMillis - System.currentTimeMillis()).coerceAtLeast(0) / 1000 / 60 / 60 / 24).toInt()
                )
            }

            fun fromPlan(
                plan: Plan,
                freeUntilDateText: String?
            ): IntroInfo {
                // An Intro plan lasts its period times repetitionCount at its price, so P1M
                // repeated 3 times gives P3M; a Trial plan is free for one period; an IntroUntil
                // plan yields the empty intro; a TrialUntil plan always carries non-null text, an
                // empty string when none is passed. Period.parse throws on a string that is not an
                // ISO-8601 period.
                return when (plan) {
                    is Plan.Intro -> IntroInfo(
                        period = Period.parse(plan.period).multipliedBy(plan.repetitionCount),
                        priceAmount = plan.price.amount
                    )
                    is Plan.Trial -> IntroInfo(
                        period = Period.parse(plan.period),
                        priceAmount = BigDecimal.ZERO
                    )
                    is Plan.IntroUntil -> empty()
                    is Plan.TrialUntil -> IntroInfo(
                        period = daysUntil(plan.until),
                        priceAmount = BigDecimal.ZERO,
                        freeUntilDateText = freeUntilDateText ?: ""
                    )
                }
            }
        }

        /**
         * Value equality over all three fields, matching hashCode below; BigDecimal equality also
         * compares scale.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntroInfo) return false
            if (period != other.period) return false
            if (priceAmount != other.priceAmount) return false
            if (freeUntilDateText != other.freeUntilDateText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = period.hashCode()
            result = 31 * result + priceAmount.hashCode()
            result = 31 * result + (freeUntilDateText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "IntroInternal(period=$period, priceAmount=$priceAmount, freeUntilDateText=$freeUntilDateText)"
        }
    }


    /**
     * Выбираем оффер:
     *      1) in-app - если у него известна валюта и это не рубли (или in-app в России включен)
     *      2) native - во всех остальных случаях
     */
    private fun chooseInAppOrNativeOffer(
        inAppOffer: BelveRenCompositeOffers.Offer?,
        nativeOffer: BelveRenCompositeOffers.Offer?,
    ): BelveRenCompositeOffers.Offer? {
        // This is null when there is no in-app offer, no tariff part or no currency, and in each
        // case native is returned, which may itself be null.
        val currency = inAppOffer?.tariffOffer?.commonPrice?.currency
        if (currency == null) {
            Logger.debug("GetPlusOfferUsecase") { "chooseInAppOrNativeOffer: currency is null, choose native" }
            return nativeOffer
        }

        // Only RUB is gated by the preference, so any other known currency picks in-app.
        if (currency == "RUB" && !Preferences.enableInAppInRussia) {
            Logger.debug("GetPlusOfferUsecase") { "chooseInAppOrNativeOffer: currency is RUB, choose native" }
            return nativeOffer
        }

        Logger.debug("GetPlusOfferUsecase") { "chooseInAppOrNativeOffer: currency is $currency, choose in-app" }
        return inAppOffer
    }

    /**
     * The tariff currency wins, then the first option's currency, then an empty string when
     * neither exists.
     */
    private fun BelveRenCompositeOffers.Offer.resolveCurrency(): String {
        tariffOffer?.commonPrice?.currency?.let { return it }

        val firstIntro = optionOffers.firstOrNull()
        return firstIntro?.commonPrice?.currency ?: ""
    }

    private fun createBelveRenParams(): BelveRenOffersParams {
        return BelveRenOffersParams.Builder().apply { setTags(listOf("lanvivan")) }.build()
    }

    /**
     * Each tariff or option part contributes one IntroInfo per plan, or a single empty one when it
     * has no plans, which drives the merged period to zero. Everything is folded left with
     * mergeIntro, and an offer with no parts gives the empty intro.
     */
    private fun BelveRenCompositeOffers.Offer.summarizeIntro(): IntroInfo {
        val tariffIntro = tariffOffer?.let {
            it.plans.map { plan -> IntroInfo.fromPlan(plan, it.text) }
                .ifEmpty { listOf(IntroInfo.empty()) }
        } ?: emptyList()

        val optionIntros = optionOffers.flatMap {
            it.plans.map { plan -> IntroInfo.fromPlan(plan, it.text) }
                .ifEmpty { listOf(IntroInfo.empty()) }
        }

        return (tariffIntro + optionIntros).reduceOrNull(::mergeIntro) ?: IntroInfo.empty()
    }

    /**
     * Adds the tariff price, if any, to every option price: tariff 299 plus option 99 gives 398,
     * and an offer with neither part sums to zero.
     */
    private fun BelveRenCompositeOffers.Offer.sumPrices(): BigDecimal {
        val prices = listOfNotNull(
            tariffOffer?.commonPrice?.amount
        ) + optionOffers.map { it.commonPrice.amount }

        return prices.fold(BigDecimal.ZERO) { collect, new -> collect.add(new) }
    }

    private fun logOffer(offer: BelveRenCompositeOffers.Offer?) {
        // The offer may be null here and is still logged.
        TestTools.TestLogger.log(OfferLogFormatter.format(offer))
    }


    /**
     * Объединяет два intro в одно: берется более короткий период и сумма цен.
     * Если дата окончания есть только у одного из них, intro не показывается.
     */
    private fun mergeIntro(
        b1: IntroInfo,
        b2: IntroInfo
    ): IntroInfo {
        if (b1.freeUntilDateText != null && b2.freeUntilDateText != null) {
            // Оба intro с датой окончания - оставляем первый.
            return b1
        }
        if ((b1.freeUntilDateText != null) xor (b2.freeUntilDateText != null)) {
            return IntroInfo.empty()
        }

        // For an undated pair the shorter period is kept and the prices are summed: P14D at 0 and
        // P7D at 99 give P7D at 99. The result is undated again, so later steps of the fold follow
        // the same rules.
        val period = shorterPeriod(b1.period, b2.period)
        val priceAmount = b1.priceAmount + b2.priceAmount
        return IntroInfo(period, priceAmount)
    }

    /**
     * Возвращает более короткий период, сравнивая периоды в днях.
     */
    private fun shorterPeriod(
        period1: Period,
        period2: Period
    ): Period {
        // On equal day counts period2 is returned.
        return if (period1.toDays() < period2.toDays()) {
            period1
        } else {
            period2
        }
    }

    private fun IntroInfo.toIntroPriceInfo(currency: String?): IntroPriceInfo? {
        if (period.isZero || period.isNegative) {
            // Пустой или отрицательный период не показываем
            return null
        }
        // A zero amount, as from trials, gives no amount text, so a free intro shows only its
        // period and its end date text.
        val price = if (priceAmount != BigDecimal.ZERO) priceAmount else null

        return IntroPriceInfo(
            period = period,
            amountText = price?.let { GsonProvider.formatAmount(it, currency) },
            freeUntilDate = freeUntilDateText
        )
    }

    suspend fun findOffer(target: String? = null): OfferResult? {
        // An explicit target wins; otherwise the repository's active target is used, and with
        // neither the method returns null before any request.
        val target = target ?: paymentRepository.findActiveTarget() ?: return null
        val offers = belveRen.offersClient().getCompositeOffers(target, params = createBelveRenParams())

        // The whole response is serialized to JSON for the debug log.
        Logger.debug("GetPlusOfferUsecase") { "compositeOffers: ${Gson().toJson(offers)}" }

        // The in-app candidate is the first offer, in response order, whose tariff part has the
        // GOOGLE_PLAY vendor.
        val inApp = offers.offers.firstOrNull { it.tariffOffer?.vendor == Vendor.GOOGLE_PLAY }

        // The native candidate is the first offer with a NATIVE tariff or option after OPTION
        // offers are moved to the front; sortedWith is stable, so response order holds within each
        // group.
        val native = offers.offers
            .sortedWith(StructureTypeComparator())
            .firstOrNull { offer ->
                offer.tariffOffer?.vendor == Vendor.NATIVE || offer.optionOffers.any { option -> option.vendor == Vendor.NATIVE }
            }

        val offer = chooseInAppOrNativeOffer(inApp, native)

        // Logging runs before the null check, so a missing offer is logged too.
        logOffer(offer)

        if (offer == null) {
            return null
        }

        return OfferResult(
            offer,
            offers,
            target
        )
    }

    suspend fun findYearOffer(): OfferResult? {
        // A fixed target is used instead of the repository's active one.
        val target = "lanvivan-1y"
        val offers = belveRen.offersClient().getCompositeOffers(target, params = createBelveRenParams())

        Logger.debug("GetPlusOfferUsecase") { "yearOffer: ${Gson().toJson(offers)}" }

        // Only the first TARIFF offer counts, and a response without one returns null.
        val yearOffer = offers.offers.firstOrNull { it.structureType == BelveRenCompositeOffers.Offer.StructureType.TARIFF } ?: return null

        return OfferResult(
            yearOffer,
            offers,
            target
        )
    }

    /**
     * Price is the sum of all parts in the resolved currency, and intro is the merge of all plans,
     * null when the merged period is not positive. The header falls back from the tariff title to
     * the first option title and then to an empty string. isIntro and isTariff follow the
     * structure type, so at most one is true. Subtitle, badge and footer are null when the tariff
     * part has no payload.
     */
    fun createOfferDetails(offer: BelveRenCompositeOffers.Offer): Audiobook {
        val sumPrice = offer.sumPrices()
        val currency = offer.resolveCurrency()
        val price = GsonProvider.formatAmount(sumPrice, currency)
        val intro = offer.summarizeIntro()
        val introPriceInfo = intro.toIntroPriceInfo(currency)

        val payload = offer.tariffOffer?.payload?.let { plusOfferPayloadParser.parse(it) }
        val header = offer.tariffOffer?.title
            ?: offer.optionOffers.firstOrNull()?.title
            ?: ""
        val isIntro = offer.structureType == BelveRenCompositeOffers.Offer.StructureType.OPTION
        val isTariff = offer.structureType == BelveRenCompositeOffers.Offer.StructureType.TARIFF

        val tariffPrice = offer.tariffOffer?.commonPrice?.let {
            GsonProvider.formatPrice(it)
        }

        val introPrice = offer.optionOffers.firstOrNull()?.commonPrice?.let {
            GsonProvider.formatPrice(it)
        }

        val subtitle = payload?.subtitle
        val badge = payload?.badge
        val footer = payload?.footer

        return Audiobook(
            isIntro = isIntro,
            isTariff = isTariff,
            intro = introPriceInfo,
            price = price,
            commonHeader = header,
            tariffPrice = tariffPrice,
            introPrice = introPrice,
            subtitle = subtitle,
            badge = badge,
            footer = footer
        )
    }

    fun compareYearAndMonth(
        yearOffer: BelveRenCompositeOffers.Offer,
        monthOffer: BelveRenCompositeOffers.Offer
    ): Book {
        // Throws IllegalStateException when the year offer has no tariff part.
        val tariffOffer = checkNotNull(yearOffer.tariffOffer) { "year offer should be tariff offer" }

        val tariffPrice = tariffOffer.commonPrice.amount
        val currency = tariffOffer.commonPrice.currency
        val intro = tariffOffer.plans.map { IntroInfo.fromPlan(it, tariffOffer.text) }

        // A plan of exactly 360 days by toDays is taken as the full-year price after the intro,
        // and the first shorter plan is the intro shown.
        val afterIntro = intro
            .firstOrNull { it.period.toDays() == 30 * 12 }
            ?.priceAmount
        val introInfo = intro
            .firstOrNull { it.period.toDays() < 30 * 12 }
            ?.toIntroPriceInfo(currency)

        // Without such a 360-day plan the tariff price itself is the yearly sum.
        val yearSum = afterIntro ?: tariffPrice

        val monthSum = monthOffer.sumPrices()
        val monthYearSum = monthSum.multiply(12.toBigDecimal())

        // The monthly share is rounded through Double. The discount is the percent saved against
        // twelve monthly payments: year 1990 against month 299 gives monthYearSum 3588, a ratio of
        // about 0.5546 and 44.54, which toInt truncates to 44.
        val divide = roundAmount(yearSum.toDouble() / 12).toBigDecimal()
        val discount = 100 - ((yearSum.toDouble() / monthYearSum.toDouble()) * 100)

        val extras = yearOffer.tariffOffer?.payload?.let { plusOfferPayloadParser.parseExtras(it) }
        // afterIntro shows the tariff price, not the 360-day plan amount, and only when such a
        // plan exists; monthPrice is the twelve-month total without currency.
        return Book(
            header = yearOffer.tariffOffer?.title ?: "",
            price = GsonProvider.formatAmount(yearSum, currency),
            afterIntro = afterIntro?.let { GsonProvider.formatAmount(tariffPrice, currency) },
            monthPrice = GsonProvider.formatAmountWithoutCurrency(monthYearSum),
            intro = introInfo,
            discount = discount.toInt(),
            monthPart = GsonProvider.formatAmount(divide, currency),
            label = extras?.label
        )
    }

    companion object
}
