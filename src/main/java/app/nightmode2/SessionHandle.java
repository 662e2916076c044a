/*
 * Exposes two lifecycle operations, start and dispose, with no arguments or results.
 */
package app.nightmode2;

public interface SessionHandle {
    void dispose();

    void start();
}
