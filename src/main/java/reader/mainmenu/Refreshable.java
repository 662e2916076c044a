/*
 * Joins ExtendedPlaybackControls and AgeRestrictionFragment and adds a refresh call.
 */
package reader.mainmenu;

import app.player4.ExtendedPlaybackControls;
import app.reader2.AgeRestrictionFragment;

public interface Refreshable extends ExtendedPlaybackControls, AgeRestrictionFragment {
    void refresh();
}
