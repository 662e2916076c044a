/*
 * Getter and setter pair that holds the last sync timestamp as a long.
 */
package app.sync2;

public interface SyncClock {
    long getLastSync();
    void setLastSync(long timestamp);
}
