/*
 * Client-side wrapper for an IBinder, using the same descriptor string as ObjectWrapperStub.
 */
package app.gms.dynamic;

import android.os.IBinder;

import app.gms.binder.BaseBinderProxy;

public final class ObjectWrapperProxy extends BaseBinderProxy implements ObjectWrapper {
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
