/*
 * Wraps the Play services Block Store restore-credential calls: fetching a restore credential and
 * clearing it. Each is returned as an asynchronous Task, and callers must observe it for the
 * result or failure.
 */
package auth.restore;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.tasks.Task;

public interface RestoreCredentialClient {
    Task<Void> clearRestoreCredential(ClearRestoreCredentialRequest clearRestoreCredentialRequest);

    Task<GetRestoreCredentialResponse> getRestoreCredential(GetRestoreCredentialRequest getRestoreCredentialRequest);
}
