/*
 * Wires the button section feature from the given dependencies. A view factory, a
 * SmartOfferButtonSectionFactory used as the offer chooser, and a ButtonSectionStateStore are each
 * built lazily, at most once per component. Building the state store reads offerChooser, so it
 * forces the presenter factory to be created first. createFeature caches nothing: every call reads
 * the brand type and builds new diagnostics, brand resources and a ButtonSectionImpl, so separate
 * features share only the injected dependencies.
 */
package com.yandex.plus.acquisition.sdk.button.section.ui.impl.di

import android.content.Context
import android.util.AttributeSet
import app.productcard.CheckableCardViewFactoryImpl
import app.productcard.ProductCardContentFactory
import com.yandex.plus.acquisition.sdk.common.api.di.toSdkComponent
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.resources.core.BrandResources
import composite.offer.CompositeOfferViewFactoryImpl
import diagnostic.ButtonSectionDiagnostics
import paybutton2.ButtonSection
import paybutton2.ButtonSectionApi
import paybutton2.OfferState
import paybutton2.impl.ButtonSectionImpl
import paybutton2.ui.BrandIconFactory
import paybutton2.ui.ButtonSectionTextFactory
import plus.acquisition.buttonsection.ButtonSectionStateStore
import plus.acquisition.buttonsection.ButtonSectionView
import plus.acquisition.buttonsection.SmartOfferButtonSectionFactory
import plus.acquisition.legals.SpannedLegalsFactory
import radiogroup.RadioGroupViewFactory
import ui.product.section.ProductSectionContentMapper
import product.DefaultProductViewFactory

internal class ButtonSectionComponent(
    private val dependencies: ButtonSectionApi.Dependencies,
) : ButtonSectionApi {

    /**
     * by lazy defers construction until first access and then reuses the instance, with
     * synchronized initialisation by default.
     */
    private val viewFactory by lazy { createViewFactory() }
    private val presenterComponent by lazy { createPresenterComponent(this) }
    private val viewComponent by lazy { createViewComponent(this) }

    /**
     * The returned ButtonSection.Factory is the lazily built view factory.
     */
    override val featureDependencies: ButtonSection.Factory
        get() = viewFactory

    /**
     * Reading this builds the presenter factory on first access, which is why it can be handed out
     * as the offer chooser.
     */
    override val offerChooser: OfferState.OfferChooser
        get() = presenterComponent

    override fun createFeature(buttonSection: ButtonSection): ButtonSection.Feature {
        val sdkComponent = dependencies.common.toSdkComponent()
        // The brand type is read once and passed to every factory below, so icons, texts, content
        // and mapping all use the same brand.
        val brandType: PlusSdkBrandType = sdkComponent.paymentApi.provideBrandType()
        val diagnosticsComponent = ButtonSectionDiagnostics.create(
            dependencies = ButtonSectionDiagnostics.Params(
                sdkComponent = sdkComponent,
                payServices = dependencies.pay,
            )
        )
        // This single resources instance goes to both the content view factory and the feature
        // itself.
        val resources = BrandResources(
            stringsProvider = sdkComponent.paymentApi.provideStringsProvider(),
            brand = brandType
        )
        return ButtonSectionImpl(
            buttonSection = buttonSection,
            dependencies = diagnosticsComponent.featureDependencies,
            payServices = dependencies.pay,
            legalsViewFactory = ButtonSectionTextFactory(),
            brandIconFactory = BrandIconFactory(
                brand = brandType,
            ),
            radioGroupViewFactory = RadioGroupViewFactory(),
            radioGroupItemViewFactory = CheckableCardViewFactoryImpl(),
            contentViewFactory = ProductCardContentFactory(
                resources = resources,
                brandType = brandType
            ),
            changeButtonViewFactory = CompositeOfferViewFactoryImpl(
                viewFactory = DefaultProductViewFactory()
            ),
            contentMapper = ProductSectionContentMapper(
                brandType = brandType
            ),
            resources = resources,
            brandType = brandType
        )
    }

    private fun createViewFactory(): ButtonSectionViewFactory {
        return ButtonSectionViewFactory()
    }

    private fun createPresenterComponent(component: ButtonSectionComponent): SmartOfferButtonSectionFactory {
        // This create call is separate from the one in createFeature, and here it receives
        // dependencies.common directly rather than the converted sdk component.
        val diagnosticsComponent = ButtonSectionDiagnostics.create(
            dependencies = ButtonSectionDiagnostics.Params(
                sdkComponent = component.dependencies.common,
                payServices = component.dependencies.pay
            )
        )

        val sdkComponent = component.dependencies.common.toSdkComponent()

        return SmartOfferButtonSectionFactory(
            diagnostic = diagnosticsComponent.diagnostic,
            legalsFactory = SpannedLegalsFactory(
                stringProvider = sdkComponent.paymentApi.provideStringsProvider(),
                diagnostic = diagnosticsComponent.diagnostic,
            ),
            imageLoader = component.dependencies.imageLoader,
            analyticsManager = sdkComponent.analyticsApi.analyticsManager
        )
    }

    /**
     * Passing component.offerChooser triggers the presenter factory's lazy creation before the
     * store is built.
     */
    private fun createViewComponent(component: ButtonSectionComponent): ButtonSectionStateStore {
        return ButtonSectionStateStore(
            payServices = component.dependencies.pay,
            offerChooser = component.offerChooser,
        )
    }

    /**
     * Stateless factory that builds a new ButtonSectionView on each call, passing the standard
     * view constructor arguments through unchanged.
     */
    private class ButtonSectionViewFactory : ButtonSection.Factory {
        override fun create(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
        ): ButtonSection {
            return ButtonSectionView(
                context = context,
                attrs = attrs,
                defStyleAttr = defStyleAttr,
                defStyleRes = defStyleRes,
            )
        }
    }
}
