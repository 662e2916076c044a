package profile.account.api;

import kotlinx.coroutines.flow.i_2;

public interface ProfileStateDelegate {
    i_2 getDataFlow();
}
