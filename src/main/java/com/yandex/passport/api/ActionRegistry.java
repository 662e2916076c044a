package com.yandex.passport.api;

import contract.ResultContract;

/**
 * SDK result contracts.
 */
public interface ActionRegistry {

    ResultContract getLoginContract();

    ResultContract getLogoutContract();

    ResultContract getChangeContract();

    ResultContract getUidContract();

    ResultContract getSocialContract();

    ResultContract getFilteredContract();

    ResultContract getAccountInfoContract();

    ResultContract getProgressContract();

    ResultContract getExtrasProgressContract();

    ResultContract getUidProgressContract();

    ResultContract getFlagsContract();

    ResultContract getUriContract();

    ResultContract getMessageContract();

    ResultContract getEmptyContract();

    ResultContract getUidThemeContract();

    ResultContract getAccountRequestContract();

    ResultContract getSocialAuthContract();
}
