/*
 * Declares a repository's asynchronous operations in the form Kotlin suspend functions compile to:
 * each takes a trailing Continuation and returns an Object that is either the result or the
 * suspension marker.
 */
package repository.api;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

import scaffold.errors.WrappedApiException;
import offers.AdditionalOffersInput;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BelveRenRepository {

    @Nullable
    Object fetchStatus(
            @NotNull Continuation continuation
    );

    /**
     * The collection parameters here are raw Sets, unlike createSubscription, which takes raw
     * Lists; the signature does not state their element types.
     */
    @Nullable
    Object submitPurchase(
            @NotNull String requestId,
            @NotNull String offerId,
            @NotNull String paymentMethodId,
            @NotNull String source,
            @NotNull Set promoCodeId,
            @NotNull Set featuresIds,
            boolean autoRenew,
            @NotNull Continuation continuation
    );

    @Nullable
    Object createSubscription(
            @NotNull String productId,
            @NotNull String paymentProviderId,
            @NotNull List paymentParameters,
            @Nullable String promoCodeId,
            @NotNull List upsellBadgesPositions,
            @NotNull List featuresIds,
            boolean renew,
            boolean removeUpsell,
            @Nullable AdditionalOffersInput offers,
            @NotNull Continuation continuation
    ) throws WrappedApiException;
}
