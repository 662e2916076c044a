/*
 * Singleton OptionalParcelableArgument under key "track_payload", constructed with flag true;
 * access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class TrackPayloadMethod extends OptionalParcelableArgument {
    public static final TrackPayloadMethod INSTANCE = new TrackPayloadMethod();

    private TrackPayloadMethod() {
        super("track_payload", true);
    }
}
