/*
 * Lists the fixed consumers a CRM request can name. Each entry pairs the string value sent as the
 * consumer with the templates it accepts and an optional target key. CrmCommunicationFilter's
 * secondary constructor reads the value and turns the template list into template ids in list
 * order.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.consumer

import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey
import com.lanvivan.feature.crmCommunication.api.domain.model.template.BeriZaryadBannerTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.BeriZaryadPushTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.ConsumerTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.NoScreenDeepLinkTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.SplashFullScreen
import com.lanvivan.feature.crmCommunication.api.domain.model.template.allBottomSheetTemplates
import com.lanvivan.feature.crmCommunication.api.domain.model.template.allFullScreenTemplates

/**
 * The targetKey parameter defaults to null. MyBooks, Profile, Showcase and Splash rely on that
 * default.
 */
enum class CommonConsumer(
    override val value: String,
    override val templates: List<ConsumerTemplate>,
    override val targetKey: TargetKey? = null,
) : Consumer {

    /**
     * Title, Bookshelf and SubShowcase accept only the bottom-sheet templates and differ just in
     * value and target key.
     */
    Title(
        value = "bm-fullscreen-title",
        templates = allBottomSheetTemplates,
        targetKey = TargetKey.TITLE,
    ),
    Bookshelf(
        value = "bm-fullscreen-bookshelf",
        templates = allBottomSheetTemplates,
        targetKey = TargetKey.BOOKSHELF,
    ),
    SubShowcase(
        value = "bm-fullscreen-subshowcase",
        templates = allBottomSheetTemplates,
        targetKey = TargetKey.SHOWCASE,
    ),
    /**
     * Showcase takes the widest set: full-screen templates, then bottom-sheet ones, then the
     * single deep-link template appended by plus. The ids keep that order, and any template found
     * in both lists appears twice.
     */
    Showcase(
        value = "bm-fullscreen-library",
        templates = allFullScreenTemplates + allBottomSheetTemplates + NoScreenDeepLinkTemplate,
    ),
    /**
     * MyBooks and Profile accept bottom-sheet templates only and carry no target key.
     */
    MyBooks(
        value = "bm-fullscreen-my-books",
        templates = allBottomSheetTemplates,
    ),
    Profile(
        value = "bm-fullscreen-profile",
        templates = allBottomSheetTemplates,
    ),
    /**
     * The branded splash: only splash templates, whose result goes to the splash handler.
     */
    Splash(
        value = "bm-fullscreen-splash",
        templates = SplashFullScreen.entries,
    ),
    /**
     * The low-battery push while audio plays in the background, targeted by LOW_BATTERY.
     */
    LowBatteryInBg(
        value = "bm-push-low-battery-in-bg",
        templates = listOf(BeriZaryadPushTemplate),
        targetKey = TargetKey.LOW_BATTERY,
    ),
    /**
     * The low-battery mini banner in the reader's player.
     */
    ReaderPlayerBanner(
        value = "bm-banner-reader-player",
        templates = listOf(BeriZaryadBannerTemplate),
        targetKey = TargetKey.LOW_BATTERY,
    ),
}
