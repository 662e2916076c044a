/*
 * View model behind the email-entry step. It resolves which mail provider serves an address and,
 * when only OTHER applies, moves the screen to the login state. It extends GimapBase, logging in
 * with the track's login and password under the OTHER social provider code. It adds a single-event
 * state stream that also switches to ERROR whenever a Gimap error is reported.
 */
package com.yandex.passport.internal.ui.social.gimap;

import androidx.lifecycle.LiveData;

import com.yandex.passport.api.PassportSocialProviderCode;
import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.AnalyticsFromValue;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.util.SingleEventLiveData;
import com.yandex.passport.legacy.NullChecks;
import com.yandex.passport.legacy.async.Task2;

import java.io.IOException;

public class GimapIdentifierViewModel extends GimapBase {

  private final SingleEventLiveData stateLiveData = new SingleEventLiveData();

  private final LoginController accountManager;

  public GimapIdentifierViewModel(ReaderViewModel viewModel,
                                  EventReporter analyticsReporter,
                                  LoginController accountManager) {
    super(viewModel, analyticsReporter);
    this.accountManager = accountManager;
  }

  @Override
  protected void reportError(GimapError error) {
    super.reportError(error);
    stateLiveData.postValue(GimapIdentifierFragment.State.ERROR);
  }

  @Override
  protected ModernAccount createAccount(GimapTrack track) {
    return accountManager.login(
        viewModel.getEnvironment(),
        NullChecks.checkNotNull(track.getLogin()),
        NullChecks.checkNotNull(track.getPassword()),
        PassportSocialProviderCode.OTHER,
        AnalyticsFromValue.Companion.gimap().toEvent()
    );
  }

  public void detectProvider(final String email) {
    getLoadingState().postValue(true);
    // The work runs inside a Task2 registered through addCanceller, and every result is delivered
    // by postValue, which may be called from a background thread.
    addCanceller(Task2.fromRunnable(() -> {
      MailProvider provider = null;
      try {
        // The hardcoded lookup by domain is tried first; the network lookup only runs when it
        // returns null, so an address whose domain is missing from that table costs one
        // detectMailProvider request.
        provider = MailProvider.getProviderHardcoded(GimapTrack.extractDomain(email));
        if (provider == null) {
          provider = accountManager.detectMailProvider(viewModel.getEnvironment(), email);
        }
        // OTHER means no dedicated provider, so the screen switches to the login state instead of
        // forwarding the address.
        if (provider != MailProvider.OTHER) {
          viewModel.onProviderDetected(email, provider);
        } else {
          stateLiveData.postValue(GimapIdentifierFragment.State.LOGIN);
        }
      } catch (IOException e) {
        analyticsReporter.reportGimapException(e);
        getErrorEvent().postValue(new EventError("network error", e));
      } catch (Throwable e) {
        analyticsReporter.reportGimapException(e);
        getErrorEvent().postValue(new EventError(GimapError.UNKNOWN_ERROR.errorMessage, e));
      }
      // Reached after success and after either catch, so the loading indicator is cleared in every
      // handled case.
      getLoadingState().postValue(false);
    }));
  }

  public LiveData getState() {
    return stateLiveData;
  }
}
