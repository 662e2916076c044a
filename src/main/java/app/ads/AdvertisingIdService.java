/*
 * Declares the three advertising ID calls; each can throw RemoteException when made across
 * processes.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    boolean setAdTrackingLimited(boolean limited) throws RemoteException;
}
