package com.lanvivan.app.book2.fargment

import android.text.Html
import android.text.method.LinkMovementMethod
import app.book.model.Book
import app.ui.binding.BelveRenButtonContainerBinding
import com.lanvivan.R
import com.lanvivan.app.book2.IBookPresenter
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.resolveColor
import com.lanvivan.core.ui.utils.setPaddingOptional
import com.lanvivan.core.ui.utils.setVisibleOrGone

// The book screen's bottom payment panel (silentPaymentContainer): the offer's or the subscription's button.

/** A raised panel in the screen's secondary background, 12dp above and below. */
internal fun BelveRenButtonContainerBinding.setupBackground() {
    root.setBackgroundColor(root.context.resolveColor(R.attr.backgroundColorSecondary))
    root.elevation = 20.dp.toFloat()
    root.setPaddingOptional(top = 12.dp, bottom = 12.dp)
}

/** The offer's button with its texts and legal text; a click passes back [buttonType]. */
internal fun BelveRenButtonContainerBinding.bindOffer(
    buttonType: IBookPresenter.ButtonType.Payment.Offer,
    onClick: (IBookPresenter.ButtonType.Payment) -> Unit,
    book: Book?
) {
    val offer = buttonType.offerResult.offer
    val assets = offer.assets
    buyPlusButton.setTexts(assets?.buttonText ?: offer.name.orEmpty(), assets?.buttonTextWithDetails)
    buyPlusButton.setOnClickListener { onClick(buttonType) }
    val legalText = offer.legalInfo?.text?.let { Html.fromHtml(it, 0) }
    legalDisclaimer.setVisibleOrGone(!legalText.isNullOrBlank())
    legalDisclaimer.text = legalText
    legalDisclaimer.movementMethod = LinkMovementMethod.getInstance()
}

/** The subscription's button, for a [book] that comes with the subscription. */
internal fun BelveRenButtonContainerBinding.bindSubscription(
    onClick: (IBookPresenter.ButtonType.Payment) -> Unit,
    book: Book?
) {
    buyPlusButton.setTexts(root.context.getString(R.string.try_free_month))
    buyPlusButton.setOnClickListener { onClick(IBookPresenter.ButtonType.Payment.Subscription) }
    legalDisclaimer.setVisibleOrGone(false)
}
