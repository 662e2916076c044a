/*
 * Binder interface for the descriptor com.google.android.gms.dynamic.IObjectWrapper. Its stub base
 * registers that descriptor for the local side, and ObjectWrapperProxy covers remote binders.
 */
package app.gms.dynamic;

import app.gms.binder.BaseBinderStub;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    abstract class ObjectWrapperStub extends BaseBinderStub implements ObjectWrapper {

        /**
         * Returns null for a null binder. A binder whose local interface already implements
         * ObjectWrapper is returned as is. Any other binder is wrapped in a new
         * ObjectWrapperProxy.
         */
        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface localInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");

            if (localInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) localInterface;
            }

            return new ObjectWrapperProxy(iBinder);
        }

        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
