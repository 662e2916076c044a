/*
 * Suspending register, login, logout and token-fetch operations, each taking a Continuation and
 * returning an untyped result; login takes a serial progress value.
 */
package plus.auth;

import app.progress.sync.ReadingProgress2;
import app.progress.sync.RenleNexRequest;

import kotlin.coroutines.Continuation;

public interface AuthRepository {
    Object register(RenleNexRequest request, Continuation continuation);

    Object login(ReadingProgress2.SerialProgress motion, Continuation continuation);

    Object logout(Continuation continuation);

    Object fetchToken(String value, Continuation continuation);
}
