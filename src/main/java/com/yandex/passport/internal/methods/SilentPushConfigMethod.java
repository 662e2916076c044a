package com.yandex.passport.internal.methods;

/**
 * Singleton required parcelable argument keyed "silent_push_config"; unlike ChildUidMethod and
 * PassportClientTokenMethod it passes true as the second flag.
 */
public final class SilentPushConfigMethod extends RequiredParcelableArgument {
    public static final SilentPushConfigMethod INSTANCE = new SilentPushConfigMethod();

    private SilentPushConfigMethod() {
        super("silent_push_config", true);
    }
}
