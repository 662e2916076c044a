/*
 * Holds legacy authentication settings that arrive as Java-serialized bytes under the "config" key
 * of a Bundle and are restored by from(). toLoginProperties wraps a filter built by toFilter,
 * which works from the credential pairs, the mAuthMode bit flags and the requested services.
 * toProperties registers client credentials for each environment and returns null when no usable
 * pair is present. The converters only read fields, so an instance stays as it was deserialized.
 */
package com.yandex.auth;

import android.os.Bundle;

import com.yandex.passport.api.PassportAccountType;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.common.util.j_2;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.credentials.ClientCredentials;
import com.yandex.passport.internal.entities.Filter;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.g_2;
import com.yandex.passport.legacy.b_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;

public class ConfigData implements Serializable {

    /**
     * This must match the value the bytes were written with; if it differs, readObject throws
     * InvalidClassException, which is an IOException, and from returns null.
     */
    private static final long serialVersionUID = -6198543586016091535L;

    private static final String KEY_CONFIG = "config";

    /**
     * Enum constants are serialized by name, so renaming or removing a constant makes older
     * payloads fail to deserialize.
     */
    enum Affinity {
        PROD, TEST
    }

    enum Theme {
        DARK, LIGHT, KIT, ERIKA_LIGHT, ERIKA, MUSIC, MUSIC_UA
    }

    public enum Service {
        LOGIN, TEAM, PAYMENT
    }

    /**
     * These fields have no setters in this class; their values come only from the deserialized
     * stream.
     */
    String mPackageName;
    String mClientAuthority = null;
    String mClientId;
    String mClientSecret;
    String mDeviceId;
    String mUuid;
    String mAppVersion;
    boolean mIsDebugApp;

    String mOauthHost;
    boolean mOauthSecure = true;

    String mYtClientId;
    String mYtClientSecret;
    String mYtOauthHost;
    boolean mYtOauthSecure = true;

    String mPaymentClientId;
    String mPaymentClientSecret;
    String mPaymentOauthHost;
    boolean mPaymentOauthSecure = true;

    String mXtokenClientId;
    String mXtokenClientSecret;

    String mYtXtokenClientId;
    String mYtXtokenClientSecret;

    /**
     * Initialisers like this run only in the constructor, which deserialization skips. A field
     * missing from the stream therefore reads as 0, false or null. mAuthMode is read as bit flags
     * through LegacyAccountType, with 4, 8, 16 and 32 tested.
     */
    int mAuthMode = 2;
    String mAccountContractAuthority;
    Affinity mAffinity;
    Service[] mServices;
    Theme mTheme = Theme.LIGHT;
    boolean mSkipAccountList = false;
    boolean mSkipSingleAccount = false;
    boolean mShowSelectedAccount = false;
    boolean mKit = false;
    String mRegistratorHost;
    boolean mUidRequired;
    String mRetailToken = null;
    String mClid;
    String mGeoLocation;
    boolean mHandleLinksSelf = false;
    String mEulaUrl;

    int mErrorCode;
    String mErrorMessage;
    String mSelectedPassword;

    String mCaptchaKey;
    String mCaptchaAnswer;
    byte[] mCaptchaImage;

    /**
     * Private, so instances exist only through deserialization in from(byte[]).
     */
    private ConfigData() {
    }

    /**
     * A null bundle or a missing "config" entry yields null; otherwise the bytes are deserialized.
     */
    public static ConfigData from(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        byte[] data = bundle.getByteArray(KEY_CONFIG);
        if (data == null) {
            return null;
        }
        return ConfigData.from(data);
    }

    private Environment getNonTeamEnvironment() {
        // Only TEST selects Environment.e; PROD or a null affinity falls back to Environment.c.
        return mAffinity != null && mAffinity == Affinity.TEST ? Environment.e : Environment.c;
    }

    private Environment getTeamEnvironment() {
        return Environment.d;
    }

    private boolean isNonTeamEnvironmentAllowed() {
        // Requires the main credential pair, the LOGIN service, and an auth mode not limited to
        // flag 4 alone.
        return mClientId != null
                && mClientSecret != null
                && !LegacyAccountType.isOnlyAllowed(mAuthMode, 4)
                && mServices != null && Arrays.asList(mServices).contains(Service.LOGIN);
    }

