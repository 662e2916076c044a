/*
 * Declares the flags the library looks up through ExperimentAwareFlagResolver, grouped by area:
 * encryption, push and diary, accounts and social sign-in, Compose screens, and the web (sloth)
 * pages. Each entry only pairs a key with a default; reading a value always goes through the
 * resolver. Four flag kinds appear here: BooleanFlag, IntFlag, JsonArrayFlag and EnumFlag. Most
 * boolean defaults are false, so a feature stays off until the resolver turns it on. The social
 * sign-in flags default to true and stay on unless the resolver turns them off.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.internal.ui.domik.webam.WebAmRegistrationType

/**
 * The library's switches and settings, each a flag that [ExperimentAwareFlagResolver] resolves
 * through the experiment layers; the defaults keep the plain (non-experimental) behaviour.
 */
internal object FeatureFlags {

    /**
     * Encryption switches, all off by default; the excluded models start as an empty list.
     */
    val cookieEncryption = BooleanFlag("cookie_encryption", false)
    val encryptionFlag = BooleanFlag("encryption", false)
    val secondaryEncryptionFlag = BooleanFlag("secondary_encryption", false)
    val encryptionExcludedModels = JsonArrayFlag("encryption_excluded_models", emptyList())
    val useThreadLocalCipher = BooleanFlag("use_thread_local_cipher", false)

    /**
     * Push and diary switches; the silent push interval defaults to 0.
     */
    val CO_TM_ENABLED = BooleanFlag("co_tm_enabled", false)
    val MAKE_TOKEN_MASTER_ENABLED = BooleanFlag("make_token_master_enabled", false)
    val ESIA_BINDING_APP_TO_APP_ENABLED = BooleanFlag("esia_binding_app_to_app_enabled", false)
    val SILENT_PUSH_ENABLED = BooleanFlag("silent_push_enabled", false)
    val SILENT_PUSH_INTERVAL = IntFlag("silent_push_interval", 0)
    val SILENT_PUSH_WEB_AUTH = BooleanFlag("silent_push_web_auth", false)
    val SILENT_PUSH_CODE_IN_NOTIFICATION = BooleanFlag("silent_push_code_in_notification", false)
    val DIARY_ENABLED = BooleanFlag("diary_enabled", false)

    /**
     * Account list, logout, deletion and social sign-in settings; social and its per-network flags
     * default to true.
     */
    val showMasterMembers = BooleanFlag("show_master_members", false)
    val showNotLoggedInMembers = BooleanFlag("show_not_logged_in_members", false)
    val notLoggedInFlag = BooleanFlag("not_logged_in", false)
    val enableMastersInRoundabout = BooleanFlag("enable_masters_in_roundabout", false)
    val allowEditProfileFromBouncer = BooleanFlag("allow_edit_profile_from_bouncer", false)
    val newLogoutFlow = BooleanFlag("new_logout_flow", false)
    val newDeleteAccount = BooleanFlag("new_delete_account", false)
    val socialFlag = BooleanFlag("social", true)
    val facebookFlag = BooleanFlag("social_facebook", true)
    val vkontakteFlag = BooleanFlag("social_vkontakte", true)
    val googleFlag = BooleanFlag("social_google", true)
    val socialFilterOverride = BooleanFlag("social_filter_override", false)
    val socialRegistrationDisabled = BooleanFlag("social_registration_disabled", false)
    val linkHandlingAutoLogin = BooleanFlag("link_handling_auto_login", false)
    val credentialManagerForAutoLogin = BooleanFlag("credential_manager_for_auto_login", false)
    /**
     * An empty JSON array by default, so no packages are listed unless the resolver supplies some.
     */
    val authSdkPackages = JsonArrayFlag("auth_sdk_packages", emptyList())
    /**
     * 24 * 60 * 60 * 1000 gives 86,400,000, which is one day counted in milliseconds.
     */
    val syncPeriod = IntFlag("sync_period", 24 * 60 * 60 * 1000)
    val alwaysAskForPermissions = BooleanFlag("always_ask_for_permissions", false)

    /**
     * Compose and web sign-in screen switches, all off by default.
     */
    val composeBouncer = BooleanFlag("compose_bouncer", false)
    val composeAccountUpgrader = BooleanFlag("compose_account_upgrader", false)
    val composeStandaloneSloth = BooleanFlag("compose_standalone_sloth", false)
    val composeManagingDevicesScreen = BooleanFlag("compose_managing_devices_screen", false)
    val useComposeLoginRouter = BooleanFlag("use_compose_login_router", false)
    val useComposeSloth = BooleanFlag("use_compose_sloth", false)
    val webAmEnabled = BooleanFlag("web_am_enabled", false)
    val popupSizeAnimation = BooleanFlag("popup_size_animation", false)

    /**
     * Sloth page features, all off by default.
     */
    val slothPhoneConfirmation = BooleanFlag("sloth_phone_confirmation", false)
    val slothSocialAuth = BooleanFlag("sloth_social_auth", false)
    val slothLiteAccounts = BooleanFlag("sloth_lite_accounts", false)
    val slothMagicLink = BooleanFlag("sloth_magic_link", false)
    val slothSmsRetriever = BooleanFlag("sloth_sms_retriever", false)
    val slothNeoPhonish = BooleanFlag("sloth_neo_phonish", false)
    val slothPasswordRestore = BooleanFlag("sloth_password_restore", false)
    val slothAccountList = BooleanFlag("sloth_account_list", false)
    val slothWebViewDebugging = BooleanFlag("sloth_web_view_debugging", false)
    // Written from its caller (sloth.SlothDependenciesFactory): the registration the web sign-in offers; a key of our own.
    val webAmRegistrationType = EnumFlag(
        "web_am_registration_type",
        WebAmRegistrationType.Portal,
        arrayOf<Enum<*>>(*WebAmRegistrationType.values()),
    )
}
