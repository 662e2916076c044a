/*
 * Pairs a deferred intent builder with a request code, so the intent is created only when a
 * Context is available.
 */
package com.yandex.passport.internal.ui.base;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.legacy.async.Mapper;

public class IntentRequest {

    private final Mapper intentCreator;
    private final int requestCode;

    public IntentRequest(Mapper intentCreator, int requestCode) {
        this.intentCreator = intentCreator;
        this.requestCode = requestCode;
    }

    public Intent createIntent(Context context) {
        try {
            // Any exception from the mapper is rethrown unchecked as IllegalStateException, with
            // the original exception as its cause.
            return (Intent) intentCreator.call(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getRequestCode() {
        return requestCode;
    }
}
