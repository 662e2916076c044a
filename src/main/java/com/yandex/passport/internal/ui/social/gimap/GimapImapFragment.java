/*
 * IMAP server settings step of the mail login flow. It labels the shared server form for IMAP with
 * 993 as the port hint, and reads and writes the IMAP part of the track. On submit it writes the
 * form into the track, converts the track to a login track and passes it to the interaction of the
 * account view model. An SMTP_INCOMPLETE_PARAMS error hides the next button and error view and
 * asks the activity to open the SMTP settings, while other settings errors go to the parent.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import com.yandex.passport.AppResources;

public class GimapImapFragment extends GimapBaseFragment2 {

  public static final String TAG = "t";

  public static GimapImapFragment newInstance() {
    GimapImapFragment fragment = new GimapImapFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  private void onIncompleteParams() {
    nextButton.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
    ((MailGIMAPActivity) requireActivity()).openSmtpSettings();
  }

  @Override
  protected GimapTrack updateTrack(GimapTrack track) {
    return track.withImapSettings(readServerSettings());
  }

  @Override
  protected void showSettingsError(GimapError gimapError) {
    if (gimapError == GimapError.SMTP_INCOMPLETE_PARAMS) {
      onIncompleteParams();
    } else {
      super.showSettingsError(gimapError);
    }
  }

  @Override
  GimapServerSettings getServerSettings(GimapTrack track) {
    return track.getImapSettings();
  }

  @Override
  protected void initViews(View view) {
    setViewText(view, AppResources.PassportIds.gimap_server_prefs_step_text, AppResources.string.passport_gimap_server_prefs_imap_step_text);
    setViewText(view, AppResources.PassportIds.gimap_server_prefs_title, AppResources.string.passport_gimap_server_prefs_imap_title);
    setInputHint(view, AppResources.PassportIds.gimap_edit_host, AppResources.string.passport_gimap_server_prefs_imap_host_hint);
    setInputHintText(view, AppResources.PassportIds.gimap_input_port, String.valueOf(993));
    setInputHint(view, AppResources.PassportIds.gimap_edit_login, AppResources.string.passport_gimap_server_prefs_imap_login_hint);
    setInputHint(view, AppResources.PassportIds.gimap_edit_password, AppResources.string.passport_gimap_server_prefs_imap_pass_hint);
  }

  @Override
  protected void startProcessing(View file) {
    // The cast requires this fragment to have been given a GimapAccountViewModel; any other view
    // model type throws ClassCastException.
    GimapAccountViewModel viewModel = (GimapAccountViewModel) this.viewModel;
    // applyTrackUpdate stores the form in the shared track first, so the processed track includes
    // the IMAP settings just entered.
    GimapTrack track = applyTrackUpdate().toLoginTrack();
    viewModel.interaction.processTrack(track);
  }
}
