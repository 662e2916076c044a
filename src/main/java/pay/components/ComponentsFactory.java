/*
 * Each call builds a new Components from a fresh Tracker and a NoOpListener, reusing nothing
 * between calls.
 */
package pay.components;

import componentsapi.Components;
import componentsapi.Tracker;

public final class ComponentsFactory implements ComponentsProvider {
    @Override
    public Components createComponents() {
        return new Components(new Tracker(), new NoOpListener());
    }
}
