/*
 * Builds a SharingStatusController from a TitleBrick, the SharingArguments, the Activity and a
 * SyncStateBridge. get resolves all four providers at call time and passes them in constructor
 * order to newInstance, so each call yields a new controller. newInstance can also be called
 * directly with ready values.
 */
package sharing;

import android.app.Activity;

import com.yandex.messaging.contacts.sync.SyncStateBridge;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharingControllerFactory implements Factory<SharingStatusController> {
    private final Provider<TitleBrick> holderProvider;
    /**
     * holderProvider gives the TitleBrick, reporterProvider the SharingArguments and
     * contactsSyncProvider the SyncStateBridge. Inside the ActivityInjector graph, the
     * SharingArguments are the instance bound through InjectorBuilder.setRouter.
     */
    private final Provider<SharingArguments> reporterProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<SyncStateBridge> contactsSyncProvider;

    private SharingControllerFactory(Provider<TitleBrick> holderProvider, Provider<SharingArguments> reporterProvider, Provider<Activity> activityProvider, Provider<SyncStateBridge> contactsSyncProvider) {
        this.holderProvider = holderProvider;
        this.reporterProvider = reporterProvider;
        this.activityProvider = activityProvider;
        this.contactsSyncProvider = contactsSyncProvider;
    }

    public static SharingControllerFactory create(Provider<TitleBrick> holderProvider, Provider<SharingArguments> reporterProvider, Provider<Activity> activityProvider, Provider<SyncStateBridge> contactsSyncProvider) {
        return new SharingControllerFactory(holderProvider, reporterProvider, activityProvider, contactsSyncProvider);
    }

    public static SharingStatusController newInstance(TitleBrick titleBrick, SharingArguments sharingArguments, Activity activity, SyncStateBridge syncStateBridge) {
        return new SharingStatusController(titleBrick, sharingArguments, activity, syncStateBridge);
    }

    @Override
    public SharingStatusController get() {
        // Providers are called left to right: TitleBrick, SharingArguments, Activity, then
        // SyncStateBridge.
        return newInstance(holderProvider.get(), reporterProvider.get(), activityProvider.get(), contactsSyncProvider.get());
    }
}
