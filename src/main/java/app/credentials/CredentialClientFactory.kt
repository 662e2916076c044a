/*
 * A holder that cannot be instantiated, whose factory hands back f_2(context) as a
 * CredentialRequester.
 */
package app.credentials

import android.content.Context
import com.google.android.gms.identitycredentials.internal.f_2

class CredentialClientFactory private constructor() {

    companion object {
        fun create(context: Context): CredentialRequester {
            return f_2(context)
        }
    }
}
