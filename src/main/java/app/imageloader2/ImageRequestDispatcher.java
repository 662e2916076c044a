package app.imageloader2;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

/**
 * Forwards one request result to the target: a SuccessResult starts loading, an ErrorResult delivers the resource;
 * any other kind is ignored.
 */
public final class ImageRequestDispatcher implements Dispatcher {

    private final DrawableTarget target;

    private final ImageResult request;

    public ImageRequestDispatcher(DrawableTarget drawableTarget, ImageResult request) {
        this.target = drawableTarget;
        this.request = request;
    }

    @Override
    public void dispatch() {
        ImageResult request = this.request;
        // Order of checks matters only if a request is both types; SuccessResult is tested first and wins.
        if (request instanceof SuccessResult) {
            this.target.onLoadStarted(((SuccessResult) request).getDrawable());
        } else if (request instanceof ErrorResult) {
            this.target.onResourceReady(request.getDrawable());
        }
    }

    /**
     * Stateless factory, so all instances compare equal and share one hash, letting it serve as a
     * value key.
     */
    public static final class ImageRequestDispatcherFactory implements Dispatcher.DispatcherFactory {
        @Override
        public Dispatcher create(DrawableTarget drawableTarget, ImageResult request) {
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
