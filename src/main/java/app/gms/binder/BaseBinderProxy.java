package app.gms.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The remote side of a binder interface: holds the remote binder and its descriptor.
 */
public class BaseBinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected String getInterfaceDescriptor() {
        return descriptor;
    }
}
