/*
 * Exposes an on/off check together with an untyped StateFlow of states.
 */
package app.characters.ui;

import kotlinx.coroutines.flow.StateFlow;

public interface CharactersStateProvider {
    boolean isEnabled();

    StateFlow states();
}
