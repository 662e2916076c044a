package app.network7;

import coil3.network.NetworkClient;
import coil3.network.okhttp.OkHttpNetworkFetcher;

import okhttp3.Call;

/**
 * Coil's network client over an OkHttp call factory (what coil-network-okhttp's asNetworkClient
 * makes).
 */
public final class CoilNetworkClients {
    private CoilNetworkClients() {
    }

    public static Call.Factory wrapCallFactory(Call.Factory callFactory) {
        return callFactory;
    }

    public static NetworkClient createNetworkClient(Call.Factory callFactory) {
        return OkHttpNetworkFetcher.asNetworkClient(callFactory);
    }
}
