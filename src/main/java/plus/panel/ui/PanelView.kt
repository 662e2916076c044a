/*
 * Lays out a PanelModel as a vertical stack of section views, choosing plus card, full daily or
 * mini daily views by each section's type. bindPanel rebuilds the stack, reusing detached children
 * of matching classes before creating new ones, and binds each section or shows it loading.
 * refreshSections only rebinds existing children by position, so it depends on an earlier
 * bindPanel. updateBalance and updateFamily push account state into plus card sections, and
 * showLoadingSection replaces everything with one loading card.
 */
package plus.panel.ui

import account.BalanceState
import account.FamilyState
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import app.panel.shortcut.ShortcutAnalyticsSink
import app.panel.shortcut.ShortcutEvent
import awareness.AwarenessDetector
import awareness.PanelListener
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.home.core.design.R
import com.yandex.plus.home.feature.panel.internal.sections.DailyFullShortcutSection
import com.yandex.plus.home.feature.panel.internal.sections.DailyShortcutSection
import com.yandex.plus.home.feature.panel.internal.sections.PlusCardSection
import com.yandex.plus.home.feature.panel.internal.sections.PlusPanelSectionView
import com.yandex.plus.home.repository.api.model.panel.Section
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import com.yandex.plus.ui.core.theme.PlusTheme
import coroutines.CoroutineDispatcher
import images.ImageLoader
import kotlinx.coroutines.flow.StateFlow
import panel.PanelModel
import ui.colors.ThemedContextWrapper

/**
 * Most constructor arguments are only stored to be handed to the section views it creates; the
 * context is wrapped in the panel widget style before the layout is built.
 */
