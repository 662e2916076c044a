/*
 * Presents a family-aware panel view. It owns the PanelView, starts loading when that view is
 * attached to a window and stops when it is detached. While attached, it observes the panel for
 * panelId and binds each successful result, then keeps the panel in sync with the theme,
 * auth/family and balance streams. It also publishes a LoadState through state. Shortcut clicks go
 * to the shortcut repository; a shared family shortcut first tries to fetch and load the
 * invitation and falls back to a plain shortcut update on failure.
 */
package panel.family

import android.content.Context
import android.view.View
import app.asyncstate.AsyncState
import app.dispatchers.DispatchersProvider
import app.imageloader.ImageLoader
import app.loading2.AmountState
import app.loading2.FamilyState
import app.logging4.Logger2
import app.panel.loading.ConfigProvider
import app.panel.loading.LoadingAnimationProvider
import app.panel.shortcut.ClickAnalyticsSink
import app.panel.shortcut.ShortcutAnalyticsSink
import app.plus.shortcuts.ShortcutRepository
import app.repository.PanelRepository
import app.repository.PlusStateRepository
import app.repository.UserRepository
import balance.state.BalanceState
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import com.yandex.plus.ui.core.theme.PlusTheme
import family.AuthState
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import panel.Panel
import plus.panel.ui.LoadState
import plus.panel.ui.PanelView
import plus.panel.ui.PlusPanelViewManager
import ui.colors.ThemedContextWrapper

/**
 * Parameters without val are used only to build the view.
 */
