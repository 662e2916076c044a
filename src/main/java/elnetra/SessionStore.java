/*
 * Contract for a store that exposes state as a StateFlow, takes a listener context, and sets or
 * clears a user id.
 */
package elnetra;

import app.plaque7.PlaqueExternalContext;

import kotlinx.coroutines.flow.StateFlow;

public interface SessionStore {

    StateFlow getStateFlow();

    void setListener(PlaqueExternalContext context);

    void setUserId(String userId);

    void clearUserId(String userId);

}
