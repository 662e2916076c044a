/*
 * Adds no members; it only extends PlusFeatures under another name.
 */
package app.insets;

import plus.core.PlusFeatures;

public interface ExtendedFeature extends PlusFeatures {
}
