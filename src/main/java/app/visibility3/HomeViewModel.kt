/*
 * Builds a new panel presenter on each create call by wiring the injected repositories, analytics
 * sinks, theme, locale and animation sources into FamilyPanelPresenter. The view model holds no
 * state of its own beyond these dependencies.
 */
package app.visibility3

import android.content.Context
import app.panel.shortcut.ClickAnalyticsSink
import app.panel.shortcut.ShortcutAnalyticsSink
import app.plus.shortcuts.ShortcutRepository
import app.support.AttrResolver
import panel.family.FamilyPanelPresenter
import plus.panel.ui.HomeFeature
import plus.panel.ui.PlusPanelViewManager
import dispatchers.DispatchersProvider
import brand.BrandTypeProvider
import image.loader2.ImageLoader
import kotlinx.coroutines.flow.StateFlow
import locale.extensions.LocaleProvider
import repository.PanelRepository
import repository.PlusStateRepository
import repository.UserRepository
import ui.colors.ThemedContextWrapper

class HomeViewModel(
    private val imageLoader: ImageLoader,
    private val themeStateFlow: StateFlow<Theme>,
    private val panelRepository: PanelRepository,
    private val userRepository: UserRepository,
    private val plusStateRepository: PlusStateRepository,
    private val panelRouter: ShortcutRepository,
    private val panelViewStat: ClickAnalyticsSink,
    private val dailyViewStat: ShortcutAnalyticsSink,
    private val themeContextConverter: ThemedContextWrapper,
    private val panelLoadingAnimationProvider: ListenerProvider,
    private val localeProvider: LocaleProvider,
    private val brandTypeProvider: BrandTypeProvider,
    private val isDailyWidgetAnimationEnabled: () -> Boolean,
    private val dispatchersProvider: DispatchersProvider,
) : HomeFeature {
    /**
     * The style resolver is built from the given context and the locale current at this call. The
     * brand type and the animation flag are also read now, so each presenter keeps the values from
     * its own creation. Arguments go by position, so their order must match the presenter's
     * constructor; panelId may be null and is passed on unchanged.
     */
    override fun create(context: Context, panelId: String?, isOwner: Boolean): PlusPanelViewManager {
        val styleResolver = AttrResolver.resolve(context, localeProvider.getLocale())
        return FamilyPanelPresenter(
            styleResolver,
            imageLoader,
            themeStateFlow,
            dailyViewStat,
            themeContextConverter,
            panelLoadingAnimationProvider,
            brandTypeProvider.getBrandType(),
            panelRepository,
            userRepository,
            plusStateRepository,
            panelId,
            panelRouter,
            panelViewStat,
            isOwner,
            isDailyWidgetAnimationEnabled(),
            dispatchersProvider,
        )
    }
}
