/*
 * Dagger factory for GetConfigRequest.ConfigResponseParser that needs no dependencies. One shared
 * factory object is kept in a lazily initialised holder class, while get() still builds a new
 * parser on every call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class LinkageConfigFactory implements Factory<GetConfigRequest.ConfigResponseParser> {
    @Override
    public GetConfigRequest.ConfigResponseParser get() {
        return newInstance();
    }

    public static LinkageConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetConfigRequest.ConfigResponseParser newInstance() {
        return new GetConfigRequest.ConfigResponseParser();
    }

    private static final class InstanceHolder {
        private static final LinkageConfigFactory INSTANCE = new LinkageConfigFactory();
    }
}
