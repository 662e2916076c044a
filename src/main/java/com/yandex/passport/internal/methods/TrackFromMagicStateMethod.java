/*
 * Singleton RequiredParcelableArgument under key "track_from_magic_state", constructed with flag
 * true; access through INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class TrackFromMagicStateMethod extends RequiredParcelableArgument {
    public static final TrackFromMagicStateMethod INSTANCE = new TrackFromMagicStateMethod();

    private TrackFromMagicStateMethod() {
        super("track_from_magic_state", true);
    }
}
