/*
 * Contract for reporting each stage of a subscription purchase button: bridge messages, offer and
 * product selection, flow start, button clicks and status, purchase results and acquisition start
 * and completion. Two methods, restoreOffer and checkOfferAvailability, are coroutine-style and
 * deliver a Boolean through a Continuation, with an Object result following Kotlin's suspend
 * convention. The nested Defaults class lets callers omit the optional arguments of
 * reportPayButtonStatus and reportInvalidSubscriptionConfig by passing a bit mask.
 */
package pay.bridge;

import plus.acquisition.AcquisitionInfo;

import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.BelveRenButtonDiagnostic;
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage;
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseStatusTypeDto;
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto;
import com.yandex.plus.home.subscription.common.SubscriptionInfoError;
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration;
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter;

import kotlin.coroutines.Continuation;
import payresult.PurchaseResult;

public interface PurchaseButtonReporter {
    void reportBridgeMessage(AcquisitionInfo.ConfiguredAcquisition.SdkAcquisition acquisition,
                             OutMessage.PurchaseButtonShown message);

    void reportSdkOfferSelected(SubscriptionConfiguration activeSubscriptionData,
                                PlusPaySdkAdapter.Sdk.Offer sdkSelectedOffer);

    Object restoreOffer(PlusPaySdkAdapter.CompositeOffer offer, Continuation<? super Boolean> $completion);

    Object checkOfferAvailability(PlusPaySdkAdapter.CompositeOffer offer, Continuation<? super Boolean> $completion);

    void reportSdkPurchaseStarted(String productId, SubscriptionConfiguration activeSubscriptionData, PlusPaySdkAdapter.CompositeOffer offer, PlusPaySdkAdapter.Sdk.Offer sdkSelectedOffer);

    void reportPurchaseResult(AcquisitionInfo.ConfiguredAcquisition acquisition, PurchaseResult result);

    void reportProductSelected(String productId);

    void reportPurchaseFlowStarted(String productId, SubscriptionConfiguration activeSubscriptionData, PlusPaySdkAdapter.CompositeOffer offer);

    void reportSubscriptionSelected(String productId, SubscriptionConfiguration activeSubscriptionData, PlusPaySdkAdapter.CompositeOffer offer);

    void reportSubscriptionConfigured(SubscriptionConfiguration activeSubscriptionData, PlusPaySdkAdapter.CompositeOffer offer);

    /**
     * Defaults can pass null for message, so implementations must accept a null message here.
     */
    void reportInvalidSubscriptionConfig(BelveRenButtonDiagnostic.ButtonType buttonType, BelveRenButtonDiagnostic.PaymentType paymentType, String message);

    void reportSubscriptionOpened(SubscriptionConfiguration activeSubscriptionData, PlusPaySdkAdapter.CompositeOffer offer);

    void reportOfferPurchase(String productId, PurchaseTypeDto purchaseType, PlusPaySdkAdapter.CompositeOffer offer);

    void reportPayButtonClick(BelveRenButtonDiagnostic.ButtonType buttonType, BelveRenButtonDiagnostic.PaymentType paymentType);

    /**
     * Defaults can pass null for productId and for error, so implementations must accept null in
     * both positions.
     */
    void reportPayButtonStatus(String productId, PurchaseTypeDto purchaseType, PurchaseStatusTypeDto status, SubscriptionInfoError error);

    void reportPurchaseType(String productId, PurchaseTypeDto purchaseType);

    void reportAcquisitionStarted(AcquisitionInfo.ConfiguredAcquisition acquisition);

    void reportAcquisitionCompleted(AcquisitionInfo.ConfiguredAcquisition acquisition);

    // Kotlin default-argument bridges: set bits in mask mark arguments that take their default value.
    abstract class Defaults {
        /**
         * Bit value 1 marks productId and bit value 8 marks subscriptionInfoError; the bits for
         * purchaseTypeDto and purchaseStatusTypeDto are ignored, so those two always arrive as
         * given. For example, mask 9 nulls both productId and the error, while mask 6 changes
         * nothing. A non-null marker is rejected before any argument is touched.
         */
        public static void reportPayButtonStatusWithDefaults(PurchaseButtonReporter purchaseButtonReporter, String productId, PurchaseTypeDto purchaseTypeDto, PurchaseStatusTypeDto purchaseStatusTypeDto, SubscriptionInfoError subscriptionInfoError, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportPayButtonStatus");
            }
            if ((mask & 1) != 0) {
                productId = null;
            }
            if ((mask & 8) != 0) {
                subscriptionInfoError = null;
            }
            purchaseButtonReporter.reportPayButtonStatus(productId, purchaseTypeDto, purchaseStatusTypeDto, subscriptionInfoError);
        }

        /**
         * Only bit value 4 matters, and it nulls message, so mask 4 or 7 yields a null message
         * while mask 3 passes all three arguments unchanged. A non-null marker throws before the
         * delegate is called.
         */
        public static void reportInvalidSubscriptionConfigWithDefaults(PurchaseButtonReporter purchaseButtonReporter, BelveRenButtonDiagnostic.ButtonType buttonType, BelveRenButtonDiagnostic.PaymentType paymentType, String message, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportInvalidSubscriptionConfig");
            }
            if ((mask & 4) != 0) {
                message = null;
            }
            purchaseButtonReporter.reportInvalidSubscriptionConfig(buttonType, paymentType, message);
        }
    }
}
