package com.yandex.passport.api;

import com.yandex.passport.internal.entities.ClientToken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Public coroutines-compatible SDK API facade.
 */
public interface PassportCoroutineApi {

    /**
     * Each method takes a Continuation, so from Kotlin these are suspending calls; the Object
     * result is the value or a suspension marker.
     */
    @Nullable
    Object getAccount(@NonNull PassportUid uid, @NonNull Continuation continuation);

    @Nullable
    Object getAccountInfo(@NonNull PassportUid uid, @NonNull Continuation continuation);

    @Nullable
    Object getUidByLogin(@NonNull String login, @NonNull Continuation continuation);

    @Nullable
    Object checkAccount(@NonNull PassportUid uid, @NonNull Continuation continuation);

    /**
     * Null uid is accepted here, unlike the other account calls, which require one.
     */
    @Nullable
    Object logout(@Nullable PassportUid uid, @NonNull Continuation continuation);

    /**
     * A null filter is accepted.
     */
    @Nullable
    Object getFilteredAccounts(@Nullable AccountFilter accountFilter,
                               @NonNull Continuation continuation);

    @Nullable
    Object runWithAccounts(@NonNull Function1 block,
                           @NonNull Continuation continuation);

    @Nullable
    Object authorize(@NonNull PassportUid uid, @NonNull PassportCredentials credentials,
                     @NonNull Continuation continuation);

    @Nullable
    Object changeLogin(@NonNull PassportUid uid, @Nullable String text, @NonNull Continuation continuation);

    @Nullable
    Object updateEmail(@NonNull PassportUid uid, @Nullable String email, @NonNull Continuation continuation);

    @Nullable
    Object updatePhone(@NonNull PassportUid uid, @Nullable String phone, @NonNull Continuation continuation);

    @Nullable
    Object performUidAction(@NonNull UidStringParams params,
                            @NonNull Continuation continuation);

    /**
     * Returned flow is never null.
     */
    /**
     * The account's token for this application. Throws when the account has none here.
     */
    Object getToken(@NonNull PassportUid uid, @NonNull Continuation<? super ClientToken> continuation);

    /**
     * Forgets a token this application was given, so that it is not handed out again.
     */
    @Nullable
    Object dropToken(@NonNull PassportTokenValue token, @NonNull Continuation<? super kotlin.Unit> continuation);

    /**
     * An address that signs the account in on the web and then opens [returnUrl] on the given
     * top-level domain.
     */
    @Nullable
    Object getAuthorizationUrl(@NonNull PassportUid uid, @NonNull String returnUrl, @NonNull String tld,
                               @NonNull Continuation<? super String> continuation);

    /**
     * Brings the account's data up to date.
     */
    @Nullable
    Object syncAccount(@NonNull PassportUid uid, @NonNull Continuation<? super kotlin.Unit> continuation);

    /**
     * Makes the account's auth cookie for [host] ready: a stored one is kept unless [force] asks
     * for a fresh one.
     */
    @Nullable
    Object updateAuthCookie(@NonNull PassportUid uid, @NonNull String host, boolean force,
                            @NonNull Continuation<? super kotlin.Unit> continuation);

    /**
     * The account's stored auth cookie for [host].
     */
    @Nullable
    Object getAuthCookie(@NonNull PassportUid uid, @NonNull String host,
                         @NonNull Continuation<? super com.yandex.passport.internal.entities.AuthCookie> continuation);

    @NonNull
    kotlinx.coroutines.flow.Flow getAccountChanges();

    @NonNull
    PassportIntentFactory getIntentFactory();

    @NonNull
    ActionRegistry getActionRegistry();

    /**
     * May return null; needs an activity result caller and a launch scope.
     */
    @Nullable
    VpnBlockerApi getLoginLauncher(@NonNull androidx.activity.result.ActivityResultCaller activityResultCaller,
                                   @NonNull CoroutineScope coroutineScope);

    /**
     * The launcher of the screen managing the devices bound to an account's Plus subscription;
     * like the login launcher it needs an activity result caller and a launch scope.
     */
    @NonNull
    ManagingPlusDevicesLauncher getManagingPlusDevicesLauncher(@NonNull androidx.activity.result.ActivityResultCaller activityResultCaller,
                                                               @NonNull CoroutineScope coroutineScope);

}
