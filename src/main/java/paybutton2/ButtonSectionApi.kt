/*
 * Declares how the button section is built and reached. A caller packs the SDK factory, the
 * payment dependencies and the image loader into Dependencies and passes them to create. It gets
 * back an API that exposes an offer chooser, a presenter and a factory that turns a ButtonSection
 * into its Feature.
 */
package paybutton2

import com.yandex.plus.acquisition.sdk.button.section.ui.impl.di.ButtonSectionComponent
import com.yandex.plus.acquisition.sdk.common.api.di.PlusAcquisitionSdkFactory
import app.subscription.PaymentDependencies
import images.ImageLoader

interface ButtonSectionApi {
    val offerChooser: OfferState.OfferChooser
    val dependencies: ButtonSection.Presenter

    fun createFeature(buttonSection: ButtonSection): ButtonSection.Feature

    companion object ButtonSectionApiFactory {
        /**
         * Builds a ButtonSectionComponent from the given dependencies and hands it back typed only
         * as this interface.
         */
        fun create(dependencies: Dependencies): ButtonSectionApi {
            return ButtonSectionComponent(dependencies)
        }
    }


    data class Dependencies(
        val plusAcqCommon: PlusAcquisitionSdkFactory,
        val plusAcqPay: PaymentDependencies,
        val imageLoader: ImageLoader
    )
}
