/*
 * Singleton RequiredParcelableArgument under key "track_from_magic", constructed with flag true;
 * access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class TrackFromMagicMethod extends RequiredParcelableArgument {
    public static final TrackFromMagicMethod INSTANCE = new TrackFromMagicMethod();

    private TrackFromMagicMethod() {
        super("track_from_magic", true);
    }
}
