/*
 * Holds a shared volatile EventCallback that starts as a NoOpCallback.
 */
package app.ads;

public abstract class CallbackHolder {

    private static volatile EventCallback handler = new NoOpCallback();

    public static void reset() {
    }

    public static void onEvent(int eventCode) {
    }
}
