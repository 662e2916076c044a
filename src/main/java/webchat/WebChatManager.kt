/*
 * Sets up an embedded web chat. It hands the profile id and account token to the chat client,
 * derives a light or dark theme flow, and builds the chat feature once, caching it until reset
 * clears it. getWebChatModule wires the injected URL factory, URI handler and logger, plus locally
 * built view, cookie and settings objects, into WebChatFeature.createFeature, with a theme flow
 * from themeState. authenticate is called separately, and its result arrives through a success or
 * failure callback rather than as a return value.
 */
package webchat

import android.content.Context
import app.account.AccountInfo
import app.capabilities.ComponentProvider
import app.launcher.Fetcher
import app.logging.level.Logger2
import app.match.foldWithDefault
import app.match.getOrDefault
import app.match.getOrElse
import app.account2.AuthorizationUrlFactory
import app.platform.DeviceInfo
import auth.SessionManager
import com.lanvivan.common.android.observeNightMode
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.enpoint.Endpoint
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.quark.contracts.theme.ThemeMode
import com.yandex.quark.utils.AsyncSource
import com.yandex.quark.utils.Outcome
import com.yandex.quark.webchat.WebChatDependencies
import com.yandex.quark.webchat.WebChatFeature
import com.yandex.quark.webchat.params.WebChatParams
import properties.InitialProperties
import theme.ThemeArgs
import uri.UriHandler
import alice.chat.settings.ChatView
import cookie.CookieStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import chatsettings.ChatSettingsImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loadstate.ViewFactory
import loadstate.ViewFlags
import telemetry2.NoopEventListener

