/*
 * Base for Binder proxies of the advertising ID service. It keeps the remote IBinder and writes a
 * fixed interface token at the head of each request parcel. It also runs a synchronous transaction
 * that rethrows any exception the remote side wrote into the reply.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A base class for Binder proxies of services.
 */
public abstract class AdvertisingIdBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected AdvertisingIdBase(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    /**
     * The request is always recycled in finally. On a RuntimeException, including one rethrown by
     * readException, the reply is recycled too. Otherwise the caller owns the returned reply and
     * must recycle it.
     */
    protected final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, parcel2, 0);
            parcel2.readException();
            return parcel2;
        } catch (RuntimeException e) {
            parcel2.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final Parcel newRequestParcel() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
