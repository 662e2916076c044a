/*
 * Gathers the SDK's ActivityResultContract instances, one getter per kind of screen, for use with
 * the AndroidX activity result API. All are raw types, so input and output types are only checked
 * at run time.
 */
package com.yandex.passport.api;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * SDK result contracts.
 */
public interface ActionRegistry {

    /**
     * Most names match an intent builder in PassportIntentFactory.
     */
    ActivityResultContract getLoginContract();

    ActivityResultContract getLogoutContract();

    ActivityResultContract getChangeContract();

    ActivityResultContract getUidContract();

    ActivityResultContract getSocialContract();

    ActivityResultContract getFilteredContract();

    ActivityResultContract getAccountInfoContract();

    ActivityResultContract getProgressContract();

    ActivityResultContract getExtrasProgressContract();

    ActivityResultContract getUidProgressContract();

    ActivityResultContract getFlagsContract();

    ActivityResultContract getUriContract();

    ActivityResultContract getMessageContract();

    ActivityResultContract getEmptyContract();

    ActivityResultContract getUidThemeContract();

    ActivityResultContract getAccountRequestContract();

    ActivityResultContract getSocialAuthContract();
}
