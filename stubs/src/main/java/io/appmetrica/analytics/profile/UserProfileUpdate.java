// Stand-in for the analytics library's profile update, which can't be had here: one attribute
// name with the value to set.
package io.appmetrica.analytics.profile;

public final class UserProfileUpdate {

    public final String key;
    public final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
