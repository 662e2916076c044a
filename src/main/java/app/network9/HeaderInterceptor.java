/*
 * An OkHttp Authenticator: when a server demands authentication, it answers with the failed
 * request rebuilt by OtlpHttpExporter.addHeaders from its SettingsSource.
 */
package app.network9;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import settings.SettingsSource;

public final class HeaderInterceptor implements Authenticator {
    private final SettingsSource settingsSource;

    public HeaderInterceptor(SettingsSource settingsSource) {
        this.settingsSource = settingsSource;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        return OtlpHttpExporter.addHeaders(settingsSource, route, response);
    }
}
