/*
 * Builds ChatSyncIfAllowedAction objects for Dagger by resolving four providers and passing the
 * results, unchanged and in the same order, to the constructor. create only captures the
 * providers; get resolves them and constructs a new action on every call, and newInstance lets
 * code outside the graph do the same with ready values.
 */
package app.alice.encoding;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.internal.net.NetworkConnectionTracker;

import app.report.ReportSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ChatSyncIfAllowedAction, injected with an okhttp WebSocket factory, report sender,
 * connection tracker and Moshi.
 */
public final class NetworkFactory implements Factory<ChatSyncIfAllowedAction> {
    private final Provider<okhttp3.WebSocket.Factory> httpClientBuilderProvider;
    private final Provider<ReportSender> reportSenderProvider;
    private final Provider<NetworkConnectionTracker> connectionTrackerProvider;
    private final Provider<Moshi> moshiProvider;

    private NetworkFactory(Provider<okhttp3.WebSocket.Factory> httpClientBuilderProvider, Provider<ReportSender> reportSenderProvider, Provider<NetworkConnectionTracker> connectionTrackerProvider, Provider<Moshi> moshiProvider) {
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        this.reportSenderProvider = reportSenderProvider;
        this.connectionTrackerProvider = connectionTrackerProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override // javax.inject.Provider
    public ChatSyncIfAllowedAction get() {
        // Providers are called left to right: WebSocket factory, report sender, connection
        // tracker, Moshi; if any provider throws, later ones are not called and no action is
        // built.
        return newInstance(httpClientBuilderProvider.get(), reportSenderProvider.get(), connectionTrackerProvider.get(), moshiProvider.get());
    }

    public static NetworkFactory create(Provider<okhttp3.WebSocket.Factory> httpClientBuilderProvider, Provider<ReportSender> reportSenderProvider, Provider<NetworkConnectionTracker> connectionTrackerProvider, Provider<Moshi> moshiProvider) {
        return new NetworkFactory(httpClientBuilderProvider, reportSenderProvider, connectionTrackerProvider, moshiProvider);
    }

    /**
     * Parameter order here must match the ChatSyncIfAllowedAction constructor, since get forwards
     * its resolved values by position.
     */
    public static ChatSyncIfAllowedAction newInstance(okhttp3.WebSocket.Factory httpClientBuilderProvider, ReportSender reportSenderProvider, NetworkConnectionTracker connectionTrackerProvider, Moshi moshiProvider) {
        return new ChatSyncIfAllowedAction(httpClientBuilderProvider, reportSenderProvider, connectionTrackerProvider, moshiProvider);
    }
}
