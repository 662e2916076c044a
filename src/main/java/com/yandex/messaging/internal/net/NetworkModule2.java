/*
 * Dagger module that supplies the named user-agent string and binds OkHttpClient as the call and
 * WebSocket factory and SocketConnectionFactory as the ConnectionFactory.
 */
package com.yandex.messaging.internal.net;

import android.content.Context;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.WebSocket;

import transport.ConnectionFactory;
import transport.SocketConnectionFactory;

@Module
public abstract class NetworkModule2 {
    @Provides
    @Named("user_agent")
    static String provideUserAgent(Context context) {
        // The user agent is "Android " plus the app's package name, followed by fixed version
        // suffixes.
        String applicationId = context.getApplicationInfo().packageName;
        return "Android " + applicationId + "/238.1 AliceKit/238.1";
    }

    @Binds
    public abstract Call.Factory bindCallFactory(OkHttpClient clientImpl);

    @Binds
    public abstract WebSocket.Factory bindWebSocketFactory(OkHttpClient clientImpl);

    @Binds
    public abstract ConnectionFactory bindConnectionFactory(SocketConnectionFactory factory);
}
