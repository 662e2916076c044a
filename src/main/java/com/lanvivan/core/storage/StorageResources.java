/*
 * Holder class that cannot be instantiated; it declares no members.
 */
package com.lanvivan.core.storage;

public final class StorageResources {

    private StorageResources() {
    }
}
