/*
 * Gives named read access to the feature flags. Each property asks FeatureFlagResolver on every
 * access with no caching, so two reads can differ if the registry changes in between. Some values
 * are compound: the no-CVV binding flag also needs isBindingPsp, and every isEvsaNix flag also
 * needs the private master switch. Telemetry is the only value read through SharedPreferences, so
 * it is a function that takes them rather than a property.
 */
package com.yandex.payment.sdk.feature.flags

import android.content.SharedPreferences

internal object FeatureFlags {
    /**
     * True only when both flags are on. For example, with the no-CVV flag on and BINDING_PSP_FLAG
     * off, the result is false.
     */
    val isNoCvvMirBindingWithPspEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.NO_CVV_MIR_BINDING) && isBindingPsp
    val isDebrandingEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.DEBRANDING_FLAG)
    val isBindCardMediatorRefactoringEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.BIND_CARD_MEDIATOR_REFACTORING)
    val isDkSelectViewModelRefactoringEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(
            FeatureFlag.DK_SELECT_VIEW_MODEL_REFACTORING
        )
    val isNoCvvMirPay: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.NO_CVV_MIR_PAY)

    val isCardNumberZeroValidationEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.CARD_NUMBER_ZERO_VALIDATION)

    val isCheckPaymentEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.ENABLE_CHECK_PAYMENT)

    val isPaymentStartAfterTopUpEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.IS_PAYMENT_START_AFTER_TOP_UP_FLAG)

    val isFullscreenEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.FULLSCREEN_FLAG)

    /**
     * Master switch: every isEvsaNix…Enabled flag except this one is false while it is off,
     * whatever that flag's own value.
     */
    private val isEvsaNixMasterEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_MASTER_FLAG)

    val isRestorePaymentApiForbidden: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.RESTORE_PAYMENT_API_FORBIDDEN)

    val isRetryBackgroundPollingEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.RETRY_BACKGROUND_POLLING)

    /**
     * The master check comes first, so when it is off, && short-circuits and the select flag is
     * never read. The same holds for each gated property below.
     */
    val isEvsaNixSelectEnabled: Boolean
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_SELECT_FLAG)

    val isEvsaNixExitEnabled: Boolean
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_EXIT_FLAG)

    /**
     * The Boolean type is inferred from the && expression, as in the declarations that follow
     * without an explicit type.
     */
    val isEvsaNixSbpEnabled
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_SBP_FLAG)

    val isEvsaNixResultEnabled
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_RESULT_FLAG)

    val isEvsaNixLicenseEnabled
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_LICENSE_FLAG)

    val isEvsaNixPreselectEnabled
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_PRESELECT_FLAG)

    val isEvsaNixBindEnabled
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_BIND_FLAG)

    val isEvsaNixChallengerEnabled
        get() = isEvsaNixMasterEnabled && FeatureFlagResolver.isEnabled(FeatureFlag.DIV_KIT_CHALLENGER_FLAG)

    /**
     * Besides its own use, this flag also gates isNoCvvMirBindingWithPspEnabled above.
     */
    val isBindingPsp get() = FeatureFlagResolver.isEnabled(FeatureFlag.BINDING_PSP_FLAG)

    val isNfcEnabled
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.ENABLE_NFC_FLAG)

    val isCardScannerEnabled
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.ENABLE_CARD_SCANNER_FLAG)

    /**
     * A telemetry value saved in the given preferences overrides the registry value and the flag's
     * default.
     */
    internal fun isTelemetryEnabled(sp: SharedPreferences): Boolean {
        return FeatureFlagResolver.isEnabledInPreferences(FeatureFlag.TELEMETRY_FLAG, sp)
    }

    val isWebviewCacheEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.WEBVIEW_CACHE)

    val isStaff: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.IS_STAFF)

    val isScreenShotAllowed: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.ALLOW_SCREEN_SHOT_FLAG)

    val isYandexBankTopUpEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.YANDEX_BANK_TOP_UP_FLAG)

    val isYandexBankPromotionEnabled: Boolean
        get() = FeatureFlagResolver.isEnabled(FeatureFlag.YANDEX_BANK_PROMOTION_FLAG)
}
