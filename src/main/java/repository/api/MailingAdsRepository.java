/*
 * Declares suspend-style reads and updates of an agreement status; only the fetch declares
 * WrappedApiException.
 */
package repository.api;

import com.yandex.plus.pay.repository.api.model.mailingads.MailingAdsAgreement;

import kotlin.coroutines.Continuation;

import scaffold.errors.WrappedApiException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MailingAdsRepository {

  @Nullable
  Object fetchAgreement(@NotNull Continuation continuation)
      throws WrappedApiException;

  /**
   * Takes the target status and declares no checked exception.
   */
  @Nullable
  Object updateAgreementStatus(
      @NotNull MailingAdsAgreement.Status newStatus,
      @NotNull Continuation continuation);
}
