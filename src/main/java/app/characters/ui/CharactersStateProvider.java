package app.characters.ui;

import kotlinx.coroutines.flow.S_2;

/**
 * Callers are expected to check isEnabled before relying on states.
 */
public interface CharactersStateProvider {
    boolean isEnabled();

    S_2 states();
}
