/*
 * Declares billing operations as compiled Kotlin suspend functions; each returns an Object result
 * through the trailing Continuation and declares WrappedApiException.
 */
package repository.api;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import scaffold.errors.WrappedApiException;
import purchase.PurchaseOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BillingApi {

  @Nullable
  Object fetchProfile(
      @NotNull String productId, @NotNull Continuation continuation)
      throws WrappedApiException;

  /**
   * Creates an order from an offer; the promo code, its request id, merchant expectations and
   * metadata may be null, while the payment parameter ids must not be.
   */
  @Nullable
  Object createOrder(
      @NotNull String requestId,
      @NotNull String offerId,
      @NotNull String paymentParametersProviderId,
      @NotNull List paymentMethods,
      @NotNull String paymentParametersClientId,
      @NotNull String paymentParametersServiceMerchantId,
      @Nullable String promoCodeId,
      @Nullable String promoCodeRequestId,
      @Nullable String merchantExpectations,
      @Nullable Map metadata,
      @NotNull Continuation continuation)
      throws WrappedApiException;

  /**
   * Takes the billingOrderId of an order; paymentFormData and options are required, while
   * paymentPayload, targetId and metadata may be null.
   */
  @Nullable
  Object createPayment(
      @NotNull String billingOrderId,
      @NotNull String paymentParametersProviderId,
      @NotNull String paymentParametersClientId,
      @NotNull List paymentMethods,
      @NotNull String paymentParametersServiceMerchantId,
      @Nullable String promoCodeId,
      @Nullable String promoCodeRequestId,
      @Nullable String paymentPayload,
      @NotNull String paymentFormData,
      @Nullable String targetId,
      @Nullable Map metadata,
      boolean autoConfirm,
      @NotNull PurchaseOptions options,
      @NotNull Continuation continuation)
      throws WrappedApiException;

  @Nullable
  Object removeAccount(
      @NotNull String activationRequestId, @NotNull Continuation continuation)
      throws WrappedApiException;
}
