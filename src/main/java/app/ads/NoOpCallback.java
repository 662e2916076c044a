/*
 * EventCallback with no members of its own, installed as CallbackHolder's initial handler.
 */
package app.ads;

final class NoOpCallback implements EventCallback {
    public NoOpCallback() {
    }
}
