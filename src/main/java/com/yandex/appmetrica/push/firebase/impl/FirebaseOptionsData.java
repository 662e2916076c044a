/*
 * Holds four Firebase option strings and turns them into FirebaseOptions. The application and
 * project ids decide emptiness and validity, while the api key and storage bucket are optional.
 */
package com.yandex.appmetrica.push.firebase.impl;

import android.text.TextUtils;

import com.google.firebase.FirebaseOptions;
import com.yandex.metrica.push.common.utils.CoreUtils;

public class FirebaseOptionsData {

    private final String apiKey;
    private final String applicationId;
    private final String projectId;
    private final String storageBucket;

    FirebaseOptionsData(String apiKey, String applicationId, String projectId, String storageBucket) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
        this.storageBucket = storageBucket;
    }

    /**
     * Empty needs both ids blank and valid needs both present, so a config with only one id is
     * neither empty nor valid.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(applicationId) && TextUtils.isEmpty(projectId);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(applicationId) && !TextUtils.isEmpty(projectId);
    }

    FirebaseOptions buildOptions() {
        final FirebaseOptions.Builder builder = new FirebaseOptions.Builder();

        // Both ids are always passed to the builder, even when blank; apiKey and storageBucket are
        // passed only when non-empty.
        builder.c(applicationId);
        builder.d(projectId);

        if (CoreUtils.isNotEmpty(apiKey)) {
            builder.b(apiKey);
        }

        if (CoreUtils.isNotEmpty(storageBucket)) {
            builder.e(storageBucket);
        }

        return builder.build();
    }

}
