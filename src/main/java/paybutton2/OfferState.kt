/*
 * Models the result of picking offers for a page and place. The result is loading, an error that
 * carries its cause, or content in one of three layouts. OfferChooser is the suspending step that
 * maps smart offers and analytics params to one of these states.
 */
package paybutton2

import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer

sealed interface OfferState {
    data class Loading(val page: String, val place: String) : OfferState
    data class Error(val page: String, val place: String, val cause: Throwable) : OfferState {
        companion object ErrorFactory {
            /**
             * Both factory helpers wrap a NoSuchElementException, so an empty list and a list
             * without a match differ only in the message text.
             */
            fun emptyOffersError(page: String, place: String): Error {
                val cause = NoSuchElementException("The list of smart offers is empty")
                return Error(page, place, cause)
            }

            fun noSuitableOffersError(page: String, place: String): Error {
                val cause = NoSuchElementException("No suitable offers were found in the list")
                return Error(page, place, cause)
            }
        }
    }
    /**
     * Every content layout carries analytics params, so code can read them without matching the
     * concrete case.
     */
    sealed interface ContentState : OfferState {
        val analyticsParams: PlusAcquisitionPaymentAnalytics.Params
        data class OneTariff(
            override val analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
            val buttonSectionOffer: PlusAcquisitionButtonSectionOffer
        ) : ContentState
        data class TwoTariffs(
            override val analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
            val buttonSectionOffer1: PlusAcquisitionButtonSectionOffer,
            val buttonSectionOffer2: PlusAcquisitionButtonSectionOffer
        ) : ContentState
        data class CompositeOffer(
            override val analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
            val buttonSectionOffer: PlusAcquisitionButtonSectionOffer
        ) : ContentState
    }

    interface OfferChooser {
        /**
         * Returns the wider OfferState rather than ContentState, so a chooser may answer with
         * Loading or Error as well as with content.
         */
        suspend fun chooseOffers(
            page: String,
            place: String,
            params: PlusAcquisitionPaymentAnalytics.Params,
            offers: List<PlusAcquisitionSmartOffer>
        ): OfferState
    }

}
