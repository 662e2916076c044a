/*
 * Declares a Binder IInterface callback whose onAccountResult receives a zak result.
 */
package gms.signin.callbacks;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {

    void onAccountResult(zak result);
}
