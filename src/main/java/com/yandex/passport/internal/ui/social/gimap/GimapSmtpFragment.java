/*
 * SMTP step of the gimap server setup, built on GimapBaseFragment2. It labels the shared form with
 * SMTP titles and hints and shows the email field. Data goes from a GimapTrack into the form and
 * back: the track's email fills the field, and the trimmed email and the password are written into
 * the track with withCredentials.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import com.yandex.passport.AppResources;
import com.yandex.passport.common.util.StringUtils;

public class GimapSmtpFragment extends GimapBaseFragment2 {
    public static final String TAG = "A";

    @Override // com.yandex.passport.internal.ui.social.gimap.GimapBaseFragment2
    protected void initPresenter(View view) {
        ((GimapAccountViewModel) this.viewModel).interaction.processTrack(getTrack());
    }

    @Override // com.yandex.passport.internal.ui.social.gimap.GimapBaseFragment2
    protected void initViews(View view) {
        setViewText(view, AppResources.PassportIds.gimap_server_prefs_step_text, AppResources.string.passport_gimap_server_prefs_smtp_step_text);
        setViewText(view, AppResources.PassportIds.gimap_server_prefs_title, AppResources.string.passport_gimap_server_prefs_smtp_title);
        setInputHint(view, AppResources.PassportIds.gimap_edit_host, AppResources.string.passport_gimap_server_prefs_smtp_host_hint);
        // The port input gets 465 as hint text, the port for SMTP over implicit TLS; it is a
        // literal rather than a string resource like the other hints.
        setInputHintText(view, AppResources.PassportIds.gimap_input_port, String.valueOf(465));
        setInputHint(view, AppResources.PassportIds.gimap_edit_login, AppResources.string.passport_gimap_server_prefs_smtp_login_hint);
        setInputHint(view, AppResources.PassportIds.gimap_edit_password, AppResources.string.passport_gimap_server_prefs_smtp_pass_hint);
        // This step shows the email title and email field.
        view.findViewById(AppResources.PassportIds.gimap_email_title).setVisibility(View.VISIBLE);
        this.emailLayout.setVisibility(View.VISIBLE);
        this.titleView.setText(AppResources.string.passport_login);
    }

    public static GimapSmtpFragment newInstance() {
        GimapSmtpFragment fragment = new GimapSmtpFragment();
        // An empty Bundle is attached, so getArguments() returns a non-null bundle for this
        // fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override // com.yandex.passport.internal.ui.social.gimap.GimapBaseFragment2
    protected void fillFields(GimapTrack gimapTrack) {
        // Base fields are filled first, then the email field, which only this step shows, is set
        // from the track.
        super.fillFields(gimapTrack);
        this.emailLayout.getEditText().setText(gimapTrack.getEmail());
    }

    @Override // com.yandex.passport.internal.ui.social.gimap.GimapBaseFragment2
    protected GimapTrack buildTrack(GimapTrack gimapTrack) {
        // The email comes from getEmailText, so surrounding spaces are dropped; the password is
        // used as the base class returns it.
        return gimapTrack.withCredentials(getEmailText(), getPassword());
    }

    private String getEmailText() {
        return StringUtils.nullIfEmpty(this.emailLayout.getEditText().getText().toString().trim());
    }

    @Override // com.yandex.passport.internal.ui.social.gimap.GimapBaseFragment2
    GimapServerSettings getServerSettings(GimapTrack gimapTrack) {
        return gimapTrack.getSmtpSettings();
    }

    @Override // com.yandex.passport.internal.ui.social.gimap.GimapBaseFragment2
    protected boolean isValid() {
        // Short-circuits: if the base checks fail, the email is never read; otherwise the result
        // is what isValidEmail says about the trimmed email.
        if (super.isValid()) {
            return isValidEmail(getEmailText());
        }
        return false;
    }
}
