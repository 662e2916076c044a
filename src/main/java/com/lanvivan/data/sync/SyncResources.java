/*
 * Private constructor and no members, so no instance can ever exist.
 */
package com.lanvivan.data.sync;

public final class SyncResources {
    private SyncResources() {
    }
}
