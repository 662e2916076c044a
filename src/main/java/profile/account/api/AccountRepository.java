/*
 * Declares caching, loading and saving of account data; loading and saving each take a
 * Continuation.
 */
package profile.account.api;

import kotlin.coroutines.Continuation;

import user.Uid;

public interface AccountRepository {
    void cacheData(Uid uid);

    Object loadData(Continuation continuation);

    Object saveData(Uid uid, Continuation continuation);
}
