/*
 * Describes the host that a payment screen talks to. It joins the payment button and base payment
 * view contracts, exposes the callbacks, presenter, routers, flow and options, and adds state
 * flags plus UI actions such as progress, errors, snack bars, fragments and SBP challenges and
 * operations. Payment state and personal info are read and replaced through paired getters and
 * setters. showSnackBar$default supplies the Kotlin-style default for the optional action.
 */
package app.payment.state;

import androidx.fragment.app.Fragment;

import com.yandex.payment.common.data.TextRes;
import com.yandex.payment.common.sbp.SbpOperation;
import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.payment.sdk.core.data.PersonalInfo;
import com.yandex.payment.sdk.core.data.SbpChallengeInfo;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;
import com.yandex.payment.sdk.ui.PaymentScreen;
import com.yandex.xplat.payment.sdk.NewCard;

import app.payment.sdk.PaymentFlow;
import app.payment.sdk.PaymentOptions;
import app.payment2.PaymentButtonController;
import paymentmethods.ViewBindingListener;
import presenter.PaymentPresenter;

public interface PaymentView extends PaymentButtonController, app.payment2.PaymentView {
   // Calls showSnackBar, leaving out the action when bit 2 of the mask is set.
   static void showSnackBar$default(PaymentView view, String message, String action, int mask, Object marker) {
      // A non-null marker signals a super call with default arguments, which this bridge cannot
      // serve, so it fails at once.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSnackBar");
      }
      // With mask 2 the given action is ignored and null is passed; with mask 0 the action is
      // kept, so showSnackBar(msg, "Retry") shows the action.
      view.showSnackBar(message, (mask & 2) != 0 ? null : action);
   }

   void cancel();

   void dismiss();

   Object findInterface(Fragment fragment, Class type);

   void finishPayment();

   PaymentCallbacks getCallbacks();

   ViewBindingListener getChallengeRouter();

   NewCard getNewCard();

   PaymentFlow getPaymentFlow();

   PaymentOptions getPaymentOptions();

   PaymentScreen getPaymentRouter();

   PersonalInfo getPersonalInfo();

   PaymentPresenter getPresenter();

   PaymentFlow.PaymentSession getPaymentState();

   EnvironmentConfig getSbpState();

   void hideLoading();

   boolean isCancelable();

   boolean isCompleted();

   boolean isLoading();

   boolean isProcessing();

   boolean isRetryable();

   boolean isSbpAvailable();

   boolean isVisible();

   void retry();

   void setCancelable(boolean cancelable);

   void setPaymentState(PaymentFlow.PaymentSession session);

   void setPersonalInfo(PersonalInfo personalInfo);

   void setTitle(String title);

   void showError(int titleRes, Integer messageRes);

   void showFragment(Fragment fragment, boolean addToBackStack);

   void showProgress(boolean visible, TextRes text);

   void showSbpChallenge(SbpChallengeInfo challengeInfo, PaymentMethod.SbpToken token);

   void showSnackBar(String message, String action);

   void startSbpOperation(String url, SbpOperation operation, boolean restart, String scheme);
}
