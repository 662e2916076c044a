/*
 * Holds the signed-in account and its auth header on the logic looper, saves both in the logic
 * preferences, and pushes each change to the registered connection callbacks. The constructor
 * restores a saved session. setUser or setToken then installs a session once, and onToken and
 * setListener later replace or refresh the token. When setUser has no token, it asks
 * PassportWrapper for one, and onToken delivers it later. setListener clears a rejected token,
 * tells the callbacks there is no header, and requests a refresh that also ends in onToken. Every
 * entry point except the private reporter asserts that it runs on the logic looper.
 */
package com.yandex.messaging.internal.authorized;

import android.content.SharedPreferences;
import android.os.Looper;

import app.auth.passport.PassportWrapper;
import app.auth3.AuthUid;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.auth.AuthEnvironment;
import com.yandex.messaging.internal.ListenerRegistry;
import com.yandex.messaging.internal.authorized.connection.ConnectionProvider;
import com.yandex.messaging.internal.net.AuthHeader;

import dagger.Lazy;

import subscriptions.Subscription2;

import listeners.ListenerSet;

import debug.Assertions;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

public class AuthSessionManager implements ConnectionProvider, PassportWrapper.TokenCallback {
    /**
     * Registered ConnectionCallbacks. Every broadcast loop shares the single iterator below and
     * resets it before walking the set.
     */
    private final ListenerSet observers = new ListenerSet();
    private final ListenerSet.ListenerIterator observerIterator = observers.newIterator();
    private final Lazy authClientLazy;
    private final Looper looper;
    private final AppMetricaReporter eventReporter;
    private final ListenerRegistry userStore;
    private final SharedPreferences preferences;
    private final SharedPreferences viewPreferences;
    /**
     * Handle of the outstanding getToken or refreshToken call. onToken cancels and clears it, and
     * setListener and setToken assert that it is null.
     */
    private Cancellable pendingAuthRequest;
    /**
     * Null until the constructor restores it or setUser sets it. Once it is set, setUser rejects
     * any different uid.
     */
    private AuthUid currentUser;
    /**
     * Starts as the no-header value, so connect replays nothing until a real token is held.
     */
    private AuthHeader currentToken = AuthHeader.noHeader();

    /**
     * Must run on the logic looper. The saved session is restored only when the token key exists;
     * otherwise the manager starts with no user and no header.
     */
    @Inject
    AuthSessionManager(@Named("messenger_logic") Looper looper, @Named("logic_preferences") SharedPreferences preferences, Lazy<PassportWrapper> authClientLazy, ListenerRegistry userStore, AppMetricaReporter eventReporter, @Named("view_preferences") SharedPreferences viewPreferences) {
        Assertions.assertSame(looper, Looper.myLooper());
        this.looper = looper;
        this.preferences = preferences;
        this.authClientLazy = authClientLazy;
        this.userStore = userStore;
        this.eventReporter = eventReporter;
        this.viewPreferences = viewPreferences;
        if (preferences.contains("oauth_token")) {
            // Environment and uid fall back to -1 when their keys are missing, even though the
            // token key is present.
            AuthEnvironment a = AuthEnvironment.Companion.fromInteger(preferences.getInt("passport_user_env", -1));
            long j = preferences.getLong("passport_user_uid", -1L);

            AuthUid authUid = new AuthUid(a, j);
            String string = preferences.getString("oauth_token", null);
            this.currentUser = authUid;
            if (string != null) {
                // The header is built for the restored account's environment, the same way onToken
                // builds it for fresh tokens.
                this.currentToken = AuthHeader.oauthForEnvironment(string, this.currentUser.getEnvironment());
            } else {
                this.currentToken = AuthHeader.noHeader();
            }
        }
    }

    /**
     * Reports one event carrying the old and new uid and environment, plus the uid and environment
     * stored in both the logic and the view preferences. This lets a rejected switch be compared
     * with what each store holds. Missing keys are reported as -1.
     */
    private void reportUidChange(AuthUid authUid, AuthUid authUid2) {
        Map hashMap = new HashMap();
        hashMap.put("oldUid", authUid.getValue());
        hashMap.put("oldUidEnv", authUid.getEnvironment().getInteger());
        hashMap.put("newUid", authUid2.getValue());
        hashMap.put("newUidEnv", authUid2.getEnvironment().getInteger());
        SharedPreferences sharedPreferences = this.preferences;
        hashMap.put("prefsUid", sharedPreferences.getLong("passport_user_uid", -1L));
        hashMap.put("prefsUidEnv", sharedPreferences.getInt("passport_user_env", -1));
        sharedPreferences = this.viewPreferences;
        hashMap.put("prefsViewUid", sharedPreferences.getLong("passport_user_uid", -1L));
        hashMap.put("prefsViewUidEnv", sharedPreferences.getInt("passport_user_env", -1));
        this.eventReporter.reportEvent("Uid change is not allowed", hashMap);
    }