    private boolean isTeamEnvironmentAllowed() {
        // The team variant needs the Yt credential pair, the TEAM service, and flag 4 allowed in
        // mAuthMode.
        return mYtClientId != null
                && mYtClientSecret != null
                && LegacyAccountType.isAllowed(mAuthMode, 4)
                && mServices != null && Arrays.asList(mServices).contains(Service.TEAM);
    }

    private Filter toFilter() {
        boolean isTeamEnvironmentAllowed = isTeamEnvironmentAllowed();
        boolean isNonTeamEnvironmentAllowed = isNonTeamEnvironmentAllowed();
        int authMode = mAuthMode;

        Filter.a_2 builder = new Filter.a_2();
        // When both are allowed, the non-team environment goes to builder.b and the team one to
        // builder.o. If neither is allowed, the else branch still passes the non-team environment.
        if (isTeamEnvironmentAllowed && isNonTeamEnvironmentAllowed) {
            builder.b(getNonTeamEnvironment());
            builder.o(getTeamEnvironment());
        } else if (isTeamEnvironmentAllowed) {
            builder.b(getTeamEnvironment());
        } else {
            builder.b(getNonTeamEnvironment());
        }

        // When only flag 16 is allowed, PHONISH goes to builder.j and the other flags are not
        // examined. Otherwise flags 16 and 32 add PHONISH and MAILISH, and a missing flag 8 passes
        // SOCIAL to builder.f.
        if (LegacyAccountType.isOnlyAllowed(authMode, 16)) {
            builder.j(PassportAccountType.PHONISH);
        } else {
            if (LegacyAccountType.isAllowed(authMode, 16)) {
                builder.a(PassportAccountType.PHONISH);
            }

            if (LegacyAccountType.isAllowed(authMode, 32)) {
                builder.a(PassportAccountType.MAILISH);
            }

            if (!LegacyAccountType.isAllowed(authMode, 8)) {
                builder.f(PassportAccountType.SOCIAL);
            }
        }

        return builder.build();
    }

    public LoginProperties toLoginProperties(boolean withXTokens) {
        LoginProperties.a_2 builder = new LoginProperties.a_2()
                .g(toFilter())
                .R("passport/legacy_am");

        // The app version is applied only together with the package name.
        if (mPackageName != null) {
            builder.D(mPackageName);
            builder.F(j_2.a(mAppVersion));
        }

        // Only DARK maps to a passport theme; every other theme leaves the builder's default.
        if (mTheme == Theme.DARK) {
            builder.d(PassportTheme.DARK);
        }

        if (withXTokens) {
            builder.x();
        }

        return builder.build();
    }

    public g_2 toProperties() {
        g_2.a_2 builder = new g_2.a_2();

        boolean hasCredentials = false;

        if (mClientId != null && mClientSecret != null) {
            // The non-team pair is registered whenever both values are set, without checking
            // isNonTeamEnvironmentAllowed.
            builder.b(getNonTeamEnvironment(), ClientCredentials.J0.b(mClientId, mClientSecret));
            hasCredentials = true;
        }

        // The team pair also needs isTeamEnvironmentAllowed, so having Yt credentials without the
        // TEAM service or flag 4 registers nothing.
        if (mYtClientId != null && mYtClientSecret != null && isTeamEnvironmentAllowed()) {
            builder.b(getTeamEnvironment(), ClientCredentials.J0.b(mYtClientId, mYtClientSecret));
            hasCredentials = true;
        }

        // Returns before the optional fields are applied, so callers get null rather than
        // properties with no credentials.
        if (!hasCredentials) {
            return null;
        }

        if (mPackageName != null) {
            builder.C(mPackageName);
            builder.E(j_2.a(mAppVersion));
        }

        if (mClid != null) {
            builder.A(mClid);
        }

        if (mGeoLocation != null) {
            builder.K(mGeoLocation);
        }

        return builder.x();
    }

    static ConfigData from(byte[] bytes) {
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // Any IOException or ClassNotFoundException is logged and turned into null. The
            // finally block closes the stream only if its constructor succeeded, and ignores
            // errors from closing.
            return (ConfigData) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            b_2.d("from: can't deserialize legacy config", e);
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    // close failures are ignored
                }
            }
        }
    }

}
