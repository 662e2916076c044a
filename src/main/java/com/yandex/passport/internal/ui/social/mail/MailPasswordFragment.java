/*
 * A sign-in form that takes a mail address and its password. newInstance packs the login
 * properties and an optional suggested login into the arguments. createViewModel reads the
 * properties back to choose the environment, and onViewCreated puts the suggestion into the login
 * field. The Next button sends the trimmed login and the password to the view model, and the
 * account it posts goes to the hosting activity. Failures and loading state come in through the
 * overridden onError and showProgress.
 */
package com.yandex.passport.internal.ui.social.mail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yandex.passport.AppResources;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.EnvironmentMapper;
import com.yandex.passport.internal.di.PassportProcessGlobalComponent;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.ErrorMessageFormatter;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.base.BaseViewModel;

/**
 * Written from its host ({@link MailPasswordLoginActivity}) and its view model: the mail-password
 * sign-in's form. The e-mail and password go to {@link MailPasswordLoginViewModel#loginWithCredentials};
 * the account signed in goes to the host's {@link Callbacks}; a failure shows its message under the form.
 */
public class MailPasswordFragment extends BaseFragment<MailPasswordLoginViewModel> {

    /** The host that takes the account signed in. */
    public interface Callbacks {
        void finishWithAccount(ModernAccount account);
    }

    /**
     * Argument key for the suggested login; it sits in the same bundle as the entries
     * LoginProperties.toBundle writes.
     */
    private static final String KEY_SUGGESTED_LOGIN = "suggested-login";

    private EditText loginEdit;
    private EditText passwordEdit;
    private TextView errorView;
    private Button nextButton;
    private View progress;

    /**
     * The suggested login may be null; in that case the login field starts empty.
     */
    public static MailPasswordFragment newInstance(LoginProperties loginProperties, @Nullable String suggestedLogin) {
        MailPasswordFragment fragment = new MailPasswordFragment();
        Bundle arguments = loginProperties.toBundle();
        arguments.putString(KEY_SUGGESTED_LOGIN, suggestedLogin);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected BaseViewModel createViewModel(PassportProcessGlobalComponent globalComponent) {
        // Reads back the properties that newInstance stored, so a fragment created some other way
        // has no arguments and requireArguments throws.
        LoginProperties loginProperties = LoginProperties.fromBundle(requireArguments());
        return new MailPasswordLoginViewModel(
                EnvironmentMapper.implToEnvironment(loginProperties.getFilter().getPrimaryEnvironment()),
                globalComponent.getLoginController(),
                globalComponent.getSocialReporter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.passport_fragment_rambler_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginEdit = view.findViewById(AppResources.PassportIds.edit_login);
        passwordEdit = view.findViewById(AppResources.PassportIds.edit_password);
        errorView = view.findViewById(AppResources.PassportIds.text_error);
        nextButton = view.findViewById(AppResources.PassportIds.button_next);
        progress = view.findViewById(AppResources.PassportIds.progress);
        // Runs only on first creation: after a recreation the field restores its own text, and
        // setting the suggestion again would overwrite what the user typed.
        if (savedInstanceState == null) {
            loginEdit.setText(requireArguments().getString(KEY_SUGGESTED_LOGIN));
        }
        // The observer below casts the host to Callbacks, so the hosting activity must implement
        // that interface or the cast fails when an account arrives.
        nextButton.setOnClickListener(v -> onNext());
        ((MailPasswordLoginViewModel) viewModel).getAccountLiveData().observeOnMain(getViewLifecycleOwner(),
                account -> ((Callbacks) requireActivity()).finishWithAccount((ModernAccount) account));
    }

    private void onNext() {
        // Hides the previous error before a new attempt; the login is trimmed of surrounding
        // spaces, but the password is sent exactly as typed.
        errorView.setVisibility(View.GONE);
        ((MailPasswordLoginViewModel) viewModel).loginWithCredentials(
                loginEdit.getText().toString().trim(), passwordEdit.getText().toString());
    }

    @Override
    protected void onError(EventError eventError) {
        // ErrorMessageFormatter maps the event's error code to a string resource id; the message
        // stays visible until the next press of Next hides it.
        errorView.setText(new ErrorMessageFormatter().getMessageResId(eventError.getErrorCode()));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showProgress(boolean show) {
        // Next is disabled while progress shows, so a second sign-in request cannot start before
        // the first one ends.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
        nextButton.setEnabled(!show);
    }
}
