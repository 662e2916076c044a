package app.imageloader2;

import coil.request.e_2;
import coil.request.i_2;
import coil.request.q_2;

/**
 * Forwards one request result to the target: a q_2 starts loading, an e_2 delivers the resource;
 * any other kind is ignored.
 */
public final class ImageRequestDispatcher implements Dispatcher {

    private final DrawableTarget target;

    private final i_2 request;

    public ImageRequestDispatcher(DrawableTarget drawableTarget, i_2 request) {
        this.target = drawableTarget;
        this.request = request;
    }

    @Override
    public void dispatch() {
        i_2 request = this.request;
        // Order of checks matters only if a request is both types; q_2 is tested first and wins.
        if (request instanceof q_2) {
            this.target.onLoadStarted(((q_2) request).a());
        } else if (request instanceof e_2) {
            this.target.onResourceReady(request.a());
        }
    }

    /**
     * Stateless factory, so all instances compare equal and share one hash, letting it serve as a
     * value key.
     */
    public static final class ImageRequestDispatcherFactory implements Dispatcher.DispatcherFactory {
        @Override
        public Dispatcher create(DrawableTarget drawableTarget, i_2 request) {
            return new ImageRequestDispatcher(drawableTarget, request);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ImageRequestDispatcherFactory;
        }

        @Override
        public int hashCode() {
            // Hash of the class keeps equal instances consistent with equals.
            return ImageRequestDispatcherFactory.class.hashCode();
        }
    }
}
