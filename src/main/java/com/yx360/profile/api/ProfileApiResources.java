/*
 * Memberless class that other code cannot instantiate, because its constructor is private.
 */
package com.yx360.profile.api;

public final class ProfileApiResources {
    private ProfileApiResources() {
    }
}
