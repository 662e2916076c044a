/*
 * Each call returns a new CompositionLocalMap.Companion.create() result; nothing is cached.
 */
package app.compose.util;

public abstract class SnapshotManager {
    public final static CompositionLocalMap getGlobalSnapshot() {
        return CompositionLocalMap.Companion.create();
    }
}
