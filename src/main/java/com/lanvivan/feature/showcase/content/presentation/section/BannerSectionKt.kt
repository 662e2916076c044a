/*
 * Renders one CRM banner communication as a Compose element, picking a full promo banner, a mini
 * banner or a rounded button from the communication's runtime subtype. BannerSection wraps the
 * chosen element in a Box, turns the background style into dark or light gradient colors, and
 * passes loading, visibility and click callbacks through. The colors extension property builds
 * button colors for the button subtype from the current theme, so it can only be read during
 * composition. Any other subtype throws.
 */
package com.lanvivan.feature.showcase.content.presentation.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor

import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.primaryButtonColors
import app.theme.Theme

import com.lanvivan.core.ui.compose.utils.toColorSafe
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerButtonCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoMiniBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.BackgroundStyle

import crm.banner.CrmBanner
import crm.banner.CrmBannerActions
import crm.banner.CrmMiniBanner
import crm.banner.onDarkBackgroundCrmBannerColors
import crm.banner.onLightBackgroundCrmBannerColors
import crm.banner.onDarkBackgroundCrmMiniBannerColors
import crm.banner.onLightBackgroundCrmMiniBannerColors

/**
 * isVisible feeds isClickable or isEnabled, so a hidden banner is still drawn but does not react
 * to clicks.
 */
@Composable
fun BannerSection(
    bannerCommunication: BannerCommunication,
    isLoading: Boolean,
    isVisible: Boolean,
    callbacks: CrmBannerActions,
    modifier: Modifier = Modifier,
) {
    // The parameter is shadowed here. Only the button subtype stretches to full width, which gives
    // the centered button a full-width Box to center in. Banners keep the caller's modifier
    // unchanged.
    val modifier =
        if (bannerCommunication is BannerButtonCommunication) {
            modifier.fillMaxWidth()
        } else {
            modifier
        }

    Box(modifier) {
        if (bannerCommunication is PromoBannerCommunication) {
            // The close button appears only when crmActionCloseButton is non-null. The description
            // goes to bottomText and ageRestriction goes to bottomDescription.
            CrmBanner(
                crmBannerColors =
                    when(bannerCommunication.backgroundStyle) {
                        // Both background styles pass the same two hex strings as the gradient
                        // start and end. Only the color set chosen for content drawn on the
                        // gradient differs.
                        BackgroundStyle.DARK -> onDarkBackgroundCrmBannerColors(
                            startHexGradient = bannerCommunication.firstBackgroundColorHex,
                            endHexGradient = bannerCommunication.secondBackgroundColorHex,
                        )
                        BackgroundStyle.LIGHT -> onLightBackgroundCrmBannerColors(
                            startHexGradient = bannerCommunication.firstBackgroundColorHex,
                            endHexGradient = bannerCommunication.secondBackgroundColorHex,
                        )
                    },
                bannerCallbacks = callbacks,
                isLoading = isLoading,
                title = bannerCommunication.title,
                subtitle = bannerCommunication.subtitle,
                buttonText = bannerCommunication.buttonTitle,
                imageUrl = bannerCommunication.imageUrl,
                bottomText = bannerCommunication.description,
                bottomDescription = bannerCommunication.ageRestriction,
                isClickable = isVisible,
                showCloseButton = (bannerCommunication.crmActionCloseButton != null),
            )
        } else if (bannerCommunication is PromoMiniBannerCommunication) {
            // A null title becomes an empty string. Only onBannerClick is taken from callbacks, so
            // the mini banner has no close action.
            CrmMiniBanner(
                text = bannerCommunication.title ?: "",
                onClickAction = callbacks::onBannerClick,
                isClickable = isVisible,
                isLoading = isLoading,
                logoUrl = bannerCommunication.imageUrl,
                showChevron = bannerCommunication.showDisclosureIndicator,
                colors = when(bannerCommunication.backgroundStyle) {
                    BackgroundStyle.DARK ->
                        onDarkBackgroundCrmMiniBannerColors(
                            startHexGradient = bannerCommunication.firstBackgroundColorHex,
                            endHexGradient = bannerCommunication.secondBackgroundColorHex,
                        )
                    BackgroundStyle.LIGHT ->
                        onLightBackgroundCrmMiniBannerColors(
                            startHexGradient = bannerCommunication.firstBackgroundColorHex,
                            endHexGradient = bannerCommunication.secondBackgroundColorHex,
                        )
                },
            )
        } else if (bannerCommunication is BannerButtonCommunication) {
            // The colors come from the BannerButtonCommunication.colors extension below.
            RoundedButton(
                text = bannerCommunication.title ?: "",
                onClick = callbacks::onBannerClick,
                modifier = Modifier.align(Alignment.Center),
                isEnabled = isVisible,
                colors = bannerCommunication.colors,
                isLoading = isLoading,
            )
        } else {
            // Any BannerCommunication that is none of the three handled subtypes fails while
            // composing.
            throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * In the Onyx theme the communication's hex colors are ignored and the primary button colors are
 * used. Otherwise the dark or light hex pair is chosen by Theme.isDark.
 */
val BannerButtonCommunication.colors: RoundedButtonColors
    @Composable
    get() {
        return when {
            Theme.isOnyx() ->
                primaryButtonColors()
            else ->
                run {
                    val backgroundColorHex =
                        when {
                            Theme.isDark() -> darkBackgroundColorHex
                            else -> lightBackgroundColorHex
                        }

                    val textColorHex =
                        when {
                            Theme.isDark() -> darkTitleColorHex
                            else -> lightTitleColorHex
                        }
                    // Each null hex falls back to the primary colors on its own. For example, a
                    // dark theme with darkBackgroundColorHex set and darkTitleColorHex null gives
                    // a solid custom background with the primary icon color as content.
                    RoundedButtonColors(
                        backgroundBrush =
                            backgroundColorHex
                                ?.let { colorHex ->
                                    SolidColor(colorHex.toColorSafe())
                                }
                                ?: primaryButtonColors().backgroundBrush,
                        contentColor =
                            textColorHex
                                ?.let { colorHex ->
                                    colorHex.toColorSafe()
                                }
                                ?: primaryButtonColors().iconColor,
                    )
                }
        }
    }
