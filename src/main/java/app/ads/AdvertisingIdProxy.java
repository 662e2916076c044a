/*
 * Maps each service call to one transaction on the remote binder: getId uses code 1,
 * isAdTrackingLimited code 6 and setAdTrackingLimited code 2. Each builds its request with
 * newRequestParcel and lets transactAndRead send and recycle it. It then reads one value from the
 * reply and recycles the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Advertising ID related service to be used as a Proxy.
 */
public final class AdvertisingIdProxy extends AdvertisingIdBase implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // The reply carries the ID as a string, which must be read before the parcel is recycled.
        Parcel parcelTransactAndRead = transactAndRead(1, newRequestParcel());
        String string = parcelTransactAndRead.readString();
        parcelTransactAndRead.recycle();
        return string;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        // ParcelUtils reads the boolean from the reply before the reply goes back to the parcel
        // pool.
        Parcel parcelTransactAndRead = transactAndRead(6, newRequestParcel());
        boolean result = ParcelUtils.readBoolean(parcelTransactAndRead);
        parcelTransactAndRead.recycle();
        return result;
    }

    @Override
    public final boolean setAdTrackingLimited(boolean z) throws RemoteException {
        Parcel parcelNewRequestParcel = newRequestParcel();
        ParcelUtils.writeBoolean(parcelNewRequestParcel, true);
        Parcel parcelTransactAndRead = transactAndRead(2, parcelNewRequestParcel);
        boolean result = ParcelUtils.readBoolean(parcelTransactAndRead);
        parcelTransactAndRead.recycle();
        return result;
    }
}
