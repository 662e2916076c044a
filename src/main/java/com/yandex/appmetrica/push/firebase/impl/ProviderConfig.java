/*
 * Base for configs that supply four Firebase option values through abstract getters and bundle
 * them into FirebaseOptionsData. It keeps the context and a metadata key for subclasses, and
 * offers a parser for typed numeric metadata.
 */
package com.yandex.appmetrica.push.firebase.impl;

import android.content.Context;
import android.text.TextUtils;

import com.yandex.metrica.push.common.utils.CoreUtils;

abstract class ProviderConfig {

    private final Context context;
    private final String metaDataKey;

    /**
     * Accepts only the exact form "number:<value>" and returns the part after the colon, so
     * "number:123" gives "123". A null or empty string, "123", "text:1", "number:1:2" and
     * "number:" (split drops the trailing empty part) all give null.
     */
    String readNumberFromMetaData(Context context, String metaDataKey) {
        String metaData = CoreUtils.getStringFromMetaData(context, metaDataKey);
        if (!TextUtils.isEmpty(metaData)) {
            String[] numberTypeValues = metaData.split(":");
            if (numberTypeValues.length == 2 && "number".equals(numberTypeValues[0])) {
                return numberTypeValues[1];
            }
        }

        return null;
    }

    /**
     * Calls each abstract getter once, each time this runs, so subclass values are read when the
     * data is built.
     */
    FirebaseOptionsData createOptionsData() {
        return new FirebaseOptionsData(getApiKey(), getApplicationId(), getProjectId(), getStorageBucket());
    }

    ProviderConfig(Context context,
                   String metaDataKey) {
        this.context = context;
        this.metaDataKey = metaDataKey;
    }

    abstract String getApiKey();

    abstract String getApplicationId();

    abstract String getProjectId();

    abstract String getStorageBucket();

    Context getContext() {
        return context;
    }

    String getMetaDataKey() {
        return metaDataKey;
    }
}
