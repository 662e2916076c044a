/*
 * Shared base for the mail login fragments. It turns error events into snackbar messages, shows a
 * progress dialog, and keeps the track in the activity-scoped ReaderViewModel in step with the
 * form. Subclasses define how their fields fold into the track (updateTrack), how a ready track
 * fills the form (onTrackReady), how settings errors appear and how arguments are read.
 * onCreateView creates the progress dialog and registers a one-shot back-stack listener: on the
 * next back-stack change the form is written into the track and progress is hidden.
 * onViewStateRestored fills the form only on a fresh start, then handles arguments in both cases.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.passport.AppResources;
import com.yandex.passport.internal.di.PassportProcessComponents;
import com.yandex.passport.internal.ui.ActionError;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BackStackActivity;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.FragmentBackStack;
import com.yandex.passport.legacy.NullChecks;

import java.util.regex.Pattern;

public abstract class GimapBaseFragment<V extends BaseViewModel> extends BaseFragment<V> {

  /**
   * Matches any text with at least one character on each side of an @; CASE_INSENSITIVE has no
   * effect on this pattern.
   */
  private static final Pattern EMAIL_PATTERN = Pattern.compile(".+@.+", Pattern.CASE_INSENSITIVE);

  private Dialog progressDialog;
  /**
   * Removes itself after the first callback, so the form is saved into the track at most once per
   * onCreateView registration.
   */
  private final FragmentBackStack.Listener backStackListener = new FragmentBackStack.Listener() {
    @Override
    public void onBackStackChanged(FragmentBackStack holder) {
      applyTrackUpdate();
      showProgress(false);
      getBackStack().removeListener(this);
    }
  };

  private FragmentBackStack getBackStack() {
    return ((BackStackActivity) requireActivity()).getBackStack();
  }

  /**
   * Unknown codes are reported and mapped to a generic message, except the literal "network error"
   * code that GimapIdentifierViewModel posts for an IOException, which gets the network message.
   * Settings errors are delegated to the subclass, and other known errors show their title
   * resource.
   */
  @Override
  protected final void onError(EventError error) {
    GimapError gimapError = GimapError.fromErrorCode(error.getErrorCode());
    if (gimapError == null) {
      PassportProcessComponents.getPassportProcessGlobalComponent().getEventReporter().reportUnknownGimapError(error.getException());
      if (error.getErrorCode().equals("network error")) {
        showError(getString(AppResources.string.passport_error_network_fail));
      } else {
        showError(getString(AppResources.string.passport_error_unknown));
      }
      return;
    }
    if (GimapError.isSettingsRelatedError(gimapError)) {
      showSettingsError(gimapError);
    } else {
      showError(getString(gimapError.titleRes));
    }
  }

  @Override
  protected final void showProgress(boolean show) {
    if (show) {
      progressDialog.show();
    } else {
      progressDialog.dismiss();
    }
  }

  protected abstract void onTrackReady(GimapTrack track);

  protected abstract GimapTrack updateTrack(GimapTrack track);

  protected abstract void showSettingsError(GimapError gimapError);

  protected abstract void handleArguments(Bundle arguments);

  protected boolean isValidEmail(String text) {
    return !TextUtils.isEmpty(text) && EMAIL_PATTERN.matcher(text).find();
  }

  protected void showError(String title) {
    SpannableStringBuilder builder = SpannableStringBuilder.valueOf(title);
    // The span covers index 0 to the full length, enlarging the whole message by 20%; the duration
    // 0 passed to Snackbar.make is Snackbar.LENGTH_LONG.
    builder.setSpan(new RelativeSizeSpan(1.2f), 0, builder.length(), 0);
    Snackbar.make(requireActivity().findViewById(AppResources.PassportIds.container), builder, 0).show();
  }

  /**
   * Passes this fragment's updateTrack to the reader view model as the transformation of the
   * stored track, and returns the track it gives back.
   */
  protected final GimapTrack applyTrackUpdate() {
    return getViewModel().updateTrack(this::updateTrack);
  }

  protected GimapTrack getTrack() {
    return getViewModel().getTrack();
  }

  protected final ReaderViewModel getViewModel() {
    // Scoped to the activity, so every fragment of the flow shares the same track.
    return new ViewModelProvider(requireActivity()).get(ReaderViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    progressDialog = ActionError.createProgressDialog(requireContext());
    getBackStack().addListener(backStackListener);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // Without a view there are no fields for onTrackReady to fill.
    if (getView() == null) {
      return;
    }
    // On recreation the track is not pushed into the form, so restored state is not overwritten;
    // arguments are handled in both cases and must be non-null, which factories such as
    // GimapImapFragment.newInstance ensure by setting an empty Bundle.
    if (savedInstanceState == null) {
      onTrackReady(getTrack());
    }
    handleArguments(NullChecks.checkNotNull(getArguments()));
  }
}
