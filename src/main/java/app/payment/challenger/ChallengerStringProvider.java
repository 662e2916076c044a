/*
 * Supplies Android string resource IDs for the payment challenger screens: the amount check, the
 * SMS code check, and their error and retry messages. Every getter returns a constant ID from the
 * payment SDK's R.string, so callers must resolve the text through a Context or Resources.
 */
package app.payment.challenger;

import challenge.ChallengerStrings;

import com.yandex.payment.sdk.R;

public final class ChallengerStringProvider implements ChallengerStrings {
   @Override
   public int getAmountDescription() {
      return R.string.paymentsdk_challenger_amount_description;
   }

   @Override
   public int getAmountSubtitle() {
      return R.string.paymentsdk_challenger_amount_subtitle;
   }

   @Override
   public int getAmountTitle() {
      return R.string.paymentsdk_challenger_amount_title;
   }

   @Override
   public int getNoAttemptsErrorDesc() {
      return R.string.paymentsdk_challenger_no_attempts_error_desc;
   }

   /**
    * Returns the same resource as getNoAttemptsErrorDesc, so the error text and its description
    * show identical strings.
    */
   @Override
   public int getNoAttemptsErrorText() {
      return R.string.paymentsdk_challenger_no_attempts_error_desc;
   }

   @Override
   public int getPaymentErrorTitle() {
      return R.string.paymentsdk_challenger_payment_error_title;
   }

   @Override
   public int getSmsDescription() {
      return R.string.paymentsdk_challenger_sms_description;
   }

   @Override
   public int getSmsSubtitle() {
      return R.string.paymentsdk_challenger_sms_subtitle;
   }

   @Override
   public int getSmsTitle() {
      return R.string.paymentsdk_challenger_sms_title;
   }

   @Override
   public int getTryAgain() {
      return R.string.paymentsdk_challenger_try_again;
   }

   @Override
   public int getWrongAmount() {
      return R.string.paymentsdk_challenger_wrong_amount;
   }

   @Override
   public int getWrongSms() {
      return R.string.paymentsdk_challenger_wrong_sms;
   }
}
