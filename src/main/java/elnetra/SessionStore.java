package elnetra;

import app.plaque7.PlaqueExternalContext;

import kotlinx.coroutines.flow.S_2;

/**
 * Implementations hold per-user session state exposed as a flow.
 */
public interface SessionStore {

    S_2 getStateFlow();

    void setListener(PlaqueExternalContext context);

    void setUserId(String userId);

    void clearUserId(String userId);

}
