/*
 * Packs an exception into a new Bundle as a Serializable under the key "exception".
 */
package com.yandex.passport.internal.provider;

import android.os.Bundle;

public abstract class ExceptionBundles {

    public static Bundle exceptionToBundle(Exception exception) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("exception", exception);
        return bundle;
    }

}
