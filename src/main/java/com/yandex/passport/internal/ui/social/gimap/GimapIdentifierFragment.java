/*
 * Asks first for only the e-mail, and shows the password field once the view model publishes a
 * State. Next checks the address and saves the typed e-mail and password into the shared track. It
 * then hands the track to the view model's interaction to sign in when the password field is
 * showing and filled; otherwise it asks for provider detection. An ERROR state or a settings error
 * also shows the inline error and the settings button, which saves the track before opening the
 * IMAP step.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yandex.passport.AppResources;
import com.yandex.passport.R;
import com.yandex.passport.common.util.StringUtils;
import com.yandex.passport.internal.di.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.base.BaseViewModel;

/**
 * Written from its view model and host: the first step of the mail sign-in. The e-mail goes to the
 * provider lookup; an address of no known provider asks for its password ({@link State#LOGIN})
 * and signs in; a refused sign-in ({@link State#ERROR}) offers the server settings.
 */
public class GimapIdentifierFragment extends GimapBaseFragment<GimapIdentifierViewModel> {

    /**
     * The tag under which MailGIMAPActivity shows this fragment.
     */
    public static final String TAG = "GimapIdentifierFragment";

    /**
     * Both states show the password field; ERROR also shows the error text and the settings
     * button.
     */
    public enum State {
        LOGIN,
        ERROR
    }

    private EditText emailEdit;
    private EditText passwordEdit;
    private TextView errorView;
    private Button settingsButton;

    /**
     * Given an empty arguments bundle; handleArguments reads nothing from it.
     */
    public static GimapIdentifierFragment newInstance() {
        GimapIdentifierFragment fragment = new GimapIdentifierFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected BaseViewModel createViewModel(PassportProcessGlobalComponent globalComponent) {
        return new GimapIdentifierViewModel(getViewModel(), globalComponent.getEventReporter(), globalComponent.getLoginController());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        emailEdit = new EditText(requireContext());
        emailEdit.setHint(AppResources.string.passport_gimap_email_hint);
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(emailEdit);
        passwordEdit = new EditText(requireContext());
        passwordEdit.setHint(AppResources.string.passport_enter_password);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password field stays hidden until showState runs.
        passwordEdit.setVisibility(View.GONE);
        form.addView(passwordEdit);
        errorView = new TextView(requireContext());
        errorView.setText(AppResources.string.passport_gimap_err_with_pass);
        errorView.setVisibility(View.GONE);
        form.addView(errorView);
        Button nextButton = new Button(requireContext());
        nextButton.setText(AppResources.string.passport_gimap_server_prefs_button);
        nextButton.setOnClickListener(v -> onNext());
        form.addView(nextButton);
        settingsButton = new Button(requireContext());
        settingsButton.setText(R.string.pp737_gimap_server_settings);
        settingsButton.setVisibility(View.GONE);
        // The track is saved first, so the IMAP step starts with the e-mail and password typed
        // here.
        settingsButton.setOnClickListener(v -> {
            applyTrackUpdate();
            ((MailGIMAPActivity) requireActivity()).openImapSettings();
        });
        form.addView(settingsButton);
        return form;
    }

    /**
     * Each state update runs showState again, with the value cast to State.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((GimapIdentifierViewModel) viewModel).getState().observe(getViewLifecycleOwner(), state -> showState((State) state));
    }

    private void onNext() {
        String email = emailEdit.getText().toString().trim();
        // An address that isValidEmail rejects stops here, before the track changes.
        if (!isValidEmail(email)) {
            showError(getString(AppResources.string.passport_gimap_server_prefs_bad_email_err_title));
            return;
        }
        // The track is saved before either branch. For example, a visible but empty password field
        // saves a null password, so provider detection runs again instead of the sign-in.
        GimapTrack track = applyTrackUpdate();
        if (passwordEdit.getVisibility() == View.VISIBLE && track.getPassword() != null) {
            ((GimapIdentifierViewModel) viewModel).interaction.processTrack(track);
        } else {
            ((GimapIdentifierViewModel) viewModel).detectProvider(email);
        }
    }

    /**
     * Nothing is hidden again, so once the error and settings button appear, they stay through
     * later states.
     */
    private void showState(State state) {
        passwordEdit.setVisibility(View.VISIBLE);
        if (state == State.LOGIN) {
            passwordEdit.requestFocus();
        } else {
            errorView.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onTrackReady(GimapTrack track) {
        // Only the e-mail is filled in; the password field is left as it is.
        emailEdit.setText(track.getEmail());
    }

    @Override
    protected GimapTrack updateTrack(GimapTrack track) {
        // The trimmed address becomes both the e-mail and the login; the password is not trimmed.
        // An empty field is stored as null.
        return track.withCredentials(
                StringUtils.nullIfEmpty(emailEdit.getText().toString().trim()),
                StringUtils.nullIfEmpty(passwordEdit.getText().toString()));
    }

    @Override
    protected void showSettingsError(GimapError gimapError) {
        // Switches to the ERROR layout and also shows the error's title through showError.
        showState(State.ERROR);
        showError(getString(gimapError.titleRes));
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }
}
