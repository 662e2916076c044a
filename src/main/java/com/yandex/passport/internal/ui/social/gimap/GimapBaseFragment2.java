/*
 * Builds the server settings form in code and moves its values to and from the shared GimapTrack.
 * When the track is ready, onTrackReady fills the fields from the step's own settings, chosen by
 * getServerSettings. On Next, isValid checks the form, then startProcessing saves it through
 * applyTrackUpdate before initPresenter lets the step act on the saved track. Steps supply their
 * texts through initViews, which runs once every field exists, and may override updateTrack or
 * buildTrack to store the settings elsewhere.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.AppResources;
import com.yandex.passport.common.util.StringUtils;
import com.yandex.passport.internal.di.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.base.BaseViewModel;

/**
 * Written from its subclasses (the IMAP and SMTP steps): the server settings form (host, port,
 * SSL, login, password; an e-mail field the SMTP step shows) over the shared track. Next saves the
 * typed settings into the track and lets the step sign in.
 */
public abstract class GimapBaseFragment2 extends GimapBaseFragment<GimapAccountViewModel> {

    /**
     * Left visible to steps so they can change texts and visibility. emailLayout starts hidden.
     */
    protected Button nextButton;
    protected TextView errorView;
    protected TextInputLayout emailLayout;
    protected TextView titleView;

    /**
     * Steps reach these fields' values only through readServerSettings and getPassword.
     */
    private EditText hostEdit;
    private EditText portEdit;
    private CheckBox sslCheckBox;
    private EditText loginEdit;
    private EditText passwordEdit;

    /** The settings of this step's server in [track]. */
    abstract GimapServerSettings getServerSettings(GimapTrack track);

    /** Sets the step's texts and hints on the form. */
    protected abstract void initViews(View view);

    /** Signs in with the track once Next saved the form into it. */
    protected void initPresenter(View view) {
    }

    /**
     * The form must be saved into the track before initPresenter, so the step signs in with what
     * was just typed.
     */
    protected void startProcessing(View view) {
        applyTrackUpdate();
        initPresenter(view);
    }

    /** The step's own fields on top of the server settings; none by default. */
    protected GimapTrack buildTrack(GimapTrack track) {
        return track;
    }

    /** The SMTP step keeps this one; the IMAP step saves its settings its own way. */
    @Override
    protected GimapTrack updateTrack(GimapTrack track) {
        // A step keeping this default writes the form into the SMTP settings, then lets buildTrack
        // add its own fields to the result.
        return buildTrack(track.withSmtpSettings(readServerSettings()));
    }

    @Override
    protected BaseViewModel createViewModel(PassportProcessGlobalComponent globalComponent) {
        return new GimapAccountViewModel(getViewModel(), globalComponent.getEventReporter(), globalComponent.getLoginController());
    }

    @Override
    protected void onTrackReady(GimapTrack track) {
        fillFields(track);
    }

    /**
     * Host, port and SSL are set only when present, so the form's defaults (empty host and port,
     * SSL checked) stay for null values. Login and password are always set, and a null value
     * empties its field.
     */
    protected void fillFields(GimapTrack track) {
        GimapServerSettings settings = getServerSettings(track);
        if (settings.getHost() != null) {
            hostEdit.setText(settings.getHost());
        }
        if (settings.getPort() != null) {
            portEdit.setText(settings.getPort());
        }
        if (settings.getSsl() != null) {
            sslCheckBox.setChecked(settings.getSsl());
        }
        loginEdit.setText(settings.getLogin());
        passwordEdit.setText(settings.getPassword());
    }

