/*
 * Singleton RequiredParcelableArgument under key "track_id" with flag true; TrackIdKey uses
 * "track-id" instead.
 */
package com.yandex.passport.internal.methods;

public final class TrackIdMethod2 extends RequiredParcelableArgument {

    public static final TrackIdMethod2 INSTANCE = new TrackIdMethod2();

    private TrackIdMethod2() {
        super("track_id", true);
    }
}
