/*
 * Routes image requests to the first registered scheme handler whose canHandle accepts them,
 * checking handlers in the order they were added. fetch calls the chosen handler directly, while
 * createLoadTask wraps it in a LoadTask. When no handler matches, both use a fallback that accepts
 * every request and throws IllegalStateException when asked to fetch.
 */
package com.yandex.images;

import debug.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SchemeDispatchingFetcher implements ImageFetcher {
    /**
     * Order matters: a broad handler added early hides every later handler that accepts the same
     * requests.
     */
    private final List handlers = new ArrayList(3);
    /**
     * The fallback is kept outside the list and is used only after every registered handler has
     * declined.
     */
    private static final ImageSchemeHandler FALLBACK_HANDLER = new ImageSchemeHandler() {
        @Override
        public boolean canHandle(ImageRequest request) {
            return true;
        }

        @Override
        public FetchResult fetch(ImageRequest request) {
            throw new IllegalStateException("Net image " + request + " has no suitable handler!");
        }
    };

    @Override
    public ImageSchemeHandler.FetchResult fetch(ImageRequest request) throws IOException {
        for (ImageSchemeHandler handler : (List<ImageSchemeHandler>) handlers) {
            if (handler.canHandle(request)) return handler.fetch(request);
        }
        // The warning is logged only when assertions are disabled; in both cases the fallback then
        // throws.
        if (!Assertions.isEnabled()) {
            Assertions.warn("Tried to use unknown scheme " + request.getUri().getScheme());
        }
        return FALLBACK_HANDLER.fetch(request);
    }

    public void addHandler(ImageSchemeHandler handler) {
        handlers.add(handler);
    }

    LoadTask createLoadTask(Book book, ImageCache cache, ImageLoadRequest loadRequest) {
        ImageRequest imageRequest = loadRequest.getRequest();
        for (int i = 0, size = handlers.size(); i < size; i++) {
            ImageSchemeHandler handler = (ImageSchemeHandler) handlers.get(i);
            if (handler.canHandle(imageRequest)) {
                return new LoadTask(book, cache, loadRequest, handler);
            }
        }
        // A task built with the fallback throws IllegalStateException as soon as it fetches
        // through that handler.
        return new LoadTask(book, cache, loadRequest, FALLBACK_HANDLER);
    }
}
