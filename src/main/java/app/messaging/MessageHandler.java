/*
 * Receives one string message through its handle method.
 */
package app.messaging;

public interface MessageHandler {
    void handle(String m);
}
