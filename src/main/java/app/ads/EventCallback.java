package app.ads;

/**
 * What CallbackHolder holds; the holder calls no member of it.
 */
interface EventCallback {
}
