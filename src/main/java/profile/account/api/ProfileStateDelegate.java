/*
 * Exposes a Flow of AccountList values through getDataFlow.
 */
package profile.account.api;

import account.AccountList;
import kotlinx.coroutines.flow.Flow;

public interface ProfileStateDelegate {
    Flow<AccountList> getDataFlow();
}
