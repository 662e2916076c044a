/*
 * Drives the auth SDK flow as a chain of BaseState objects: runStateMachine keeps calling
 * attachPresenter on the current state and adopting the returned state until one returns null.
 * Effects go out on two channels: queue carries IntentRequest objects that open
 * GlobalRouterActivity with request code 400, and dispatcher carries AuthSdkAction objects that
 * replay onto AuthSdkCallbacks. Outside events such as onActivityResult and onPermissionsAccepted
 * replace state and call startStateMachine again. The current state is written to the saved bundle
 * under "state" and read back by the constructor.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.common.core.Uid;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.EnvironmentMapper;
import com.yandex.passport.internal.account.UidMapper;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.entities.LoginResult2;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.ErrorMessageFormatter;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.IntentRequest;
import com.yandex.passport.internal.ui.router.GlobalRouterActivity;
import com.yandex.passport.internal.ui.util.ActionDispatcher;
import com.yandex.passport.internal.ui.util.SingleEventLiveData;
import com.yandex.passport.internal.usecase.LogoutUseCase2;
import com.yandex.passport.legacy.LegacyLogger;
import com.yandex.passport.legacy.NullChecks;
import com.yandex.passport.legacy.async.Task2;

/**
 * Runs the auth SDK state machine.
 * <p>
 * Its state is saved in {@link #onSaveState(Bundle)} and restored in the constructor.
 */
public class AuthSdkController extends BaseViewModel {

    EventReporter analytics;
    final PersonProfileHelper helper;
    final AccountsRetriever accountsRetriever;
    final AccountsUpdater2 accountsProvider;
    private final ClientEnvironmentConfig clientFactory;
    final Application application;
    final AuthSdkProperties properties;
    final LogoutUseCase2 useCase;

    /**
     * Each IntentRequest posted here uses request code 400, which is the only code
     * onActivityResult accepts.
     */
    private final SingleEventLiveData queue = new SingleEventLiveData();
    /**
     * Current step of the flow. It is replaced by runStateMachine, openLoginScreen,
     * onPermissionsAccepted and onActivityResult, and it is the only value saved in onSaveState.
     */
    private BaseState state;
    private final ErrorMessageFormatter errorMapper = new ErrorMessageFormatter();
    /**
     * Starts with a SelectAccountAction(null), so the first value seen on the dispatcher shows no
     * selected account.
     */
    final ActionDispatcher dispatcher = ActionDispatcher.createWithValue(new SelectAccountAction(null));

    AuthSdkController(EventReporter eventReporter, AccountsRetriever accountsRetriever,
                      AccountsUpdater2 accountsUpdater,
                      ClientEnvironmentConfig clientFactory, Application application,
                      AuthSdkProperties properties, PersonProfileHelper personProfileHelper,
                      LogoutUseCase2 useCase, Bundle savedInstanceState) {
        this.analytics = eventReporter;
        this.accountsRetriever = accountsRetriever;
        this.accountsProvider = accountsUpdater;
        this.clientFactory = clientFactory;
        this.application = application;
        this.properties = properties;
        this.helper = personProfileHelper;
        this.useCase = useCase;
        // A fresh start begins from InitialState with the preselected uid, or with null, which
        // makes InitialState look for a single stored account. The start is reported only here, so
        // restoring after recreation does not report it again.
        if (savedInstanceState == null) {
            state = new InitialState(properties.getSelectedUid() != null ? UidMapper.toUid(properties.getSelectedUid()) : null);
            eventReporter.reportAuthSdkStarted(properties);
        } else {
            // A restored bundle must hold a state under the same "state" key that onSaveState
            // writes, or checkNotNull fails.
            state = NullChecks.checkNotNull(savedInstanceState.getParcelable("state"));
        }
        // Runs in both branches, so a restored state resumes where it left off.
        startStateMachine();
    }

