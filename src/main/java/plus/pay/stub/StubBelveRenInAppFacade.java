/*
 * Implements InAppPaymentFacade with fixed answers: product queries return an empty list, sync
 * returns Unit, and the country code is reported as unknown. None of the methods suspend, so each
 * one returns its value directly instead of resuming the continuation.
 */
package plus.pay.stub;

import inapp.CountryCodeResponse;
import inapp.InAppPaymentFacade;
import inapp.PaymentParams;
import inapp.PurchaseParams;

import com.yandex.plus.pay.inapp.api.BelveRenInAppProductType;
import com.yandex.plus.pay.inapp.api.BelveRenInAppReplacementParams;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class StubBelveRenInAppFacade implements InAppPaymentFacade {

  @Override
  public Object getProducts(List productIds, BelveRenInAppProductType productType, Continuation continuation) {
    return CollectionsKt.emptyList();
  }

  @Override
  public Object purchase(PurchaseParams purchaseParams, BelveRenInAppReplacementParams replacementParams, Continuation continuation) {
    // Purchasing has no result to give here, so it throws IllegalStateException; callers must not
    // reach purchase with this facade.
    throw new IllegalStateException("purchase() must not be called for stub in app facade");
  }

  @Override
  public Object getAvailableProducts(BelveRenInAppProductType productType, Continuation continuation) {
    return CollectionsKt.emptyList();
  }

  @Override
  public Object sync(PaymentParams paymentParams, Continuation continuation) {
    return Unit.INSTANCE;
  }

  @Override
  public Object getCountryCode(Continuation continuation) {
    return new CountryCodeResponse("unknown");
  }
}
