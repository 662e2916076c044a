/*
 * Singleton RequiredStringArgument under key "track-id", hyphenated, unlike the "track_id" of
 * TrackIdMethod2.
 */
package com.yandex.passport.internal.methods;

public final class TrackIdKey extends RequiredStringArgument {

    public static final TrackIdKey INSTANCE = new TrackIdKey();

    private TrackIdKey() {
        super("track-id");
    }
}
