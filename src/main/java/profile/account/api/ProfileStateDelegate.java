package profile.account.api;

import kotlinx.coroutines.flow.Flow;

public interface ProfileStateDelegate {
    Flow getDataFlow();
}