    /**
     * Example: InitialState(uid) for a uid with no stored account calls openLoginScreen(false) and
     * returns WaitingAccountState(null), whose attachPresenter returns null; the loop then ends
     * with that waiting state stored in state.
     */
    private void runStateMachine() {
        for (; ; ) {
            // Posted before each step, so the selected account shown follows the account of the
            // state about to run.
            dispatcher.postValue(new SelectAccountAction(state.getAccount()));
            BaseState nextState = state.attachPresenter(this);
            // A null return means the step is waiting or has failed; state keeps that step so the
            // next external event can inspect it.
            if (nextState == null) {
                return;
            } else {
                state = nextState;
            }
        }
    }

    void onCancelled() {
        dispatcher.setValue(new CancelAction());
        analytics.reportAuthSdkCancelled(properties.getClientId());
    }

    /**
     * Maps the exception to an EventError and publishes it both as the base error event and as a
     * ShowErrorAction carrying the account. PermissionsAcceptedState calls this and then returns
     * null, which stops the machine.
     */
    void reportError(Exception e, ModernAccount account) {
        EventError eventError = errorMapper.exceptionToErrorCode(e);
        getErrorEvent().postValue(eventError);
        dispatcher.postValue(new ShowErrorAction(eventError, account));
        analytics.reportAuthSdkError(e);
    }

    /**
     * The intent is built only when the request is executed, from a copy of the login properties
     * that selects this uid and requires that account only. Code 400 routes the result to
     * onActivityResult.
     */
    void startLoginForUid(final Uid uid) {
        IntentRequest request = new IntentRequest(x -> {
            LoginProperties p = new LoginProperties.Builder(properties.getLoginProperties())
                    .selectAccount(UidMapper.toPassportUidImpl(uid)).requireSelectedAccountOnly().build();
            return GlobalRouterActivity.Companion.createIntent((Context) x, p, true, null, null);
        }, 400);

        queue.postValue(request);
    }

    /**
     * Wraps runStateMachine in a Task2 and registers it through addDelayedCanceller under key 1;
     * every restart in this class goes through here.
     */
    void startStateMachine() {
        addDelayedCanceller(1, Task2.fromRunnable(() -> runStateMachine()));
    }

    void openLoginScreen(boolean forced) {
        LoginProperties newProperties;
        // A forced login clears both the selected account and the login hint, so the login screen
        // opens without a preselected account.
        if (forced) {
            newProperties = new LoginProperties.Builder(properties.getLoginProperties())
                    .selectAccount(null).setLoginHint(null).build();
        } else {
            newProperties = properties.getLoginProperties();
        }
        IntentRequest request = new IntentRequest(x -> GlobalRouterActivity.Companion.createIntent((Context) x, newProperties, true, null, null), 400);
        queue.postValue(request);
        // Example: in WaitingAcceptState for account uid 7, this becomes WaitingAccountState(7,
        // false); if that login is then cancelled, onActivityResult restarts from InitialState(7).
        if (state instanceof WaitingAcceptState) {
            state = new WaitingAccountState(((WaitingAcceptState) state).account.getUid());
        }
    }

    void showPermissions(ExternalApplicationPermissionsResult permissionsResult, ModernAccount account) {
        dispatcher.postValue(new ShowPermissionsAction(permissionsResult, account));
        analytics.reportAuthSdkPermissionsShown(properties.getClientId());
    }

    /**
     * Save current state/account/permissions
     */
    @Override
    public void onSaveState(Bundle out) {
        // Only the current state is stored; the constructor reads it back under the same key.
        super.onSaveState(out);
        out.putParcelable("state", state);
    }

    BackendClient getClient() {
        // Picks the backend client for the primary environment of the login filter, so every
        // network call of the flow goes to that environment.
        return clientFactory.getConfig(EnvironmentMapper.implToEnvironment(properties.getLoginProperties().getFilter().getPrimaryEnvironment()));
    }

    SingleEventLiveData getQueue() {
        return queue;
    }

    ActionDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Moves from {@link WaitingAcceptState} to {@link PermissionsAcceptedState} and restarts the state machine
     */
    void onPermissionsAccepted() {
        // The transition happens only while waiting for acceptance; in any other state nothing
        // changes, but the acceptance is still reported.
        if (state instanceof WaitingAcceptState) {
            WaitingAcceptState waitingAcceptState = (WaitingAcceptState) this.state;
            state = new PermissionsAcceptedState(waitingAcceptState.permissionsResult, waitingAcceptState.account);
            startStateMachine();
        }
        analytics.reportAuthSdkPermissionsAccepted(properties.getClientId());
    }

