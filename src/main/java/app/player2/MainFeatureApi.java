/*
 * Extends MainScreen with Cicerone Screen factories for the player and library sections, each
 * built from PlayerParams.
 */
package app.player2;

import app.ui.params.PlayerParams;

import com.lanvivan.feature.main.api.MainScreen;

import com.github.terrakok.cicerone.Screen;

public interface MainFeatureApi extends MainScreen {
    Screen getPlayerSection(PlayerParams launchParams);
    Screen getLibrarySection(PlayerParams launchParams);
}