    /**
     * Shows the error's title in the inline error view; a later valid Next hides it again.
     */
    @Override
    protected void showSettingsError(GimapError gimapError) {
        errorView.setText(gimapError.titleRes);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    /**
     * An empty field reads as null, so the form is valid only when the settings read now pass
     * isComplete.
     */
    protected boolean isValid() {
        return readServerSettings().isComplete();
    }

    /**
     * Unlike the other fields, the password is not trimmed, so its spaces count; an empty field
     * gives null.
     */
    protected String getPassword() {
        return StringUtils.nullIfEmpty(passwordEdit.getText().toString());
    }

    /**
     * Host, port and login are trimmed, and an empty result becomes null; SSL is the box's state
     * and is never null here. For example, a host of "  mail.example.org " is read as
     * "mail.example.org", and an empty port as null.
     */
    protected GimapServerSettings readServerSettings() {
        return new GimapServerSettings(
                StringUtils.nullIfEmpty(hostEdit.getText().toString().trim()),
                StringUtils.nullIfEmpty(portEdit.getText().toString().trim()),
                sslCheckBox.isChecked(),
                StringUtils.nullIfEmpty(loginEdit.getText().toString().trim()),
                getPassword());
    }

    /**
     * These helpers serve initViews. Each casts the view found by id to TextView, so the id must
     * exist in the form.
     */
    protected void setViewText(View view, int id, int textRes) {
        ((TextView) view.findViewById(id)).setText(textRes);
    }

    protected void setInputHint(View view, int id, int hintRes) {
        ((TextView) view.findViewById(id)).setHint(hintRes);
    }

    /**
     * Sets the view's text, not its hint.
     */
    protected void setInputHintText(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super.onCreateView is not used; the form is built here in code.
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, so a screen with density 2.0 gets 32 pixels of padding.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        form.addView(textView(AppResources.PassportIds.gimap_server_prefs_step_text));
        form.addView(textView(AppResources.PassportIds.gimap_server_prefs_title));
        // The e-mail title and field start hidden; a step can show the field through emailLayout
        // and the title by its id.
        TextView emailTitle = textView(AppResources.PassportIds.gimap_email_title);
        emailTitle.setText(AppResources.string.passport_gimap_server_prefs_email_hint);
        emailTitle.setVisibility(View.GONE);
        form.addView(emailTitle);
        // The e-mail edit has NO_ID, so emailLayout is the only way to reach it.
        emailLayout = inputLayout(form, View.NO_ID, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailLayout.setVisibility(View.GONE);
        // Each field is an edit inside a TextInputLayout. The edit carries the id, so steps find
        // the edit itself by id.
        hostEdit = inputLayout(form, AppResources.PassportIds.gimap_edit_host, InputType.TYPE_TEXT_VARIATION_URI).getEditText();
        portEdit = inputLayout(form, AppResources.PassportIds.gimap_input_port, InputType.TYPE_CLASS_NUMBER).getEditText();
        portEdit.setHint(AppResources.string.passport_gimap_server_prefs_port_cap);
        sslCheckBox = new CheckBox(requireContext());
        sslCheckBox.setId(AppResources.PassportIds.gimap_checkbox_ssl);
        sslCheckBox.setText(AppResources.string.passport_gimap_server_prefs_ssl_cap);
        // SSL starts checked; fillFields changes it only when the track has a value.
        sslCheckBox.setChecked(true);
        form.addView(sslCheckBox);
        loginEdit = inputLayout(form, AppResources.PassportIds.gimap_edit_login, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).getEditText();
        passwordEdit = inputLayout(form, AppResources.PassportIds.gimap_edit_password, InputType.TYPE_TEXT_VARIATION_PASSWORD).getEditText();
        errorView = textView(View.NO_ID);
        errorView.setVisibility(View.GONE);
        form.addView(errorView);
        nextButton = new Button(requireContext());
        nextButton.setText(AppResources.string.passport_gimap_server_prefs_button);
        titleView = nextButton;
        form.addView(nextButton);
        // A valid form hides the inline error and goes on. An invalid one shows the common error
        // through the base's showError, not through errorView.
        nextButton.setOnClickListener(v -> {
            if (isValid()) {
                errorView.setVisibility(View.GONE);
                startProcessing(v);
            } else {
                showError(getString(AppResources.string.passport_gimap_server_prefs_err_common_text));
            }
        });
        // The form scrolls, so every field can be reached on a short screen.
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(form);
        // initViews gets the form after all views are added, so its lookups by id find them. The
        // scroll view is what is returned.
        initViews(form);
        return scrollView;
    }

    private TextView textView(int id) {
        TextView view = new TextView(requireContext());
        view.setId(id);
        return view;
    }

    /**
     * Numbers use TYPE_CLASS_NUMBER alone. Every other variation is combined with TYPE_CLASS_TEXT,
     * because a variation needs its class; a password field, for example, gets TYPE_CLASS_TEXT |
     * TYPE_TEXT_VARIATION_PASSWORD.
     */
    private TextInputLayout inputLayout(LinearLayout form, int editId, int variation) {
        TextInputLayout layout = new TextInputLayout(requireContext());
        // The edit uses the layout's context. It goes into the layout, and the layout into the
        // form, in the order of the calls.
        TextInputEditText edit = new TextInputEditText(layout.getContext());
        edit.setId(editId);
        edit.setInputType(variation == InputType.TYPE_CLASS_NUMBER ? variation : InputType.TYPE_CLASS_TEXT | variation);
        layout.addView(edit);
        form.addView(layout);
        return layout;
    }
}
