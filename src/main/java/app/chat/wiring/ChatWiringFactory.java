/*
 * Dagger factory producing a JoinLinkViewModel from an AppMetricaReporter, a ClipboardLinkHandler
 * and a VeltevanStatus. Each get() resolves the three providers and passes their values, in that
 * order, through newInstance to the view model constructor. No instance is kept between calls.
 */
package app.chat.wiring;

import app.common.ClipboardLinkHandler;
import app.messaging.ui.VeltevanController.VeltevanStatus;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatWiringFactory implements Factory<JoinLinkViewModel> {
    /**
     * clientProvider supplies the AppMetricaReporter and serviceProvider the ClipboardLinkHandler;
     * neither field name follows its type.
     */
    private final Provider<AppMetricaReporter> clientProvider;
    private final Provider<ClipboardLinkHandler> serviceProvider;
    /**
     * Supplies a VeltevanStatus, nested in VeltevanController, despite the callback name.
     */
    private final Provider<VeltevanStatus> callbackProvider;

    private ChatWiringFactory(Provider<AppMetricaReporter> provider, Provider<ClipboardLinkHandler> provider2, Provider<VeltevanStatus> provider3) {
        this.clientProvider = provider;
        this.serviceProvider = provider2;
        this.callbackProvider = provider3;
    }

    public static ChatWiringFactory create(Provider<AppMetricaReporter> provider, Provider<ClipboardLinkHandler> provider2, Provider<VeltevanStatus> provider3) {
        return new ChatWiringFactory(provider, provider2, provider3);
    }

    public static JoinLinkViewModel newInstance(AppMetricaReporter appMetricaReporter, ClipboardLinkHandler clipboardLinkHandler, VeltevanStatus veltevanStatus) {
        return new JoinLinkViewModel(appMetricaReporter, clipboardLinkHandler, veltevanStatus);
    }

    @Override
    public JoinLinkViewModel get() {
        // The casts match the fields' generic types, so they cannot fail at runtime. Arguments
        // follow the constructor order of reporter, link handler, then status.
        return newInstance((AppMetricaReporter) this.clientProvider.get(), (ClipboardLinkHandler) this.serviceProvider.get(), (VeltevanStatus) this.callbackProvider.get());
    }
}