    /**
     * Receives result from {@link GlobalRouterActivity} that {@link WaitingAccountState}
     * was waiting for
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 400) {
            // A successful login restarts from InitialState with the returned uid, so the new
            // account is looked up and continues to LoadPermissionsState.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                LoginResult2 loginResult = LoginResult2.Companion.fromBundle(bundle);
                state = new InitialState(UidMapper.toUid(loginResult.getUid()));
                startStateMachine();
            } else {
                // On a failed or cancelled login the state must be WaitingAccountState here, or
                // the cast throws ClassCastException.
                WaitingAccountState locState = (WaitingAccountState) this.state;
                // With a known uid and no forced login, the flow falls back to that account;
                // otherwise it finishes. Example: WaitingAccountState(null) from an unknown uid
                // leads to FinishAction.
                if (locState.uid != null && !locState.isForced) {
                    state = new InitialState(locState.uid);
                    startStateMachine();
                    LegacyLogger.debug("Change account cancelled");
                } else {
                    dispatcher.setValue(new FinishAction());
                    analytics.reportAuthSdkLoginCancelled();
                }
            }
        } else {
            LegacyLogger.error(new IllegalStateException("Unknown request or illegal state"));
        }
    }

    void onTokenReceived(AuthSdkResultContainer result) {
        // The account is read fresh from storage; a result whose uid has no stored account throws
        // IllegalStateException instead of being shown.
        final ModernAccount account = accountsRetriever.retrieve().getByUid(result.getUid());
        if (account == null) {
            throw new IllegalStateException("Token result received, but no account for given uid!");
        }
        analytics.reportAuthSdkSuccess(account, true);
        dispatcher.postValue(new ShowResultAction(result));
    }

    /**
     * Carries the account to show as selected; the account may be null, as in the dispatcher's
     * initial value and in InitialState.
     */
    static class SelectAccountAction implements AuthSdkAction {
        private final ModernAccount account;

        SelectAccountAction(ModernAccount account) {
            this.account = account;
        }

        @Override
        public void apply(AuthSdkCallbacks callbacks) {
            callbacks.onAccountSelected(account);
        }
    }

    static class ShowResultAction implements AuthSdkAction {

        private final AuthSdkResultContainer container;

        ShowResultAction(AuthSdkResultContainer container) {
            this.container = container;
        }

        @Override
        public void apply(AuthSdkCallbacks callbacks) {
            callbacks.onResult(container);
        }
    }

    static class ShowErrorAction implements AuthSdkAction {

        private final ModernAccount account;
        private final EventError error;

        ShowErrorAction(EventError error, ModernAccount account) {
            this.error = error;
            this.account = account;
        }

        @Override
        public void apply(AuthSdkCallbacks callbacks) {
            callbacks.onError(error, account);
        }
    }

    private static class CancelAction implements AuthSdkAction {
        @Override
        public void apply(AuthSdkCallbacks callbacks) {
            callbacks.onCancel();
        }
    }

    private static class FinishAction implements AuthSdkAction {
        @Override
        public void apply(AuthSdkCallbacks callbacks) {
            callbacks.onFinish();
        }
    }

    static class ShowPermissionsAction implements AuthSdkAction {
        private final ExternalApplicationPermissionsResult result;
        private final ModernAccount account;

        ShowPermissionsAction(ExternalApplicationPermissionsResult result, ModernAccount account) {
            this.result = result;
            this.account = account;
        }

        @Override
        public void apply(AuthSdkCallbacks callbacks) {
            callbacks.onPermissionsRequired(result, account);
        }
    }

    /**
     * Command object: each implementation stores its arguments and replays them on whatever
     * AuthSdkCallbacks receiver applies it.
     */
    interface AuthSdkAction {
        void apply(AuthSdkCallbacks callbacks);
    }
}
