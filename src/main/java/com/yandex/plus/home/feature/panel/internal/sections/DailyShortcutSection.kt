/*
 * Shortcut section for the daily panel that passes every constructor argument unchanged to
 * BaseShortcutSection and adds only its placeholder layout. getStubConfig returns one full-width
 * stub shortcut whose height is the daily top layout height read from resources; the config is
 * built on the first request and reused afterwards.
 */
package com.yandex.plus.home.feature.panel.internal.sections

import android.content.Context
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.home.core.design.R
import com.yandex.plus.home.feature.panel.internal.stub.PlusPanelStubShortcutConfig
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import concurrency.CoroutineDispatcher
import imageloading.ImageLoader
import kotlinx.coroutines.flow.StateFlow
import app.panel.shortcut.ShortcutAnalyticsSink
import app.panel.shortcut.ShortcutEvent
import panelshortcuts.ShortcutHighlightConfig
import panelshortcuts.ShortcutViewAwarenessDetector
import panelstub.PlusPanelStubConfig
import ui.colors.ThemedContextWrapper
import uikit.dimensionPixelSize

internal class DailyShortcutSection(
    context: Context,
    imageLoader: ImageLoader,
    brandType: PlusSdkBrandType,
    themeStateFlow: StateFlow<PlusPanelTheme>,
    themeContextConverter: ThemedContextWrapper,
    shortcutViewAwarenessDetector: ShortcutViewAwarenessDetector,
    dailyViewStat: ShortcutAnalyticsSink,
    highlightConfig: ShortcutHighlightConfig?,
    isEnabled: Boolean,
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    onShortcutClicked: (ShortcutAction) -> Unit,
    onShortcutAnalyticsEvent: (ShortcutEvent) -> Unit,
) : BaseShortcutSection(
    context = context,
    imageLoader = imageLoader,
    brandType = brandType,
    themeStateFlow = themeStateFlow,
    themeContextConverter = themeContextConverter,
    shortcutViewAwarenessDetector = shortcutViewAwarenessDetector,
    dailyViewStat = dailyViewStat,
    highlightConfig = highlightConfig,
    isEnabled = isEnabled,
    mainDispatcher = mainDispatcher,
    ioDispatcher = ioDispatcher,
    onShortcutClicked = onShortcutClicked,
    onShortcutAnalyticsEvent = onShortcutAnalyticsEvent,
) {

    /**
     * Lazy so that createStubConfig runs on first access, after construction has set stubHeight;
     * an eager initializer here would run before stubHeight's initializer and read 0. Kotlin's
     * default lazy computes the value once and returns the same instance on every later call.
     */
    private val stubConfigLazy = lazy { createStubConfig() }
    /**
     * Pixel size from dimensionPixelSize, used as the height of the single stub shortcut.
     */
    private val stubHeight = context.dimensionPixelSize(R.dimen.plus_sdk_panel_daily_top_layout_height)

    private fun createStubConfig(): PlusPanelStubConfig {
        return PlusPanelStubConfig(
            shortcuts = listOf(
                PlusPanelStubShortcutConfig(
                    widthType = PlusPanelStubShortcutConfig.WidthType.MATCH_PARENT,
                    height = stubHeight,
                )
            )
        )
    }

    override fun getStubConfig(): PlusPanelStubConfig = stubConfigLazy.value
}
