/*
 * Maps a nullable code to a LocationType: 1 gives FI, 2 gives KZ, and null or any other value
 * gives DEFAULT.
 */
package com.yandex.passport.common.util;

public abstract class LocationTypeMapper {
    public static final LocationType toLocationType(Long l) {
        if (l != null && l.longValue() == 1) {
            return LocationType.FI;
        }
        if (l != null && l.longValue() == 2) {
            return LocationType.KZ;
        }
        return LocationType.DEFAULT;
    }
}