class WebChatManager @Inject constructor(
    private val authorizationUrlFactory: AuthorizationUrlFactory,
    private val passportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,

    private val logger: Logger2,

    private val urlOpener: UriHandler,
    @ApplicationContext private val appContext: Context,
) {

    /**
     * Holds the last feature built by getWebChatModule. It is null before the first call and after
     * reset, which makes the next call build a fresh one.
     */
    private var webChatModule: WebChatFeature? = null

    fun authenticate(
        capabilities: ComponentProvider,
        coroutineScope: CoroutineScope,
        onAuthenticationSuccess: () -> Unit,
        onAuthenticationFailed: () -> Unit,

    ) {
        coroutineScope.launch {
            val accountAuthenticator = capabilities.client
            // A missing profile uuid becomes an empty string instead of null.
            val uuid = ProfileInfoManager.profile.uuid.orEmpty()
            // A thrown error during the token lookup is caught here, and the token falls back to
            // an empty string, so the account info is still sent instead of the coroutine failing.
            val tokenResult = runCatching { passportApi
                .getToken(sessionManager.currentUid()) }
            val token = tokenResult.getOrNull()?.value.orEmpty()
            // The client reports an Outcome, and logAuthResult logs it and maps it to the caller's
            // failure or success callback.
            accountAuthenticator.provideAccountInfoAsync(AccountInfo(uuid, token)) {
                logAuthResult(onAuthenticationFailed, onAuthenticationSuccess, it)
            }
        }
    }

    private fun logAuthResult(
        onAuthenticationFailed: () -> Unit,
        onAuthenticationSuccess: () -> Unit,
        result: Outcome,
    ) {
        Logger.d("authenticateChat: $result", TAG)
        when (result) {
            is Outcome.Failure -> onAuthenticationFailed()
            is Outcome.Success -> onAuthenticationSuccess()
        }

    }

    /**
     * Each call makes a new flow wrapped in ThemeArgs. Off Onyx devices the flow starts collecting
     * at once, because of SharingStarted.Eagerly, and keeps running until the given scope ends.
     */
    fun themeState(coroutineScope: CoroutineScope): ThemeArgs {
        // On Onyx devices the theme is pinned to Light and ignores both the app preference and
        // system night mode.
        val themeState = if (DeviceInfo.isOnyxDevice()) {
            MutableStateFlow(
                ThemeMode.Light,
            )
        } else {
            with(Preferences) {
                // combine emits only after both the preference and night-mode sources have
                // produced a value. Until then the state holds the Light initial value given to
                // stateIn.
                combine(
                    observePref(Preferences::applicationTheme),
                    appContext.observeNightMode(),
                ) { appTheme, isSystemThemeDark ->
                    with(appTheme) {
                        when (this) {
                            // SYSTEM follows the system night mode, so switching the device to
                            // dark while the preference is SYSTEM emits Dark. LIGHT and DARK
                            // ignore the system setting.
                            Preferences.AppTheme.SYSTEM -> if (isSystemThemeDark) {
                                ThemeMode.Dark
                            } else {
                                ThemeMode.Light
                            }

                            Preferences.AppTheme.LIGHT -> ThemeMode.Light
                            Preferences.AppTheme.DARK -> ThemeMode.Dark
                        }
                            .also { Logger.d("onThemeChanged: $appTheme $it isSystemThemeDark=$isSystemThemeDark", TAG) }
                    }
                }
            }
                .stateIn(coroutineScope, SharingStarted.Eagerly, ThemeMode.Light)
        }
        return ThemeArgs(themeState)
    }

    /**
     * Returns the cached feature if there is one, ignoring the scope passed in. Otherwise it
     * builds, caches and returns a new one tied to this scope and its theme flow.
     */
    fun getWebChatModule(coroutineScope: CoroutineScope): WebChatFeature {
        webChatModule?.let {
            Logger.d("getWebChatModule: returning existing module", TAG)
            return it
        }
        Logger.d("getWebChatModule: creating new module", TAG)
        val initialOverrides = InitialProperties(
            source = "books",
        )
        val themeArgs = themeState(coroutineScope)
        val dependencies = WebChatDependencies(
            authorizationUrlFactory = authorizationUrlFactory,
            fileChooserLauncher = Fetcher.Factory.create(logger),
            initialProperties = initialOverrides,
            themeArgs = themeArgs,
        )

        // The view, cookie and settings objects are taken from the dependencies through these
        // helpers, and the lambdas build local objects of the same types.
        val authorizer = dependencies.webViewProvider.foldWithDefault { params ->
            createAuthorizer(params)
        }
        val tracker = dependencies.webCookieManager.getOrDefault { createTracker() }
        val chatSettingsImpl = dependencies.aliceChatSettingsDelegate.getOrElse { createNetworkDelegate() }
        val loader = AsyncSource.Factory.create()
        // The test endpoint points the chat at the assistant's stand-in on this machine.
        val webChatParams = WebChatParams(
            defaultUrl = ASSISTANT_TEST_URL.takeIf { TestHacks.endpoint == Endpoint.E2E_TEST },
            show_input = true,
            is_embedded = true,
        )
        // The chat params set a default URL only when the test endpoint is E2E_TEST and leave it
        // null otherwise. They also show the input field and mark the chat as embedded.
        return WebChatFeature.createFeature(
            context = appContext,
            coroutineScope = coroutineScope,
            webViewProvider = authorizer,
            cookieManager = tracker,
            authorizationUrlFactory = authorizationUrlFactory,
            fileChooserLauncher = dependencies.fileChooserLauncher,
            initialProperties = initialOverrides,
            aliceChatSettingsDelegate = chatSettingsImpl,
            webChatDynamicQueryParams = dependencies.webChatDynamicQueryParams,
            dispatchers = loader,
            webChatParams = webChatParams,
            themeArgs = themeArgs,
        ).also {
            // The module is stored only after createFeature returns. If that call throws, nothing
            // is cached and the next call tries again.
            webChatModule = it
        }
    }


    /**
     * Creates the chat's view factory with insets turned off and a NoopEventListener. The params
     * argument is not read.
     */
    private fun createAuthorizer(params: ViewFlags): ViewFactory {
        return ViewFactory.create(
            logger = logger,
            urlOpener = urlOpener,
            NoopEventListener(),
            insetsEnabled = false,
        )
    }

    private fun createTracker(): CookieStore {
        return CookieStore.create(logger)
    }

    private fun createNetworkDelegate(): ChatView {
        return ChatSettingsImpl()
    }

    /**
     * Drops the cached feature so the next getWebChatModule call builds a new one. It does not
     * stop a theme flow already started in an earlier scope.
     */
    fun reset() {
        webChatModule = null
    }

    companion object {
        private const val TAG = "WebChatManager"

        /** The assistant's web chat of the test endpoint, on this machine (stubs' AssistantStandIn). */
        const val ASSISTANT_TEST_URL = "http://localhost:8083"
    }

}
