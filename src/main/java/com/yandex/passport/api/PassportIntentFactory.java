package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Builds the Android Intent for each SDK screen from a context and one argument. Every method
 * declares a non-null Intent result and non-null inputs. Most take a dedicated parameter
 * interface, while the account and URI screens take just a PassportUid or a Uri. The caller starts
 * the returned intent, for example with the matching contract from ActionRegistry.
 */
public interface PassportIntentFactory {
    @NonNull
    Intent createLoginIntent(@NonNull Context argContext, @NonNull LoginProperties2 argProperties);

    @NonNull
    Intent createLogoutIntent(@NonNull Context argContext, @NonNull PassportLogoutProperties argArguments);

    /**
     * Only a uid is needed here; no theme or extras can be passed.
     */
    @NonNull
    Intent createAccountIntent(@NonNull Context argContext, @NonNull PassportUid argUid);

    /**
     * Builds from AccountRequestProperties, which requires a theme and extras.
     */
    @NonNull
    Intent createRequestIntent(@NonNull Context argContext, @NonNull AccountRequestProperties argParams);

    @NonNull
    Intent createUidThemeIntent(@NonNull Context argContext, @NonNull UidThemeParams argParams);

    @NonNull
    Intent createSocialAuthIntent(@NonNull Context argContext, @NonNull SocialAuthParams argParams);

    /**
     * Its parameter is the memberless PassportEmptyProperties, so only its type is passed along.
     */
    @NonNull
    Intent createEmptyIntent(@NonNull Context argContext, @NonNull PassportEmptyProperties argParams);

    @NonNull
    Intent createFilteredIntent(@NonNull Context argContext, @NonNull FilteredUidParams argParams);

    @NonNull
    Intent createAccountInfoIntent(@NonNull Context argContext, @NonNull AccountInfoParams argParams);

    /**
     * Takes the target Uri directly rather than a parameter object.
     */
    @NonNull
    Intent createUriIntent(@NonNull Context argContext, @NonNull Uri argUri);

    /**
     * Three progress variants: themed, with extras and flags, and themed with a uid.
     */
    @NonNull
    Intent createProgressIntent(@NonNull Context argContext, @NonNull ThemedProgressParams argParams);

    @NonNull
    Intent createExtrasProgressIntent(@NonNull Context argContext, @NonNull ExtrasProgressParams argParams);

    @NonNull
    Intent createUidProgressIntent(@NonNull Context argContext, @NonNull ThemedUidProgressParams argParams);

    @NonNull
    Intent createFlagsIntent(@NonNull Context argContext, @NonNull PassportFlags argFlagsParams);

    @NonNull
    Intent createMessageIntent(@NonNull Context argContext, @NonNull MessageProperties argProperties);
}