class PanelView(
    context: Context,
    private val themeStateFlow: StateFlow<PlusTheme>,
    private val themeContextConverter: ThemedContextWrapper,
    private val listener: PanelListener?,
    private val imageLoader: ImageLoader,
    private val awarenessDetector: AwarenessDetector,
    private val brandType: PlusSdkBrandType,
    private val dailyViewStat: ShortcutAnalyticsSink,
    private val familyEnabled: Boolean,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val onShortcutClicked: (ShortcutAction) -> Unit,
    private val onFamilyShortcutClicked: (ShortcutAction, Boolean) -> Unit,
    private val onShortcutAnalyticsEvent: (ShortcutEvent) -> Unit,
) : LinearLayoutCompat(
        ContextThemeWrapper(context, R.style.PlusSDK_Widget_Panel)
    ) {
    /**
     * Bottom margin in pixels that bindPanel places between consecutive sections.
     */
    private val flowGap = resources.getDimensionPixelSize(R.dimen.plus_sdk_panel_flow_gap)

    init {
        id = com.yandex.plus.home.feature.panel.R.id.plus_sdk_plus_panel_view
        orientation = VERTICAL
        // Only this container is left out of accessibility; its section views are still reported.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun createDailyFullView(): DailyFullShortcutSection {
        return DailyFullShortcutSection(
            context = context,
            imageLoader = imageLoader,
            brandType = brandType,
            themeState = themeStateFlow,
            themeContextConverter = themeContextConverter,
            awarenessDetector = awarenessDetector,
            dailyViewStat = dailyViewStat,
            listener = listener,
            familyEnabled = familyEnabled,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            onShortcutClicked = onShortcutClicked,
            onShortcutAnalyticsEvent = onShortcutAnalyticsEvent
        )
    }

    private fun createDailyMiniView(): DailyShortcutSection {
        return DailyShortcutSection(
            context = context,
            imageLoader = imageLoader,
            brandType = brandType,
            themeState = themeStateFlow,
            themeContextConverter = themeContextConverter,
            awarenessDetector = awarenessDetector,
            dailyViewStat = dailyViewStat,
            listener = listener,
            familyEnabled = familyEnabled,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher,
            onShortcutClicked = onShortcutClicked,
            onShortcutAnalyticsEvent = onShortcutAnalyticsEvent
        )
    }

    private fun createPlusCardView(): PlusCardSection {
        return PlusCardSection(
            context = context,
            imageLoader = imageLoader,
            brandType = brandType,
            themeState = themeStateFlow,
            themeContextConverter = themeContextConverter,
            listener = listener,
            awarenessDetector = awarenessDetector,
            mainDispatcher = mainDispatcher,
            onShortcutClicked = onShortcutClicked,
            onFamilyShortcutClicked = onFamilyShortcutClicked,
            onShortcutAnalyticsEvent = onShortcutAnalyticsEvent
        )
    }

    /**
     * Reuses a detached view from recycleMap when one of the exact class for the section type is
     * left, removing it from the list so it is not added twice; otherwise builds a new one.
     * Example: two PLUS_CARD sections and one old PlusCardSection give one reused card and one new
     * card.
     */
    private fun getOrCreateSectionView(
        recycleMap: MutableMap<Class<*>, MutableList<View>>,
        sectionType: Section.Type
    ): PlusPanelSectionView {
        return when (sectionType) {
            Section.Type.PLUS_CARD -> {
                val recycled = (recycleMap[PlusCardSection::class.java]?.removeLastOrNull()) as? PlusCardSection
                recycled ?: createPlusCardView()
            }
            Section.Type.DAILY_FULL -> {
                val recycled = (recycleMap[DailyFullShortcutSection::class.java]?.removeLastOrNull()) as? DailyFullShortcutSection
                recycled ?: createDailyFullView()
            }
            Section.Type.DAILY_MINI -> {
                val recycled = (recycleMap[DailyShortcutSection::class.java]?.removeLastOrNull()) as? DailyShortcutSection
                recycled ?: createDailyMiniView()
            }
        }
    }

    /**
     * Only plus card sections take balance updates; with none attached this does nothing.
     */
    fun updateBalance(balanceState: BalanceState) {
        children
            .filterIsInstance<PlusCardSection>()
            .forEach { section ->
                section.setBalance(balanceState)
            }
    }

    /**
     * Same pattern as updateBalance, applied to family state.
     */
    fun updateFamily(familyState: FamilyState) {
        children
            .filterIsInstance<PlusCardSection>()
            .forEach { section ->
                section.setFamily(familyState)
            }
    }

    fun clearSections() {
        removeAllViews()
    }

    fun bindPanel(panel: PanelModel) {
        // Current children are kept per class so they can be reused for the new sections.
        val recycleMap = HashMap<Class<*>, MutableList<View>>()
        // The children are collected before removeAllViews, since the views must be detached from
        // this parent before they can be added again.
        for (child in children) {
            recycleMap.getOrPut(child::class.java) { mutableListOf() }.add(child)
        }
        // Recycled views not claimed by any section stay in the map and are dropped when it goes
        // out of scope.
        removeAllViews()
        panel.sections.forEachIndexed { index, sectionModel ->
            val sectionView = getOrCreateSectionView(recycleMap, sectionModel.type)
            addView(
                /* child = */ sectionView,
                /* params = */ LayoutParams(
                    /* width = */ LayoutParams.MATCH_PARENT,
                    /* height = */ LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Every section but the last gets the gap below it: with three sections,
                    // lastIndex is 2, so indices 0 and 1 get margins and the last sits flush.
                    if (index < panel.sections.lastIndex) {
                        setMargins(0, 0, 0, flowGap)
                    }
                }
            )
            // The theme is applied from the flow's current value before content, for reused and
            // new views alike.
            sectionView.applyTheme(themeStateFlow.value)
            if (sectionModel.isLoading) {
                sectionView.showLoading()
            } else {
                sectionView.bind(panel, sectionModel)
            }
        }
    }

    /**
     * Always builds a fresh plus card rather than reusing one, and leaves it as the only child
     * until bindPanel replaces it.
     */
    fun showLoadingSection() {
        removeAllViews()
        createPlusCardView().also { section ->
            addView(
                /* child = */ section,
                /* width = */ LayoutParams.MATCH_PARENT,
                /* height = */ LayoutParams.WRAP_CONTENT
            )
            section.showLoading()
        }
    }

    /**
     * Rebinds the views already attached, matched to sections by position, without adding,
     * removing or reordering views; it does not compare section types, so it relies on a previous
     * bindPanel having built children in the same order.
     */
    fun refreshSections(panel: PanelModel, theme: PlusTheme) {
        panel.sections.forEachIndexed { index, sectionModel ->
            val sectionView = getChildAt(index) as? PlusPanelSectionView
            if (sectionView != null) {
                sectionView.applyTheme(theme)
                // Uses sectionModel.isLoading, so a loading view is bound once its data arrives.
                if (sectionModel.isLoading) {
                    sectionView.showLoading()
                } else {
                    sectionView.bind(panel, sectionModel)
                }
            }
        }
    }
}
