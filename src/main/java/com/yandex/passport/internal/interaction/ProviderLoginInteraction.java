/*
 * Resolves how a mail track logs in on a cancellable background task and reports the outcome
 * through ResultListener. Loading state goes to the inherited isLoading and errors to
 * errorMessages. A provider found from the email, or one carried by a GimapException, goes to
 * onProviderResolved. Otherwise the listener creates an account and receives onAccountCreated.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.social.gimap.GimapError;
import com.yandex.passport.internal.ui.social.gimap.GimapException;
import com.yandex.passport.internal.ui.social.gimap.GimapTrack;
import com.yandex.passport.internal.ui.social.gimap.MailProvider;
import com.yandex.passport.legacy.NullChecks;
import com.yandex.passport.legacy.async.Task2;

import java.io.IOException;

import org.json.JSONException;

public class ProviderLoginInteraction extends BaseInteraction {

  private final ResultListener listener;

  public ProviderLoginInteraction(ResultListener listener) {
    this.listener = listener;
  }

  public void processTrack(GimapTrack track) {
    isLoading.postValue(true);
    addCanceller(Task2.fromRunnable(() -> {
      try {
        // The lookup uses the email only; a non-null provider skips account creation.
        MailProvider provider = MailProvider.getProviderHardcoded(track.getEmail());
        if (provider != null) {
          listener.onProviderResolved(NullChecks.checkNotNull(track.getLogin()), provider);
          // the loading flag stays set once a provider is resolved
          return;
        } else {
          ModernAccount account = listener.createAccount(track);
          listener.onAccountCreated(account, track);
        }
      } catch (GimapException e) {
        // A provider carried by the exception takes the same resolved path, so nothing is posted
        // and loading is not cleared.
        if (e.provider != null) {
          listener.onProviderResolved(NullChecks.checkNotNull(track.getLogin()), e.provider);
          return;
        } else {
          if (e.settings != null) {
            listener.onAuthError(e.settings);
          }
          GimapError error = GimapError.fromErrorCode(e.getMessage());
          // SMTP_INCOMPLETE_PARAMS reaches no listener error callback, but the EventError below is
          // still posted; an unmatched message yields null and falls back to onError.
          if (error != GimapError.SMTP_INCOMPLETE_PARAMS) {
            if (error != null) {
              listener.onGimapError(error);
            } else {
              listener.onError(e);
            }
          }
          errorMessages.postValue(new EventError(e.getMessage(), e));
        }
      } catch (IOException e) {
        listener.onError(e);
        errorMessages.postValue(new EventError("network error", e));
      } catch (Throwable e) {
        listener.onError(e);
        errorMessages.postValue(new EventError(GimapError.UNKNOWN_ERROR.errorMessage, e));
      }
      // Reached after successful account creation and after every error, but never after either
      // provider-resolved return.
      isLoading.postValue(false);
    }));
  }

  public interface ResultListener {

    void onProviderResolved(String login, MailProvider provider);

    ModernAccount createAccount(GimapTrack track) throws GimapException, IOException;

    void onAccountCreated(ModernAccount account, GimapTrack track) throws JSONException;

    void onAuthError(GimapException.ImapSmtpSettings settings);

    void onError(Throwable throwable);

    void onGimapError(GimapError error);
  }
}
