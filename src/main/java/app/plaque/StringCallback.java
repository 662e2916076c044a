/*
 * A single-method callback that delivers one String result.
 */
package app.plaque;

public interface StringCallback {
    void onResult(String title);
}
