/*
 * Lists and handles routes given as Feature values; FACTORY is one shared Factory whose create
 * returns a new ModuleRegistry on each call.
 */
package app.ui.navigation;

import app.feature.Feature;

import java.util.List;

public interface NavigationHandler {
    Factory FACTORY = Factory.instance;

    final class Factory {
        static final Factory instance = new Factory();

        private Factory() {
        }

        public final NavigationHandler create() {
            return new ModuleRegistry();
        }
    }

    List<Feature> getRoutes();

    void handle(Feature route);
}
