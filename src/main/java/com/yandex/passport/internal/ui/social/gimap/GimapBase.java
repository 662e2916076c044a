/*
 * Base view model for the mail login screens that connects a ProviderLoginInteraction to the
 * shared ReaderViewModel and the event reporter. The interaction's callbacks are routed back here:
 * errors go to the reporter, auth errors write the returned server settings into the track, and a
 * resolved provider or a created account is forwarded to the reader view model. Subclasses decide
 * how an account is actually created by implementing createAccount, which the listener reaches
 * through GimapBase.this.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.interaction.ProviderLoginInteraction;
import com.yandex.passport.internal.ui.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;

public abstract class GimapBase extends BaseViewModel {

  final ReaderViewModel viewModel;
  final EventReporter analyticsReporter;
  public final ProviderLoginInteraction interaction;

  GimapBase(final ReaderViewModel viewModel, EventReporter analyticsReporter) {
    this.viewModel = viewModel;
    this.analyticsReporter = analyticsReporter;
    // The listener is anonymous, so GimapBase.this is needed to reach the outer createAccount and
    // reporter rather than the listener's own methods of the same name.
    ProviderLoginInteraction.ResultListener listener = new ProviderLoginInteraction.ResultListener() {
      @Override
      public void onGimapError(GimapError e) {
        reportError(e);
      }

      @Override
      public void onAuthError(GimapException.ImapSmtpSettings settings) {
        viewModel.updateTrack((Function1<GimapTrack, GimapTrack>) t -> t.withSettings(settings));
      }

      @Override
      public void onProviderResolved(String email, MailProvider mailProvider) {
        viewModel.onProviderDetected(email, mailProvider);
      }

      @Override
      public ModernAccount createAccount(GimapTrack track) {
        return GimapBase.this.createAccount(track);
      }

      @Override
      public void onAccountCreated(ModernAccount account, GimapTrack track) throws JSONException {
        // The track is saved before the account event is posted, so observers reacting to that
        // event run after the track is stored.
        viewModel.saveAccountTrack(account, track);
        viewModel.getAccountEvent().postValue(account);
      }

      @Override
      public void onError(Throwable throwable) {
        GimapBase.this.analyticsReporter.reportGimapException(throwable);
      }
    };
    // The result of observeInteraction is kept public so fragments, as GimapImapFragment does, can
    // call processTrack on it.
    interaction = observeInteraction(new ProviderLoginInteraction(listener));
  }

  protected void reportError(GimapError error) {
    analyticsReporter.reportGimapError(error);
  }

  protected abstract ModernAccount createAccount(GimapTrack track);
}
