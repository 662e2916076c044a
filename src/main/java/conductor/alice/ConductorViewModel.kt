/*
 * Runs an AI chat screen. It watches a feature flag, a content restriction and a paywall state,
 * and while all three allow it, it builds a chat component step by step and reports progress
 * through ConductorState. Setup is a chain of callbacks: a network check, quarkManager.setup,
 * startQuark, then setupAliceChat. setupAliceChat attaches capabilities, gets a controller, may
 * bind a book deeplink, watches the load state and authenticates before it publishes the view.
 * Every failing step sets isError and clears isLoading, and releaseResources tears everything down
 * when the conditions turn off, on restart and in onCleared.
 */
package conductor.alice

import android.view.View
import app.capabilities.ComponentProvider
import app.characters.ui.CharactersStateProvider
import app.content.ContentAccess
import app.contract.StateHandler
import app.errors.CapabilityException
import app.network8.NetworkChecker
import app.platform.DeviceInfo
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import books.BooksCapability
import books.BooksState
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.conductor.api.domain.AliceDeeplink
import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams
import com.lanvivan.conductor.impl.presentation.alice.AliceCapabilityConnector
import com.lanvivan.conductor.impl.presentation.alice.AliceWebViewFactory
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.google.gson.Gson
import com.yandex.quark.webchat.WebChatFeature
import dagger.hilt.android.lifecycle.HiltViewModel
import deeplink.DeeplinkSubscriber
import deeplink2.ChatDirection
import deeplink2.Deeplink2
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import loadstate.LoadState
import quark.QuarkManager
import resources.format.ResourceStringProvider
import state2.StateHolder
import webchat.WebChatManager

/**
 * Screen state for ConductorViewModel. view stays null until authentication succeeds, and every
 * failure path sets isLoading false and isError true in one update.
 */
data class ConductorState(
    val view: View? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isAiEnabled: Boolean = false,
    val isMiniPanelVisible: Boolean = false,
)

/**
 * Setup starts only through observeAiEnabled or restart, since those are the only callers of
 * initializeQuark.
 */
