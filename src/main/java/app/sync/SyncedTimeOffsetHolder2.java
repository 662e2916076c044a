/*
 * Holds one SyncedTimeOffsetSnapshot that can be read and replaced.
 */
package app.sync;

import com.lanvivan.core.data.sync.SyncedTimeOffsetSnapshot;

public interface SyncedTimeOffsetHolder2 {
    void setValue(SyncedTimeOffsetSnapshot value);

    SyncedTimeOffsetSnapshot getValue();
}
