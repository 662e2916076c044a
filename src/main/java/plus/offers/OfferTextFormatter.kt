/*
 * Turns month and year offer descriptions into display text. Most methods return UiText to be
 * resolved later, while formatPeriod and formatPrice resolve strings at once from a Context. An
 * intro text is the intro's free-until text when present. Otherwise it is a plural for the first
 * non-zero of days, months or years, followed by a price phrase, which is the for_free resource
 * when the intro has no price string. When there is no intro, no-intro resources are used instead.
 */
package plus.offers

import android.content.Context
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.UiText
import offers3.MonthOfferDescription
import offers3.OfferDescriptionIntro
import offers3.YearOfferDescription

object OfferTextFormatter {

	fun getOfferSubtitle(offerDescription: MonthOfferDescription): UiText {
		return getSubtitleText(offerDescription)
	}

	/**
	 * With preferIntro, the intro period text is shown, or the no-intro text, which has no price.
	 * Without it, the paywall text is shown, which always carries a price.
	 */
	fun getMainText(offerDescription: MonthOfferDescription, preferIntro: Boolean): UiText {
		if (preferIntro) {
			return buildPeriodText(offerDescription.intro)
				?: UiText.StringResource(R.string.book_page_plus_main_text_no_intro)
		} else {
			return getPaywallText(offerDescription)
		}
	}

	fun getOfferDescriptionText(offerDescription: MonthOfferDescription): UiText {
		return buildPeriodText(offerDescription.intro)
			?: UiText.StringResource(R.string.book_page_plus_main_text_no_intro)
	}

	fun getSubtitleText(offerDescription: MonthOfferDescription): UiText {
		val price = offerDescription.priceStr

		if (offerDescription.hasIntro()) {
			return UiText.StringResource(R.string.book_page_plus_sub_text, price)
		} else {
			return UiText.StringResource(R.string.book_page_plus_sub_text_no_intro, price)
		}
	}

	fun getPaywallText(offerDescription: MonthOfferDescription): UiText {
		val priceText = buildPriceText(offerDescription.intro)
		if (priceText != null) {
			return UiText.StringResource(R.string.paywall_plus_main_text_intro, priceText)
		} else {
			return UiText.StringResource(R.string.paywall_plus_main_text_no_intro, offerDescription.priceStr)
		}
	}

	fun getMonthlyPaywallText(
		monthDescription: MonthOfferDescription,
		yearDescription: YearOfferDescription
	): UiText {
		val priceText = buildPriceText(monthDescription.intro)
		// The intro price is offered only when the month and year intros are equal and the month
		// intro exists. Two null intros count as equal, but priceText is then null, so they fall
		// to the no-intro text.
		val introAble = monthDescription.intro == yearDescription.intro && priceText != null
		if (introAble) {
			return UiText.StringResource(R.string.paywall_plus_main_text_intro, priceText!!)
		} else {
			return UiText.StringResource(R.string.book_page_plus_main_text_no_intro)
		}
	}

	fun formatPeriod(context: Context, intro: OfferDescriptionIntro?): String? {
		if (intro == null) return null

		// A free-until text replaces both the period and the price phrase.
		if (intro.freeUntilDateText != null) {
			return intro.freeUntilDateText
		}

		val period = intro.period
		// Days win over months, and months over years. For example, 0 days and 2 months gives the
		// x_months plural for 2. When days and months are both 0, the years plural is used, even
		// for 0 years.
		val periodText = when {
			period.days > 0 -> context.resources.getQuantityString(
				R.plurals.x_days,
				period.days,
				period.days
			)

			period.months > 0 -> context.resources.getQuantityString(
				R.plurals.x_months,
				period.months,
				period.months
			)

			else -> context.resources.getQuantityString(
				R.plurals.x_years,
				period.years,
				period.years
			)
		}

		// formatPrice returns non-null here because intro is non-null. The result looks like
		// "<period> <price phrase>".
		return "$periodText ${formatPrice(context, intro)}"
	}

	fun formatPrice(context: Context, intro: OfferDescriptionIntro?): String? {
		if (intro == null) return null

		val priceText = intro.priceStr
		return if (priceText == null) {
			context.resources.getString(R.string.for_free)
		} else {
			context.resources.getString(R.string.for_money, priceText)
		}
	}

	private fun buildPeriodText(intro: OfferDescriptionIntro?): UiText? {
		if (intro == null) return null

		if (intro.freeUntilDateText != null) {
			return UiText.DynamicString(intro.freeUntilDateText!!)
		}

		val period = intro.period
		val periodText = when {
			period.days > 0 -> UiText.PluralsResource(
				R.plurals.x_days,
				period.days, period.days
			)

			period.months > 0 -> UiText.PluralsResource(
				R.plurals.x_months,
				period.months, period.months
			)

			else -> UiText.PluralsResource(
				R.plurals.x_years,
				period.years,
				period.years
			)
		}

		// The !! holds because buildPriceText returns null only for a null intro, which was ruled
		// out above.
		return UiText.CombinedResources(arrayOf(
			periodText, buildPriceText(intro)!!
		))
	}

	fun buildPriceText(intro: OfferDescriptionIntro?): UiText? {
		if (intro == null) return null

		val priceText = intro.priceStr
		return if (priceText == null) {
			UiText.StringResource(R.string.for_free)
		} else {
			UiText.StringResource(R.string.for_money, priceText)
		}
	}
}