    /**
     * Receives the results of PassportWrapper token requests. It requires currentUser, because the
     * header is built for that user's environment. It cancels and clears any pending request,
     * stores and saves the new token, then passes the header, user and incoming flag to every
     * callback.
     */
    @Override
    public void onToken(PassportWrapper.PassportToken passportToken, boolean z) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        Objects.requireNonNull(this.currentUser);
        Cancellable cancellable = this.pendingAuthRequest;
        if (cancellable != null) {
            cancellable.cancel();
            this.pendingAuthRequest = null;
        }
        // Assigns and casts in one expression, so the object kept in currentToken is the same one
        // broadcast below.
        AuthHeader.AuthToken oauthForEnvironment = (AuthHeader.AuthToken) (this.currentToken = AuthHeader.oauthForEnvironment(passportToken.token, this.currentUser.getEnvironment()));
        // apply writes to disk asynchronously, but the field above already holds the new header,
        // so readers on this looper see it at once.
        this.preferences.edit().putString("oauth_token", passportToken.token).apply();
        ListenerSet.ListenerIterator listenerIterator = this.observerIterator;
        listenerIterator.reset();
        while (listenerIterator.hasNext()) {
            ((ConnectionProvider.ConnectionCallback) listenerIterator.next()).onConnected(oauthForEnvironment, this.currentUser, z);
        }
    }

    /**
     * Registers the callback. If a real token is already held, it replays that token at once with
     * the flag false, so a late subscriber does not wait for the next change. The returned
     * Subscription2 only removes the callback; it does not touch pendingAuthRequest.
     */
    @Override
    public Subscription2 connect(ConnectionProvider.ConnectionCallback connectionCallback) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        this.observers.addListener(connectionCallback);
        if (this.currentToken.isToken()) {
            connectionCallback.onConnected(this.currentToken, this.currentUser, false);
        }

        AuthSessionManager authSessionManager = this;
        return () -> authSessionManager.observers.removeListener(connectionCallback);
    }

    /**
     * Invalidates the given token and starts a refresh. It returns without effect unless a user is
     * set and the argument equals the current header, so a report about a token that was already
     * replaced is ignored. Otherwise it clears the header and the saved token, broadcasts the
     * no-header value, and stores the refreshToken handle, which onToken later completes.
     */
    @Override
    public void setListener(AuthHeader.AuthToken authToken) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        if (this.currentUser == null || !this.currentToken.equals(authToken)) {
            return;
        }
        Assertions.assertNull(this.pendingAuthRequest);
        Assertions.assertTrue(this.currentToken.isToken());
        // The old token text is read before currentToken is cleared, because refreshToken needs
        // it.
        String token = this.currentToken.toToken().getToken();
        AuthHeader noHeader = AuthHeader.noHeader();
        this.currentToken = noHeader;
        this.preferences.edit().remove("oauth_token").apply();
        ListenerSet.ListenerIterator listenerIterator = this.observerIterator;
        listenerIterator.reset();
        while (listenerIterator.hasNext()) {
            ((ConnectionProvider.ConnectionCallback) listenerIterator.next()).onConnected(noHeader, this.currentUser, false);
        }
        this.pendingAuthRequest = ((PassportWrapper) this.authClientLazy.get()).refreshToken(this, this.currentUser, token, this.userStore);
    }

    /**
     * Returns null until a session is restored or set. Must be called on the logic looper.
     */
    public AuthUid getCurrentUser() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        return this.currentUser;
    }

    /**
     * Installs a token that has no user, and is allowed only while no user is set; otherwise it
     * throws IllegalArgumentException. The token is not written to preferences, so the constructor
     * cannot restore it. Callbacks receive a null user, and connect later replays the token with
     * that null user.
     */
    void setToken(AuthHeader.AuthToken authToken) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        if (this.currentUser != null) {
            throw new IllegalArgumentException();
        }
        Assertions.assertNull(this.pendingAuthRequest);
        Assertions.assertFalse(this.preferences.contains("passport_user_env"));
        Assertions.assertFalse(this.preferences.contains("passport_user_uid"));
        Assertions.assertFalse(this.preferences.contains("oauth_token"));
        this.currentToken = authToken;
        ListenerSet.ListenerIterator listenerIterator = this.observerIterator;
        listenerIterator.reset();
        while (listenerIterator.hasNext()) {
            ((ConnectionProvider.ConnectionCallback) listenerIterator.next()).onConnected(authToken, null, false);
        }
    }

    /**
     * Sets the account once. A repeat call with an equal uid returns without changes. A different
     * uid is reported and then rejected with IllegalArgumentException, so the account never
     * switches in place. On the first call, environment and uid are always saved, but the token is
     * saved only when the header is a real token.
     */
    void setUser(AuthUid authUid, AuthHeader authHeader) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        AuthUid authUid2 = this.currentUser;
        if (authUid2 != null) {
            if (!authUid2.equals(authUid)) {
                reportUidChange(authUid2, authUid);
                throw new IllegalArgumentException();
            }
            return;
        }
        this.currentUser = authUid;
        this.currentToken = authHeader;
        SharedPreferences.Editor edit = this.preferences.edit().putInt("passport_user_env", authUid.getEnvironment().getInteger()).putLong("passport_user_uid", authUid.getValue());
        if (authHeader.isToken()) {
            edit.putString("oauth_token", authHeader.toToken().getToken());
        }
        edit.apply();
        // Without a token, no callback is notified here. Callbacks first hear of the session when
        // onToken delivers the fetched token.
        if (!authHeader.isToken()) {
            this.pendingAuthRequest = ((PassportWrapper) this.authClientLazy.get()).getToken(this, authUid, this.userStore);
            return;
        }
        ListenerSet.ListenerIterator listenerIterator = this.observerIterator;
        listenerIterator.reset();
        while (listenerIterator.hasNext()) {
            ((ConnectionProvider.ConnectionCallback) listenerIterator.next()).onConnected(authHeader, authUid, false);
        }
    }
}
