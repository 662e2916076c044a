/*
 * A static factory that returns the RestoreCredentialClient that f_2 builds from a Context.
 */
package auth.restore

import android.content.Context
import com.google.android.gms.auth.blockstore.restorecredential.internal.f_2

object CredentialsProvider {
    @JvmStatic
    fun create(context: Context): RestoreCredentialClient = f_2(context)
}
