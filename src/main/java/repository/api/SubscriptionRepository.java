/*
 * Declares one suspend-style fetch of offers for a product and payment method; subscriptionId may
 * be null, and raw Lists carry the upsales and payment parameters.
 */
package repository.api;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubscriptionRepository {

    @Nullable
    Object fetchOffers(
            @NotNull String productId,
            @NotNull String paymentMethodId,
            @NotNull List upsales,
            @Nullable String subscriptionId,
            @NotNull List paymentParameters,
            @NotNull Continuation continuation);
}
