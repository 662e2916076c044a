/*
 * Holds a BaseWebViewFragment as a removed-element marker, printed as Removed[element].
 */
package app.concurrent2;

final class RemovedElement {

    public final BaseWebViewFragment element;

    public RemovedElement(BaseWebViewFragment baseWebViewFragment) {
        this.element = baseWebViewFragment;
    }

    public String toString() {
        return "Removed[" + this.element + "]";
    }
}
