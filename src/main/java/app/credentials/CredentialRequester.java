/*
 * Single-method contract that takes a GetCredentialRequest and returns an untyped Task for its
 * outcome.
 */
package app.credentials;

import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.tasks.Task;

public interface CredentialRequester {
    Task requestCredential(GetCredentialRequest credentialRequest);
}
