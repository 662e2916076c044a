/*
 * A callback that reports a single boolean state change.
 */
package quark.media;

public interface FlagCallback {
    void onStateChanged(boolean active);
}
