/*
 * Creates FeatureEvents for a given BlockInfo and exposes the FeatureSet settings.
 */
package app.plus.bdui;

import plus.blocks.BlockInfo;
import plus.features.FeatureEvents;
import plus.features.FeatureSet;

public interface EventsComponent {
   FeatureEvents createEvents(BlockInfo blockInfo);

   FeatureSet getSettings();
}
