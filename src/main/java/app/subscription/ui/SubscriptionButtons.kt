/*
 * Binds the purchase area of a title screen. One function styles the container as a raised,
 * rounded panel. The other two fill the same BuyPlusButton and legal disclaimer, either from an
 * adult subscription offer or with a fixed free-month label for the child audience. Both bind
 * functions set the click callback and texts, then configure analytics through a shared helper.
 * The payment place is the same in both cases, and only the adult path can carry an offer.
 */
package app.subscription.ui

import android.text.Html
import android.text.method.LinkMovementMethod
import app.book.model.Book
import app.ui.binding.BelveRenButtonContainerBinding
import app.visibility2.DeviceInfo
import com.lanvivan.R
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.book2.BookViewModel
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.setBackgroundTint
import com.lanvivan.core.ui.utils.setPaddingOptional
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

internal fun BelveRenButtonContainerBinding.styleContainer() {
    root.also {
        it.setBackgroundResource(R.drawable.bg_bottom_rounded)
        it.setBackgroundTint(it.context.getThemeAttrData(R.attr.themeNeutralBackgroundColor))
        // Elevation takes a float in pixels, so the dp-converted Int is turned into a Float.
        it.elevation = 20.dp.toFloat()
        it.setPaddingOptional(top = 12.dp, bottom = 12.dp)
    }
}

/**
 * The payment place is fixed to the title screen button. Both callers pass
 * extendedSubscriptionEnabled = true, so the CI/CD info is always built with that flag.
 */
private fun createAnalyticsState(
    extendedSubscriptionEnabled: Boolean,
    book: Book?,
    offer: BelveRenCompositeOffers.Offer?
): BuyPlusButton.AnalyticsParams = BuyPlusButton.AnalyticsParams(
    paymentPlace = PaymentPlace.TitleScreenButton,
    ciCdInfo = DeviceInfo.getCiCdInfo(extendedSubscriptionEnabled),
    book = book,
    offer = offer,
)

internal fun BelveRenButtonContainerBinding.bindSubscriptionButton(
    buttonType: BookViewModel.ButtonType.Audience.Adult,
    onSubscriptionButtonClick: (BookViewModel.ButtonType.Audience.Adult) -> Unit,
    book: Book?
) {
    // The offer may be null and is used only for analytics, not for the visible texts.
    val offer: BelveRenCompositeOffers.Offer? = buttonType.offerInfo.offer
    val buttonText = buttonType.primaryText.toCharSequence(root.context)
    val tagsText = buttonType.secondaryText.toCharSequence(root.context)
    val legalText = buttonType.legalText

    buyPlusButton.setOnClickListener { onSubscriptionButtonClick(buttonType) }
    buyPlusButton.setTexts(buttonText, tagsText)

    // The legal text is parsed as HTML with flags 0, the legacy mode. The disclaimer is hidden
    // when the parsed result is empty or only whitespace.
    val text = Html.fromHtml(legalText, 0)
    legalDisclaimer.setVisibleOrGone(text.isNullOrBlank().not())
    legalDisclaimer.text = text
    // Without LinkMovementMethod, links in the disclaimer would be drawn but would not respond to
    // taps.
    legalDisclaimer.movementMethod = LinkMovementMethod.getInstance()

    buyPlusButton.setupAnalytics(
        analyticsParams = createAnalyticsState(
            extendedSubscriptionEnabled = true,
            book,
            offer
        )
    )
}

internal fun BelveRenButtonContainerBinding.bindDefaultButton(
    onSubscriptionButtonClick: (BookViewModel.ButtonType.Audience.Child) -> Unit,
    book: Book?
) {
    // The callback always receives the Child value itself, which carries no offer data.
    buyPlusButton.setOnClickListener { onSubscriptionButtonClick(BookViewModel.ButtonType.Audience.Child) }
    buyPlusButton.setTexts(root.context.getString(R.string.try_free_month))
    // Hides any disclaimer that an earlier bindSubscriptionButton call on this binding may have
    // shown.
    legalDisclaimer.gone()

    buyPlusButton.setupAnalytics(
        analyticsParams = createAnalyticsState(
            extendedSubscriptionEnabled = true,
            book,
            offer = null
        )
    )
}
