/*
 * Single-method callback that receives one message string per call.
 */
package app.fetch;

public interface MessageListener {
    void onMessage(String message);
}
