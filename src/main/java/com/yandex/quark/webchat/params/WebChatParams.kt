package com.yandex.quark.webchat.params

/**
 * Класс, содержащий в себе параметры веб-чата
 *
 * @property shouldWaitAuthorizationBeforeInitialPageLoad специальный параметр, который заставляет отложить
 *           первоначальную загрузку страницы до авторизации
 *
 * @property unauthorizedUserAllowed Work mode of webchat for unauthorized users.
 *              Default value of this param is `false`.
 * @property defaultUrl If non-null, specifies the default url that will load in chatview.
 * @property customSessionId Пользовательский id сессии.
 * @property smartCookieRefresh [SmartCookieRefreshParams]
 * @property dialogSessionMode Параметризация поведения разных типов диалогов.
 * @property idleRefreshConfiguration - параметризация рефреша неактивного диалога
 */
public data class WebChatParams(
    public val shouldWaitAuthorizationBeforeInitialPageLoad: Boolean = true,
    public val unauthorizedUserAllowed: Boolean = false,
    public val defaultUrl: String? = null,
    public val customSessionId: String? = null,
    public val smartCookieRefresh: SmartCookieRefreshParams = SmartCookieRefreshParams(false, 0L, 0L, 0L, null),
    public val sharingParams: SharingParams = SharingParams(false, false),
    public val isScreenshotDetectionEnabled: Boolean = false,
    public val idleRefreshConfiguration: IdleRefreshConfiguration = IdleRefreshConfiguration.Disabled,
    public val dialogSessionMode: DialogSessionMode = DialogSessionMode.WEB,
    public val offlineConfig: OfflineConfig = OfflineConfig.Disabled,
    public val allowCommunicationWithWebViaProtobuf: Boolean = false,
    public val serverPermissionsCapabilityParams: ServerPermissionsCapabilityParams = ServerPermissionsCapabilityParams(false),
    public val authInvalidBridgeParams: AuthInvalidBridgeParams = AuthInvalidBridgeParams(),
    public val fileAttachByCapability: Boolean = false,
    public val useComposeCompatWebView: Boolean = false,
    public val useCapabilityLifecycleOwner: Boolean = false,
    public val promisedFeaturesCapabilities: Set<String> = emptySet(),
    public val enableChatDeeplinkFix: Boolean = false,
    // The chat page's input field and embedded mode, as WebChatManager asks for them.
    public val show_input: Boolean = false,
    public val is_embedded: Boolean = false,
) {

    /**
     * Holds one switch, with no default value, so every caller must state it.
     */
    public data class ServerPermissionsCapabilityParams(
        public val enabled: Boolean
    )

    /**
     * Retry settings for the auth invalid bridge; by default it is off. When on, with the defaults
     * the delays grow 2000, 4000, 8000 ms, stop growing at 8000, and give up after 5 retries.
     */
    public data class AuthInvalidBridgeParams(
        public val isEnabled: Boolean = false,
        public val backoffMinIntervalMs: Int = 2000,
        public val backoffMaxDelayMs: Int = 8000,
        public val backoffFailureMultiplier: Double = 2.0,
        public val backoffMaxRetries: Int = 5,
    )

    /**
     * No default values here; the outer default passes false, three zero times and a null
     * forceRefreshTime, so smart cookie refresh starts off.
     */
    public data class SmartCookieRefreshParams(
        public val isEnabled: Boolean,
        public val beforeExpiresTime: Long,
        public val noExpiresTime: Long,
        public val appInactiveTime: Long,
        public val forceRefreshTime: Long?,
    )

    /**
     * File sharing and text sharing are switched separately; the outer default turns both off.
     */
    public data class SharingParams(
        public val isFileSharingEnabled: Boolean,
        public val isTextSharingEnabled: Boolean,
    )

    /**
     * Which kind of dialog session to run; WEB is the default in the outer params.
     */
    public enum class DialogSessionMode {
        WEB,
        SPLIT,
        NATIVE
    }

    /**
     * Настройка рефреша неактивного диалога.
     */
    public sealed interface IdleRefreshConfiguration {
        /**
         * Перезагрузка отключена.
         */
        public data object Disabled : IdleRefreshConfiguration
    }

    /**
     * Sealed, so a when over it lists only Disabled and Enabled with no else branch; the outer
     * default is Disabled.
     */
    public sealed interface OfflineConfig {
        /**
         * Сценарий web offline отключен.
         */
        public data object Disabled : OfflineConfig
        /**
         * Оффлайн-экран включен.
         */
        public data object Enabled : OfflineConfig
    }
}
