/*
 * Defines a one-shot dispatch action and a factory that binds a drawable target to an image
 * result. The factory interface exposes a holder singleton and a shared default factory that
 * creates ImageRequestDispatcher instances.
 */
package app.imageloader2;

import coil.request.ImageResult;

public interface Dispatcher {
    void dispatch();

    interface DispatcherFactory {

        public static final DispatcherFactoryHolder holder = DispatcherFactoryHolder.INSTANCE;

        public static final Dispatcher.DispatcherFactory defaultFactory = new ImageRequestDispatcher.ImageRequestDispatcherFactory();

        Dispatcher create(DrawableTarget drawableTarget, ImageResult request);

        public static final class DispatcherFactoryHolder {

            static final DispatcherFactoryHolder INSTANCE = new DispatcherFactoryHolder();

            private DispatcherFactoryHolder() {
            }
        }
    }
}
