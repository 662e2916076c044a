/*
 * Builds TransportCardsViewModel instances for dagger from five providers: a config, an actions
 * map, an EventReporter, an OkHttpClient and a string. Each get call reads every provider once, in
 * parameter order, and returns a new view model. newInstance skips the providers for callers that
 * already hold the values. Whatever the class name suggests, what it produces is the view model.
 */
package com.yandex.payment.sdk.transportcards.ui;

import androidx.appcompat.app.v;

import cardsconfig.CardsConfig;

import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TransportCardsPresenterFactory implements Factory<TransportCardsViewModel> {

    /**
     * This provider is raw, so its value is passed to v.a and then cast to CardsConfig.
     */
    private final Provider contextProvider;
    private final Provider<Map> mapProvider;
    private final Provider<EventReporter> sdkProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<String> urlProvider;

    /**
     * Stores the providers without calling them, so values are fetched only when get runs.
     */
    public TransportCardsPresenterFactory(
            Provider contextProvider,
            Provider<Map> mapProvider,
            Provider<EventReporter> sdkProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<String> urlProvider
    ) {
        this.contextProvider = contextProvider;
        this.mapProvider = mapProvider;
        this.sdkProvider = sdkProvider;
        this.clientProvider = clientProvider;
        this.urlProvider = urlProvider;
    }

    /**
     * Static route to the same constructor, with the same arguments.
     */
    public static TransportCardsPresenterFactory create(
            Provider contextProvider,
            Provider<Map> mapProvider,
            Provider<EventReporter> sdkProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<String> urlProvider
    ) {
        return new TransportCardsPresenterFactory(
                contextProvider,
                mapProvider,
                sdkProvider,
                clientProvider,
                urlProvider
        );
    }

    /**
     * Passes the five values to the view model constructor in the same order. The Map is raw, so
     * its key and value types are not checked here.
     */
    public static TransportCardsViewModel newInstance(
            CardsConfig context,
            Map actionsHandlers,
            EventReporter sdk,
            OkHttpClient client,
            String url
    ) {
        return new TransportCardsViewModel(context, actionsHandlers, sdk, client, url);
    }

    @Override
    public TransportCardsViewModel get() {
        // The context value is passed through v.a and then handed to the view model
        Object context = contextProvider.get();
        // v.a receives the value before the cast and before any other provider is read. If it
        // throws, the other four providers are never called.
        v.a(context);
        // The cast to CardsConfig throws ClassCastException if the provider supplies another type,
        // while a null value passes the cast unchanged.
        return newInstance(
                (CardsConfig) context,
                mapProvider.get(),
                sdkProvider.get(),
                clientProvider.get(),
                urlProvider.get()
        );
    }
}
