package app.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An abstract class to be used as a stub implementation of advertising ID related service.
 */
public abstract class AdvertisingIdStub extends BinderBase implements AdvertisingIdService {
    /**
     * Returns the local implementation behind the binder if there is one, otherwise a proxy to it.
     */
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // In-process binders return the local object, which avoids parceling.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (iInterfaceQueryLocalInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) iInterfaceQueryLocalInterface;
        }
        // Remote binder: calls go through transactions.
        return new AdvertisingIdProxy(iBinder);
    }
}
