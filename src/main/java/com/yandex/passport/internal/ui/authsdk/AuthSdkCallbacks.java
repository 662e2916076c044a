/*
 * Receiver interface for the controller's actions: each AuthSdkAction in AuthSdkController calls
 * exactly one of these methods, passing along the account, result, permissions or error it was
 * built with.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.ui.EventError;

interface AuthSdkCallbacks {
    void onAccountSelected(ModernAccount account);
    void onPermissionsRequired(ExternalApplicationPermissionsResult result, ModernAccount account);
    void onResult(AuthSdkResultContainer result);
    void onCancel();
    void onFinish();
    void onError(EventError error, ModernAccount account);
}
