/*
 * Makes SignInCallbacksStub concrete with an onAccountResult that ignores every zak it receives.
 */
package gms.signin.callbacks;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksAdapter extends SignInCallbacksStub {

    @Override
    public void onAccountResult(zak result) {
    }
}
