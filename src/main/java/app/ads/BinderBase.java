/*
 * Common base type for stubs that is both a Binder and an IInterface.
 */
package app.ads;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderBase extends Binder implements IInterface {
}
