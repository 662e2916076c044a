/*
 * Has no members, and the private constructor keeps other classes from instantiating it.
 */
package com.yx360.profile;

public final class ProfileResources {
    private ProfileResources() {
    }
}
