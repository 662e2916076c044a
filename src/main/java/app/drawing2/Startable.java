/*
 * Paired start and stop callbacks for objects with a start/stop lifecycle.
 */
package app.drawing2;

public interface Startable {

    void onStart();

    void onStop();

}
