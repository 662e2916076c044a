/*
 * Exposes the auth API's account, token and intent calls. Each asynchronous call returns a
 * Cancellable backed by a PassportRequest, which retries failures every two seconds and delivers
 * on the calling thread. When the injected API is null, each method reports an event named
 * "PassportWrapper_" plus the method name and returns a no-op Cancellable or a null Intent. Token
 * calls wrap the API's Book value in a PassportToken; the boolean passed to TokenCallback tells
 * whether the token came from refreshToken.
 */
package app.auth.passport;

import android.content.Context;
import android.content.Intent;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.internal.ListenerRegistry;

import app.auth3.AuthAccountFilter;
import app.auth3.AuthBindPhoneParams;
import app.auth3.AuthLoginParams;
import app.auth3.AuthUid;
import app.auth3.Book;
import app.auth3.OptionalCallsFeature;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class PassportWrapper {

    private final Context context;
    private final OptionalCallsFeature api;
    private final AppMetricaReporter reporter;

    @Inject
    public PassportWrapper(Context context, OptionalCallsFeature api, AppMetricaReporter reporter) {
        this.context = context;
        this.api = api;
        this.reporter = reporter;
    }

    /**
     * Must be called on a looper thread, since PassportRequest binds its handler there; accounts
     * are delivered on that thread.
     */
    public Cancellable getAccounts(AuthAccountFilter filter, AccountsCallback callback) {
        if (api == null) {
            reportMissingApi("getAccounts");
            return Cancellable.companion.getNoOpCancellable();
        }

        // No relogin listener is given, so an auth error is only logged and the request stops
        // without retrying.
        return new PassportRequest(api, null, reporter, new PassportRequest.PassportOperation() {

            @Override
            public String name() {
                return "getAccounts";
            }

            @Override
            public List execute(OptionalCallsFeature api) {
                // A null list throws NullPointerException, which PassportRequest treats as a
                // failure and retries two seconds later.
                return Objects.requireNonNull(api.getAccounts(filter), "Check auth api implementation.");
            }

            @Override
            public void deliver(Object result) {
                deliverAccounts((List) result);
            }

            private void deliverAccounts(List accounts) {
                callback.onAccounts(accounts);
            }
        });
    }

    /**
     * reloginListener may be null; PassportRequest marks it ready on an auth error only when it is
     * present.
     */
    public Cancellable getToken(TokenCallback callback, AuthUid uid, ListenerRegistry reloginListener) {
        if (api == null) {
            reportMissingApi("getToken");
            return Cancellable.companion.getNoOpCancellable();
        }

        return new PassportRequest(api, reloginListener, reporter, new PassportRequest.PassportOperation() {

            @Override
            public String name() {
                return "getToken";
            }

            @Override
            public PassportToken execute(OptionalCallsFeature api) {
                Book passportUser = Objects.requireNonNull(api.getToken(uid), "Check auth api implementation.");
                return new PassportToken(passportUser.getValue());
            }

            @Override
            public void deliver(Object result) {
                deliverToken((PassportToken) result);
            }

            private void deliverToken(PassportToken token) {
                // false marks a plain fetch; refreshToken passes true.
                callback.onToken(token, false);
            }
        });
    }

    public Cancellable refreshToken(TokenCallback callback, AuthUid uid, String tokenToRefresh, ListenerRegistry reloginListener) {
        if (api == null) {
            reportMissingApi("refreshToken");
            return Cancellable.companion.getNoOpCancellable();
        }

        return new PassportRequest(api, reloginListener, reporter, new PassportRequest.PassportOperation() {

            @Override
            public String name() {
                return "refreshToken";
            }

            @Override
            public PassportToken execute(OptionalCallsFeature api) {
                // The old token is dropped first; each retry runs both calls again, so the drop
                // repeats too.
                api.dropToken(tokenToRefresh);
                Book subsequentToken = Objects.requireNonNull(api.getToken(uid), "Check auth api implementation.");
                return new PassportToken(subsequentToken.getValue());
            }

            @Override
            public void deliver(Object result) {
                deliverToken((PassportToken) result);
            }

            private void deliverToken(PassportToken token) {
                callback.onToken(token, true);
            }
        });
    }

    public Intent createLoginIntent(AuthLoginParams options) {
        if (api == null) {
            reportMissingApi("createLoginIntent");
            // Callers must handle a null Intent when the API is absent; createBindPhoneIntent
            // behaves the same way.
            return null;
        }

        return api.createLoginIntent(context, options);
    }

    public Intent createBindPhoneIntent(AuthBindPhoneParams options) {
        if (api == null) {
            reportMissingApi("createBindPhoneIntent");
            return null;
        }

        return api.createBindPhoneIntent(context, options);
    }

    private void reportMissingApi(String tag) {
        // For example, a missing API in getToken reports "PassportWrapper_getToken".
        reporter.reportEvent("PassportWrapper_" + tag);
    }

    public interface TokenCallback {

        void onToken(PassportToken token, boolean subsequent);
    }

    public interface AccountsCallback {

        void onAccounts(List accounts);
    }

    /**
     * Holds the token string taken from the API's Book value.
     */
    public static class PassportToken {

        public final String token;

        public PassportToken(String token) {
            this.token = token;
        }
    }
}
