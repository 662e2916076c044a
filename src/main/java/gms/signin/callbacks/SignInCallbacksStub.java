/*
 * Dispatches incoming sign-in callback transactions by code. O4 handles codes 3, 4, 6, 7, 8 and 9
 * by passing the data parcel to c_2 with the CREATOR of each expected type. Only code 8 uses a
 * result: it casts that result to zak and calls onAccountResult. Handled codes end with
 * writeNoException on the reply parcel and return true, while any other code returns false.
 */
package gms.signin.callbacks;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.b_2;
import com.google.android.gms.internal.base.c_2;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends b_2 implements SignInCallbacks {

    public SignInCallbacksStub() {
        // The descriptor string names the ISignInCallbacks interface and is handed to the b_2
        // superclass constructor.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }



    @Override
    protected final boolean O4(int n, Parcel parcel, Parcel parcel2, int n2) {
        switch (n) {
            case 3:
                // For codes other than 8, whatever c_2 returns is discarded, so no subclass method
                // sees these calls.
                c_2.a(parcel, ConnectionResult.CREATOR);
                c_2.a(parcel, zaa.CREATOR);
                c_2.b(parcel);
                break;
            case 4:
                c_2.a(parcel, Status.CREATOR);
                c_2.b(parcel);
                break;
            case 6:
                c_2.a(parcel, Status.CREATOR);
                c_2.b(parcel);
                break;
            case 7:
                c_2.a(parcel, Status.CREATOR);
                c_2.a(parcel, GoogleSignInAccount.CREATOR);
                c_2.b(parcel);
                break;
            case 8:
                // The cast assumes c_2.a returns an object built by zak.CREATOR; onAccountResult
                // runs only after the c_2.b call.
                zak result = (zak) c_2.a(parcel, zak.CREATOR);
                c_2.b(parcel);
                onAccountResult(result);
                break;
            case 9:
                c_2.a(parcel, zag.CREATOR);
                c_2.b(parcel);
                break;
            default:
                // Unknown codes return false before writeNoException, leaving the reply parcel
                // untouched.
                return false;
        }
        // Reached by handled codes only; it writes Android's no-exception marker before the method
        // reports success.
        parcel2.writeNoException();
        return true;
    }
}
