/*
 * Builds an OkHttp Call for a URL. It starts from FileCallFactory's builder, adds a fresh
 * X-Request-Id and applies the given auth header.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.net.AuthHeader;
import com.yandex.messaging.internal.net.FileCallFactory;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.HttpUrl;

public class RequestCallFactory {
    private final Call.Factory callFactory;
    private final FileCallFactory requestBuilderFactory;

    @Inject
    RequestCallFactory(Call.Factory factory, FileCallFactory client) {
        this.callFactory = factory;
        this.requestBuilderFactory = client;
    }

    public Call newCall(HttpUrl url, AuthHeader authHeader) {
        Request.Builder builder = this.requestBuilderFactory.newRequestBuilder(url.toString());
        // A new random UUID is made for every call, so two calls to the same URL get different
        // ids.
        builder.addHeader("X-Request-Id", UUID.randomUUID().toString());
        // Applied to the same builder after the id header, before build.
        authHeader.applyTo(builder);
        return this.callFactory.newCall(builder.build());
    }
}
