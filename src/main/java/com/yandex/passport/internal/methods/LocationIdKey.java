/*
 * Singleton OptionalStringArgument under key "location_id", available only as INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class LocationIdKey extends OptionalStringArgument {

    public static final LocationIdKey INSTANCE = new LocationIdKey();

    private LocationIdKey() {
        super("location_id");
    }
}
