/*
 * Supplies a VeltevanStatus to Dagger. It reads a VeltevanController from its provider and passes
 * it to VeltevanControllerModule.INSTANCE.provideStatus through the static provideLogic, which
 * throws on a null result.
 */
package app.messaging.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory deriving a VeltevanStatus from a VeltevanController.
 */
public final class MessengerLogicFactory implements Factory<VeltevanController.VeltevanStatus> {
    private final Provider<VeltevanController> componentProvider;

    private MessengerLogicFactory(Provider<VeltevanController> componentProvider) {
        this.componentProvider = componentProvider;
    }

    public static MessengerLogicFactory create(Provider<VeltevanController> componentProvider) {
        return new MessengerLogicFactory(componentProvider);
    }

    @Override
    public VeltevanController.VeltevanStatus get() {
        // The controller is requested again on each get call; whether it is shared depends on the
        // provider's scope.
        VeltevanController component = componentProvider.get();

        VeltevanController.VeltevanStatus veltevanStatus = provideLogic(component);

        return veltevanStatus;
    }

    public static VeltevanController.VeltevanStatus provideLogic(VeltevanController component) {
        VeltevanController.VeltevanStatus veltevanStatus = VeltevanController.VeltevanControllerModule.INSTANCE.provideStatus(component);
        // If the status is null, checkNotNullFromProvides throws rather than letting null be
        // injected.
        return Preconditions.checkNotNullFromProvides(veltevanStatus);
    }
}