@HiltViewModel
internal class ConductorViewModel @Inject constructor(
    private val aliceManager: AliceCapabilityConnector,
    private val aliceWebViewFactory: AliceWebViewFactory,
    private val childContentRestrictionManager: ContentAccess,
    private val deeplinkQuarkModuleManager: DeeplinkSubscriber,
    private val flagsManager: FlagsManager,
    private val quarkManager: QuarkManager,
    private val webChatManager: WebChatManager,
    private val conductorPaywallStateManager: CharactersStateProvider,
    private val analyticsHelper: EvgenAnalytics,
    private val stringResourcesProvider: ResourceStringProvider,
    private val booksModule: BooksCapability,
    private val gson: Gson,
    private val networkUtils: NetworkChecker,
    miniPanelSharedController: StateHandler,
    savedStateHandle: SavedStateHandle,
) : StateHolder<ConductorState>(ConductorState()) {
    /**
     * Collector of the combined enable conditions, kept so that observeAiEnabled can skip a second
     * subscription while this one is active.
     */
    private var flagsJob: Job? = null
    /**
     * Collector of the current controller's load state. Each setupAliceChat call replaces it, and
     * releaseResources cancels it.
     */
    private var webChatJob: Job? = null
    /**
     * Pending loading timeout. It is cancelled when the controller leaves the INSTANCE loading
     * state or when resources are released.
     */
    private var loaderTimeoutJob: Job? = null

    /**
     * Book parameters passed under EXTRA_BOOK_CHARACTERS. When none were given this is null, and
     * setupAliceChat then applies no books state and binds no deeplink.
     */
    private val lansaLixParams: LansaLixParams? =
        savedStateHandle.get<LansaLixParams>(EXTRA_BOOK_CHARACTERS)

    init {
        Logger.d(TAG) { "$savedStateHandle" }
        Logger.d(TAG) { "${savedStateHandle.keys()}" }
        // Logs every saved-state entry. Nothing in this loop changes state.
        for (key in savedStateHandle.keys()) {
            Logger.d(TAG) { "$key ${savedStateHandle.get<Any>(key)}" }
        }

        // Copies the shared mini panel visibility into the screen state for the life of the view
        // model. The emitted value is cast to Boolean, so a value of any other type throws
        // ClassCastException.
        miniPanelSharedController
            .getState()
            .onEach { isVisible ->
                update {
                    it.copy(isMiniPanelVisible = isVisible as Boolean)
                }
            }
            .launchIn(viewModelScope)
    }

    fun observeAiEnabled() {
        // Returns early while an earlier subscription is still active, so repeated calls do not
        // stack collectors that would each start and release the chat.
        flagsJob
            ?.takeIf {
                it.isActive
            }
            ?.run {
                return
            }

        // The chat is enabled only when the flag is on, there is no child restriction, the paywall
        // value is false, and either DeviceInfo.isOnyxDevice is false or isOnyxElegy is true.
        // Example: flag true, restriction false, paywall false and isOnyxDevice false gives true,
        // while the same inputs with paywall true give false.
        flagsJob = combine(
            flagsManager.observe(flag = FlagsManager.Flag.AI_ENABLED),
            childContentRestrictionManager.getStateFlow(),
            conductorPaywallStateManager.states()
        ) { isAiEnabled, isChildRestricted, paywall ->
            isAiEnabled && !(isChildRestricted as Boolean) && !(paywall as Boolean) && (!DeviceInfo.isOnyxDevice() || DeviceInfo.isOnyxElegy())
        }.distinctUntilChanged()
            .onEach { isEnabled ->
                update {
                    it.copy(isAiEnabled = isEnabled)
                }
                // Because of distinctUntilChanged, setup or teardown runs only on the first value
                // and on each change, so a repeated true does not rebuild a running chat.
                if (isEnabled) {
                    initializeQuark()
                } else {
                    releaseResources()
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Marks loading first, then tears down and rebuilds. With no network, initializeQuark replaces
     * this at once with the error state. isError is not reset here, and only a later loaded state
     * or a successful authentication clears it.
     */
    fun restart() {
        update {
            it.copy(isLoading = true)
        }
        releaseResources()
        initializeQuark()
    }

    /**
     * Releases the chat components and stops the enable-conditions collector.
     */
    override fun onCleared() {
        super.onCleared()
        releaseResources()
        flagsJob?.cancel()
    }

    private fun releaseResources() {
        // The jobs are cancelled before the components are torn down, so no old timeout fires and
        // no load state from the old controller reaches the screen state afterwards.
        loaderTimeoutJob?.cancel()
        webChatJob?.cancel()
        webChatManager.reset()
        aliceManager.release()
        aliceWebViewFactory.dispose()
        deeplinkQuarkModuleManager.unsubscribe()
        quarkManager.dispose()
    }

    private fun initializeQuark() {
        Logger.d(TAG) { "initializing Quark" }
        // Without a network nothing is created. The connection error goes to analytics and the
        // error state is shown at once.
        if (!networkUtils.isNetworkAvailable()) {
            trackConnectionError()
            update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
            return
        }

        update {
            it.copy(isLoading = true)
        }
        // The module is created in viewModelScope and captured by the success callback, so
        // setupAliceChat receives this same instance once setup succeeds.
        val webChatModule = webChatManager.getWebChatModule(viewModelScope)
        quarkManager.setup(
            webChatModule = webChatModule,
            onSuccessSetup = {
                setupQuark(
                    webChatModule = webChatModule
                )
            },
            onFailedSetup = { error ->
                onWebChatError(error)
            }
        )
    }

    /**
     * Second stage: on success the capabilities are passed on to setupAliceChat, and on failure
     * the error state is shown.
     */
    private fun setupQuark(webChatModule: WebChatFeature) {
        quarkManager.startQuark(
            onStartQuarkSuccess = { onCapabilitiesReady(it, webChatModule) },
            onStartQuarkFailure = { onQuarkError(it) }
        )
    }

    private fun onCapabilitiesReady(
        capabilities: ComponentProvider,
        webChatModule: WebChatFeature
    ) {
        setupAliceChat(capabilities, webChatModule)
    }

    /**
     * Logs the failure and shows the error state. Unlike the no-network branch, it sends nothing
     * to analytics.
     */
    private fun onQuarkError(error: CapabilityException) {
        Logger.e(TAG) { "${error.message}" }
        update {
            it.copy(
                isLoading = false,
                isError = true
            )
        }
    }

    private fun setupAliceChat(
        capabilities: ComponentProvider,
        webChatModule: WebChatFeature,
    ) {
        Logger.d(TAG) {
            "setupAliceChat: capabilities=$capabilities \n" +
                "webChatModule=$webChatModule "
        }
        aliceManager.attach(capabilities)
        // The factory provides the controller for the module's state. This one controller gets the
        // deeplink, is observed, and is later turned into the view.
        val getOrCreateController = webChatModule.state.let {
            aliceWebViewFactory.getOrCreateController(it)
        }
        // On a book screen, the books session receives the state built by map. A deeplink is also
        // bound, holding one client_action directive whose text is the localized prompt with the
        // book title filled in. Both happen before the load state is observed and before
        // authentication.
        lansaLixParams?.let { bookParams ->
            booksModule.getSession().applyBooksState(map(bookParams))
            gson.toJson(
                AliceDeeplink(
                    objects = listOf(
                        AliceDeeplink.Directive(
                            type = "type",
                            name = "client_action",
                            payload = AliceDeeplink.Directive.TextDirectivePayload(
                                text = stringResourcesProvider.getString(
                                    R.string.tell_about_characters_in_book,
                                    bookParams.title
                                )
                            )
                        )
                    )
                )
            ).let { deeplink ->
                Logger.d(TAG) { "setupAliceChat: deeplink=$deeplink" }
                getOrCreateController.bind(
                    Deeplink2.WebChatDeeplink(
                        ChatDirection.Chat(
                            aliceDeeplink = deeplink
                        )
                    )
                )
            }
        }
        // Each setup replaces webChatJob. The previous collector is stopped only in
        // releaseResources, which restart and the enable flow call first.
        webChatJob = getOrCreateController.getStateFlow()
            .onEach { state ->
                Logger.d(TAG) { "WebChatViewController state: $state (${getOrCreateController})" }

                // Only the INSTANCE loading state is exempt. Any other state, including other
                // LoadingState values, cancels a pending timeout before the checks below may start
                // a new one.
                if (state != LoadState.LoadingState.INSTANCE) {
                    loaderTimeoutJob?.cancel()
                }

                // Loading that does not finish within the timeout is shown as an error
                if (state is LoadState.LoadingState) {
                    loaderTimeoutJob = viewModelScope.launch {
                        // Five seconds, in milliseconds.
                        delay(5000)
                        update {
                            it.copy(
                                isLoading = false,
                                isError = true
                            )
                        }
                    }
                }

                // A page that fails to load is a failure of the chat: the error state shows, whose retry sets the
                // chat up again.
                if (state is LoadState.ErrorState) {
                    update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }

                if (state is LoadState.LoadedState) {
                    // Waits the configured loader delay before hiding the loader. The collector
                    // suspends here, so the next state is handled only after the delay ends.
                    delay(Preferences.conductorLoaderDelay)
                    update {
                        it.copy(
                            isLoading = false,
                            isError = false
                        )
                    }
                }
            }
            .launchIn(viewModelScope)

        // Runs when authentication succeeds. It builds the view from the controller and publishes
        // it, and clears isError. isLoading is left for the loaded state to clear.
        val onSuccess = {
            val alice = aliceWebViewFactory.getOrCreateView(getOrCreateController)
            update {
                it.copy(
                    view = alice,
                    isError = false
                )
            }
        }
        // A failed authentication ends in the same error state as the other failures.
        webChatManager.authenticate(
            capabilities = capabilities,
            coroutineScope = viewModelScope,
            onAuthenticationSuccess = onSuccess,
            onAuthenticationFailed = {
                onAliceChatFailed()
            }
        )
    }

    private fun onAliceChatFailed() {
        update {
            it.copy(
                isLoading = false,
                isError = true
            )
        }
    }

    /**
     * A failed quarkManager setup is handled like a failed start: it is logged, then the error
     * state is shown.
     */
    private fun onWebChatError(error: CapabilityException) {
        Logger.e(TAG) { "${error.message}" }
        update {
            it.copy(
                isLoading = false,
                isError = true
            )
        }
    }

    /**
     * Reports a connection error for the AI chat page. Only the no-network branch of
     * initializeQuark calls it.
     */
    private fun trackConnectionError() {
        analyticsHelper.sendErrorRaised(
            pageId = EvgenAnalytics.PageId.AiChatScreen,
            errorType = EvgenAnalytics.ErrorType.ConnectionError
        )
    }

    companion object {
        private const val TAG = "ConductorViewModel"
        /**
         * Saved-state key for the book parameters read into lansaLixParams.
         */
        private const val EXTRA_BOOK_CHARACTERS = "EXTRA_BOOK_CHARACTERS"

        /**
         * A missing documentId becomes an empty string. A missing cfi also becomes an empty string.
         */
        private fun map(params: LansaLixParams): BooksState {
            // The scenario is always characters. bookId is passed through unchanged, and cfi is
            // converted with toString.
            return BooksState(
                scenario = "characters",
                textBook = BooksState.TextBookData(
                    bookUuid = params.bookId,
                    documentUuid = params.documentId.orEmpty(),
                    cfi = params.cfi?.toString().orEmpty()
                )
            )
        }
    }
}
