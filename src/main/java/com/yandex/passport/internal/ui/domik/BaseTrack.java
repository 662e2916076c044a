package com.yandex.passport.internal.ui.domik;

import android.os.Bundle;
import android.os.Parcelable;

import com.yandex.passport.common.core.Environment;
import com.yandex.passport.internal.properties.LoginProperties;

/**
 * The state one sign-in or registration flow carries from screen to screen. Each track keeps its
 * own fields; the constructor takes the shared ones only so every track states them alike.
 */
public abstract class BaseTrack implements Parcelable {

    /** The key a track is stored under in a screen's arguments (the fragments read it back there). */
    public static final String KEY_TRACK = "track";

    protected BaseTrack(
            LoginProperties properties,
            String trackId,
            String login,
            String password,
            String phoneNumber
    ) {
    }

    public abstract LoginProperties getProperties();

    public abstract String getTrackId();

    public abstract String getLogin();

    public abstract String getPassword();

    public abstract String getPhoneNumber();

    public abstract Environment getEnvironment();

    public abstract BaseTrack withPhoneNumber(String phoneNumber);

    /** The track as a sign-in track, for the screens that carry on with a login. */
    public abstract AuthTrack toAuthTrack();

    /** Same as {@link #getProperties()}; some callers name it so. */
    public LoginProperties getLoginProperties() {
        return getProperties();
    }

    /** The track alone in a bundle, under {@link #KEY_TRACK}. */
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TRACK, this);
        return bundle;
    }
}
