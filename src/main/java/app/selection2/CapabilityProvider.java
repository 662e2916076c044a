/*
 * Callback interface that receives a Set through onSelectionChanged.
 */
package app.selection2;

import java.util.Set;

public interface CapabilityProvider {
    void onSelectionChanged(Set set);
}