internal class FamilyPanelPresenter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val themeStateFlow: StateFlow<PlusTheme>,
    private val dailyViewStat: ShortcutAnalyticsSink,
    private val themeContextConverter: ThemedContextWrapper,

    panelLoadingAnimationProvider: LoadingAnimationProvider,
    brandType: PlusSdkBrandType,
    private val panelRepository: PanelRepository,
    private val userRepository: UserRepository,
    private val plusStateRepository: PlusStateRepository,
    private val panelId: String?,
    private val panelRouter: ShortcutRepository,
    private val panelViewStat: ClickAnalyticsSink,
    withLoadingAnimation: Boolean,
    private val familyEnabled: Boolean,

    private val dispatchersProvider: DispatchersProvider,
) : PlusPanelViewManager {

    private companion object;

    /**
     * Lives from attach to detach and is null before the first attach and after each detach; every
     * launch through scope?. is then skipped, so work requested while detached is dropped.
     */
    private var scope: CoroutineScope? = null

    /**
     * Starts at Initial and is moved to Loading, Success or Error only by loadPanelContent.
     */
    private val mutableState = MutableStateFlow<LoadState>(LoadState.Initial)
    override val state: StateFlow<LoadState>
        get() = mutableState

    /**
     * The loading animation provider is passed only when withLoadingAnimation is true and is null
     * otherwise; banner view events go straight to the click analytics sink.
     */
    override val view: PanelView = PanelView(
        context = context,
        themeStateFlow = themeStateFlow,
        themeContextConverter = themeContextConverter,
        imageLoader = imageLoader,
        configProvider = ConfigProvider(dispatchersProvider.ioDispatcher),
        brandType = brandType,
        dailyViewStat = dailyViewStat,
        familyEnabled = familyEnabled,
        loadingAnimationProvider = panelLoadingAnimationProvider.takeIf { withLoadingAnimation },
        coroutineScope = dispatchersProvider.ioDispatcher,
        computationDispatcher = dispatchersProvider.computationDispatcher,
        onShortcutClick = ::onShortcutClick,
        onFamilyShortcutClickListener = ::onFamilyShortcutClick,
        onBannerViewListener = panelViewStat::reportShortcutEvent,
    )

    /**
     * The symbols are read, changed and written back because the getter returns a copy; all other
     * symbols, including the decimal separator, follow the default locale.
     */
    private val decimalFormat = DecimalFormat().apply {
        val symbols = decimalFormatSymbols
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }

    /**
     * Rounds half-up to two decimals and drops trailing zeros before grouping. For example,
     * 12345.678 becomes 12345.68 and is shown as "12 345.68" with the locale's decimal separator,
     * while 10.50 becomes 10.5.
     */
    private fun formatAmount(balance: BalanceState.Balance): String {
        val formatAmount =
            BigDecimal(balance.amount.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
        return decimalFormat.format(formatAmount)
    }

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A fresh Job on every attach lets loading start again after the previous scope
                // was cancelled by a detach.
                val scope = CoroutineScope(dispatchersProvider.mainDispatcher + Job())
                this@FamilyPanelPresenter.scope = scope
                loadPanelContent()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Cancelling stops the panel observation, its child collectors and any pending
                // click coroutines.
                scope?.cancel()
                scope = null
            }
        })
    }

    /**
     * Fetches and then refreshes the panel for panelId; the results reach the view only through
     * observePanel in loadPanelContent.
     */
    override suspend fun loadPanel() {
        panelRepository.fetchPanel(panelId)
        panelRepository.refreshPanel(panelId)
    }

    /**
     * getOrThrow turns a failed result into an exception, and check throws IllegalStateException
     * when loadShortcuts returns false. Either case leads to the fallback onShortcutClick(action).
     */
    private suspend fun acceptFamilyInvitationImpl(action: ShortcutAction) {
        try {
            val invitation = userRepository.getFamilyInvitation(null, null).getOrThrow()
            check(panelRouter.loadShortcuts(invitation))
        } catch (e: TimeoutCancellationException) {
            // A timeout counts as a failure; any other cancellation is passed on.
            Logger2.e(PlusLogTag.SDK, "Failed receiving family invitation", e)
            onShortcutClick(action)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.e(PlusLogTag.SDK, "Failed receiving family invitation", e)
            onShortcutClick(action)
        }
    }

    /**
     * Counts items across all sections. A null panel or null sections give 0 and so false, while
     * sections holding 2 and 0 items give 2 and so true.
     */
    private fun hasAnyItems(panel: Panel?): Boolean {
        val sections = (panel?.sections)
        return sections
            ?.sumOf { section -> section.items.size } ?: 0 > 0
    }

    private fun loadPanelContent() {
        scope?.launch {
            // collectLatest cancels the work for the previous result, including the three
            // collectors below, whenever a new result arrives.
            panelRepository.observePanel(panelId).collectLatest { result ->
                when (result) {
                    is AsyncState.LoadingState -> {
                        view.showLoadingSection()
                        mutableState.value = LoadState.Loading
                    }

                    is AsyncState.SuccessState -> {
                        val panel = result.value
                        view.bindPanel(panel)
                        mutableState.value = LoadState.Success(hasAnyItems(panel))
                        // coroutineScope suspends until all three children finish, so the
                        // collectors keep the view updated for as long as this result is the
                        // latest.
                        coroutineScope {
                            launch {
                                themeStateFlow.collect { theme ->
                                    view.refreshSections(panel, theme)
                                }
                            }
                            launch {
                                // Errors and unauthorized users both map to a loaded state with no
                                // family.
                                userRepository.observeAuthState().collect { state ->
                                    val familyState = when (state) {
                                        is AsyncState.LoadingState -> FamilyState.Loading
                                        is AsyncState.ErrorState -> FamilyState.Loaded(null)
                                        is AsyncState.SuccessState -> when (val authState = state.value) {
                                            is AuthState.Authorized -> FamilyState.Loaded(
                                                authState.family
                                            )

                                            is AuthState.Unauthorized -> FamilyState.Loaded(null)
                                        }
                                    }
                                    view.updateFamily(familyState)
                                }
                            }
                            launch {
                                // Loading and errors show an empty amount; a success without a
                                // balance shows a fixed placeholder instead of a number.
                                plusStateRepository.observeBalance().collect { state ->
                                    val amountState = when (state) {
                                        is AsyncState.ErrorState -> AmountState.Empty
                                        is AsyncState.LoadingState -> AmountState.Empty
                                        is AsyncState.SuccessState -> AmountState.Text(
                                            state.value.balance?.let { formatAmount(it) } ?: "–"
                                        )
                                    }
                                    view.updateBalance(amountState)
                                }
                            }
                        }
                    }

                    is AsyncState.ErrorState -> {
                        // Publishes the error with the throwable and removes the sections from the
                        // view.
                        mutableState.value = LoadState.Error("", throwable = result.throwable)
                        view.clearSections()
                    }
                }
            }
        }
    }

    private fun onFamilyShortcutClick(
        action: ShortcutAction,
        share: Boolean,
    ) {
        Logger2.d(PlusLogTag.SDK, "onFamilyShortcutClick action=$action share=$share")
        // A share click runs the invitation flow, which itself falls back to onShortcutClick on
        // failure; any other click updates the shortcut directly.
        if (share) {
            scope?.launch {
                acceptFamilyInvitationImpl(action)
            }
        } else {
            onShortcutClick(action)
        }
    }

    private fun onShortcutClick(action: ShortcutAction?) {
        // A null action does nothing, and so does any click while the view is detached, because
        // scope is null then.
        if (action != null) {
            scope?.launch {
                panelRouter.updateShortcut(action)
            }
        }
    }

}
