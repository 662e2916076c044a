/*
 * Non-instantiable holder with no members, because its constructor is private.
 */
package com.lanvivan.data.mediarouter;

public final class MediarouterResources {
    private MediarouterResources() {
    }
}
