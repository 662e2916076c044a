/*
 * Shows a composite offer inside the pay button section, reusing the base presenter's binding
 * steps. bind builds the offer's content view, wraps it in an expandable PurchaseSection and adds
 * it to the section. It then fills the offer text, padding and styles, makes the section visible
 * and reports analytics. purchase is overridden so that a tap while the section is expanded
 * collapses it through dispose; otherwise the base purchase flow runs. sectionOffer is stored last
 * in bind, so the base purchase does nothing until a bind has finished.
 */
package plus.acquisition.button

import app.accordion.animation.PurchaseSection
import app.subscription.PaymentDependencies
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.resources.core.StringsResolver
import composite.offer.CompositeOfferView.CompositeOfferViewFactory
import analytics.OfferAnalytics
import extensions.getDimensionSize200
import extensions.getExpandTextComposite
import paybutton2.ButtonSection
import paybutton2.OfferState.ContentState.CompositeOffer
import ui.product.section.ProductSectionView.ProductSectionContent.ContentFactory

internal class CompositePayButtonPresenter(
    buttonSection: ButtonSection,
    buttonSectionAnalytics: OfferAnalytics,
    plusAcqPay: PaymentDependencies,
    brandType: PlusSdkBrandType,
    private val compositeOfferContainerFactory: CompositeOfferViewFactory,
    private val compositeOfferContentFactory: ContentFactory,
    private val stringsResolver: StringsResolver,
) : PayButtonPresenter(buttonSection, buttonSectionAnalytics, plusAcqPay, brandType) {

    override fun purchase(
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
        purchaseSubscription: (PlusAcquisitionSmartOffer) -> Unit,
    ) {
        // `== true` treats a null offerContent, before bind or after reset, as collapsed, so the
        // tap falls through to the base purchase.
        val isExpanded = offerContent?.isExpanded == true
        if (isExpanded) {
            dispose()
        } else {
            super.purchase(analyticsParams, purchaseSubscription)
        }
    }

    fun bind(state: CompositeOffer) {
        val context = buttonSection.view.context
        val buttonSectionOffer = state.buttonSectionOffer
        val smartOffer = buttonSectionOffer.smartOffer
        val contentModel = compositeOfferContentFactory.create(buttonSectionOffer)

        val compositeOfferContainer =
            compositeOfferContainerFactory.create(context, contentModel)
        // This section is what purchase checks for isExpanded and what dispose collapses; the
        // disclaimer flag follows whether the offer has legals.
        offerContent = PurchaseSection(
            buttonSection = buttonSection,
            sectionContent = compositeOfferContainer,
            isDisclaimer = smartOffer.hasLegals,
        )

        // The container goes into contentContainer, whose children reset removes all at once.
        buttonSection.contentContainer.addView(compositeOfferContainer.container)
        buttonSection.purchaseButton.readMoreTextView.text = getExpandTextComposite(context, stringsResolver)

        // bindOffer sets the legals text and visibility, the bottom padding and the button text;
        // the top padding is set separately afterwards.
        bindOffer(buttonSectionOffer)
        setTopPadding(context.getDimensionSize200())

        applyButtonStyle()
        applyLegalsStyle()

        showContent()

        // Purchase end and offer clicked are reported here when the offer is bound, not when the
        // button is tapped.
        trackPurchaseEnd(smartOffer, state.analyticsParams)

        // Assigned last, so the base purchase keeps returning early until every step above has
        // run.
        sectionOffer = buttonSectionOffer
    }
}
