/*
 * Exposes a session's state as a raw StateFlow.
 */
package ui.state;

import kotlinx.coroutines.flow.StateFlow;

public interface RestoreSession {
    StateFlow getState();
}
