/*
 * Chooses a button-section layout from a list of smart offers. Offers are ordered by g(), the
 * first with value 0 and the first with value 1 fill two slots, and two-tariff, composite and
 * one-tariff layouts are tried in that priority. Each validator reports a failing offer's fields
 * to the diagnostic before returning false, so validation has side effects. Valid offers become
 * ButtonSectionOffer with legals from the legals factory, and only the composite path loads
 * images.
 */
package plus.acquisition.buttonsection

import kotlinx.coroutines.CoroutineDispatcher
import LN.a1_2
import LN.b
import LN.g
import android.graphics.drawable.Drawable
import com.yandex.plus.acquisition.sdk.api.internal.diagnostic.PlusAcquisitionButtonSectionDiagnostic
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import java.util.concurrent.CancellationException
import image.ImageLoader
import paybutton2.ButtonSectionOffer
import paybutton2.OfferState
import plus.acquisition.legals.SpannedLegalsFactory

/**
 * Holds no mutable state, so calls are independent apart from the diagnostic reports they emit.
 */
internal class SmartOfferButtonSectionFactory(
    private val buttonSectionDiagnostic: PlusAcquisitionButtonSectionDiagnostic,
    private val spannedLegalsFactory: SpannedLegalsFactory,
    private val imageLoader: ImageLoader,
    private val ioDispatcher: CoroutineDispatcher,
): OfferState.OfferChooser {

    /**
     * Composite needs both a non-null offer.c().b() and a non-empty offer.c().a(), whereas the
     * other layouts accept exactly one of them; it also needs a non-blank title, button price and
     * button text, and fully filled widget and option texts.
     */
    private fun validateCompositeOffer(offer: PlusAcquisitionSmartOffer): Boolean {
        val isCompositeOfferValid =
            offer.c().b() != null &&
            offer.c().a().isNotEmpty() &&
            offer.h().p().isNotBlank() &&
            offer.h().g().isNotBlank() &&
            offer.h().buttonText.isNotBlank() &&
            areTextsFilled(offer.h().k()) &&
            areTextsFilled(offer.h().j())

        // A failure is reported with the text fields this rule inspects, so the diagnostic shows
        // which value was blank even though only a Boolean is returned.
        if (!isCompositeOfferValid) {
            buttonSectionDiagnostic.a(
                screenState = offer.f(),
                place = offer.place,
                description = offer.g(),
                title = offer.h().p(),
                buttonPriceOne = offer.h().g(),
                buttonText = offer.h().buttonText,
                widgetTitleText = offer.h().k().c(),
                widgetSubtitleText = offer.h().k().b(),
                widgetSalesLabel = offer.h().k().d(),
                optionTitleText = offer.h().j().c(),
                optionSubtitleText = offer.h().j().b(),
                optionSalesLabel = offer.h().j().d(),
                buttonSectionType = PlusAcquisitionButtonSectionDiagnostic.ButtonSectionType.Composite,
                autoStart = offer.e().a(),
            )
        }

        return isCompositeOfferValid
    }

    /**
     * One-tariff needs the title, strikethrough price h(), price i() and button text, but not
     * h().g().
     */
    private fun validateOneTariffOffer(offer: PlusAcquisitionSmartOffer): Boolean {
        val isOneTariffOfferValid =
            // either a single item or a non-empty list, not both
            (offer.c().b() != null && offer.c().a().isEmpty() ||
            offer.c().b() == null && offer.c().a().isNotEmpty()) &&
            offer.h().p().isNotBlank() &&
            offer.h().h().isNotBlank() &&
            offer.h().i().isNotBlank() &&
            offer.h().buttonText.isNotBlank()

        if (!isOneTariffOfferValid) {
            buttonSectionDiagnostic.a(
                screenState = offer.f(),
                place = offer.place,
                description = offer.g(),
                title = offer.h().p(),
                titleStrikethroughPrice = offer.h().h(),
                titlePrice = offer.h().i(),
                buttonText = offer.h().buttonText,
                buttonSectionType = PlusAcquisitionButtonSectionDiagnostic.ButtonSectionType.OneTariff,
                autoStart = offer.e().a(),
            )
        }

        return isOneTariffOfferValid
    }

    /**
     * This is the one-tariff rule plus a non-blank h().g(). For example, an offer with a blank
     * h().g() fails here and is reported as TwoTariffs, but it can still be shown later as
     * one-tariff.
     */
    private fun validateTwoTariffsOffer(offer: PlusAcquisitionSmartOffer): Boolean {
        val isTwoTariffsOfferValid =
            // either a single item or a non-empty list, not both
            (offer.c().b() != null && offer.c().a().isEmpty() ||
            offer.c().b() == null && offer.c().a().isNotEmpty()) &&
            offer.h().p().isNotBlank() &&
            offer.h().h().isNotBlank() &&
            offer.h().i().isNotBlank() &&
            offer.h().g().isNotBlank() &&
            offer.h().buttonText.isNotBlank()

        if (!isTwoTariffsOfferValid) {
            buttonSectionDiagnostic.a(
                screenState = offer.f(),
                place = offer.place,
                description = offer.g(),
                title = offer.h().p(),
                titleStrikethroughPrice = offer.h().h(),
                titlePrice = offer.h().i(),
                buttonPriceOne = offer.h().g(),
                buttonText = offer.h().buttonText,
                buttonSectionType = PlusAcquisitionButtonSectionDiagnostic.ButtonSectionType.TwoTariffs,
                autoStart = offer.e().a(),
            )
        }

        return isTwoTariffsOfferValid
    }

    /**
     * All three of c(), b() and d() must be non-blank. a() is not checked, so an image source can
     * be blank on a valid composite offer.
     */
    private fun areTextsFilled(texts: PlusAcquisitionSmartOffer.Texts.b_2): Boolean {
        return texts.c().isNotBlank() &&
                texts.b().isNotBlank() &&
                texts.d().isNotBlank()
    }

    /**
     * Builds the state for the one- and two-tariff layouts, which carry no images. Legals are
     * shown only when the factory returns some and offer.i() is true, and that flag goes into
     * offer.b() to produce the stored offer.
     */
    private fun toButtonSectionState(offer: PlusAcquisitionSmartOffer): ButtonSectionOffer {
        val spannedLegals = spannedLegalsFactory.create(offer)
        val showSpannedLegals = spannedLegals != null && offer.i()
        return ButtonSectionOffer(
            offer = offer.b(showSpannedLegals = showSpannedLegals),
            spannedLegals = spannedLegals,
            tariffImage = null,
            optionImage = null
        )
    }

    /**
     * Used only for the composite layout. Image sources come from the rebuilt offer's texts: k()
     * feeds tariffImage and j() feeds optionImage, and an image that fails to load stays null
     * instead of failing the whole state.
     */
    private suspend fun buildSpannedOfferState(offer: PlusAcquisitionSmartOffer): ButtonSectionOffer {
        // both images are loaded in parallel on the io dispatcher
        return g {
            g(ioDispatcher) {
                val spannedLegals = spannedLegalsFactory.create(offer)
                val showSpannedLegals = spannedLegals != null && offer.i()
                val smartOffer = offer.b(showSpannedLegals = showSpannedLegals)

                val offerTexts = smartOffer.h()

                val tariffImageDeferred = b { loadDrawable(offerTexts.k().a()) }
                val optionImageDeferred = b { loadDrawable(offerTexts.j().a()) }

                ButtonSectionOffer(
                    offer = smartOffer,
                    spannedLegals = spannedLegals,
                    tariffImage = tariffImageDeferred.k(),
                    optionImage = optionImageDeferred.k()
                )
            }
        }
    }

    private suspend fun loadDrawable(url: String): Drawable? {
        // any failure yields no image; only a plain cancellation is rethrown
        return try {
            imageLoader.load(url)
                .withOptions(null)
                .fetch()
        } catch (e: a1_2) {
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * An empty list gives emptyOffers, and offers that are present but pass no rule give
     * invalidOffers. Offers with g() other than 0 or 1 are never chosen.
     */
    override suspend fun chooseOffers(
        requestId: String,
        source: String,
        params: PlusAcquisitionPaymentAnalytics.Params,
        offers: List<PlusAcquisitionSmartOffer>
    ): OfferState {
        // sortedWith is stable, so among several offers with the same g() the earliest in the
        // input wins the firstOrNull below.
        val sortedOffers = offers.sortedWith(OfferPriorityComparator())
        val firstOffer = sortedOffers.firstOrNull { it.g() == 0 }
        val secondOffer = sortedOffers.firstOrNull { it.g() == 1 }

        return when {
            sortedOffers.isEmpty() -> OfferState.ErrorState.factory.emptyOffers(requestId, source)
            // Two-tariff wins only when both slots pass. The checks short-circuit in order, so a
            // lone g() == 0 offer is still validated, and possibly reported, as TwoTariffs before
            // the composite check runs.
            firstOffer != null && validateTwoTariffsOffer(firstOffer) &&
            secondOffer != null && validateTwoTariffsOffer(secondOffer) ->
                OfferState.ContentState.TwoTariffs(
                    analyticsParams = params,
                    first = toButtonSectionState(firstOffer),
                    second = toButtonSectionState(secondOffer)
                )
            // Composite is tried on the first slot, then the second, before any one-tariff
            // fallback, so a composite second offer beats a one-tariff first offer.
            firstOffer != null && validateCompositeOffer(firstOffer) ->
                OfferState.ContentState.CompositeOffer(
                    analyticsParams = params,
                    offer = buildSpannedOfferState(firstOffer)
                )
            secondOffer != null && validateCompositeOffer(secondOffer) ->
                OfferState.ContentState.CompositeOffer(
                    analyticsParams = params,
                    offer = buildSpannedOfferState(secondOffer)
                )
            firstOffer != null && validateOneTariffOffer(firstOffer) ->
                OfferState.ContentState.OneTariff(
                    analyticsParams = params,
                    offer = toButtonSectionState(firstOffer)
                )
            secondOffer != null && validateOneTariffOffer(secondOffer) ->
                OfferState.ContentState.OneTariff(
                    analyticsParams = params,
                    offer = toButtonSectionState(secondOffer)
                )
            else -> OfferState.ErrorState.factory.invalidOffers(requestId, source)
        }
    }

    /**
     * compareValues puts null values, including a null offer, before any number.
     */
    private class OfferPriorityComparator: Comparator<PlusAcquisitionSmartOffer> {

        override fun compare(
            a: PlusAcquisitionSmartOffer?,
            b: PlusAcquisitionSmartOffer?
        ): Int {
            return compareValues(a?.g(), b?.g())
        }
    }
}
