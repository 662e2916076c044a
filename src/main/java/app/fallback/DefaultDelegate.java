package app.fallback;

import app.uri.UriHandler;

/**
 * Implements UriHandler without adding behaviour of its own.
 */
public final class DefaultDelegate implements UriHandler {
}
