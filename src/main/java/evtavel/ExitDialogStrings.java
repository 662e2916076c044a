/*
 * Supplies the payment SDK's string resource ids for the four exit dialog texts: the
 * cancel-payment title, the exit title, and the accept and decline labels. Each getter returns a
 * fixed R.string id rather than the text itself, so callers must resolve the id against resources.
 */
package evtavel;

import com.yandex.payment.sdk.R;

import exitdialog.ExitStrings;

public final class ExitDialogStrings implements ExitStrings {
	@Override
	public int getCancelPaymentTitle() {
		return R.string.paymentsdk_cancel_payment_title;
	}

	@Override
	public int getConfirmExitAccept() {
		return R.string.paymentsdk_confirm_exit_accept;
	}

	@Override
	public int getExitTitle() {
		return R.string.paymentsdk_exit_title;
	}

	@Override
	public int getConfirmExitDecline() {
		return R.string.paymentsdk_confirm_exit_decline;
	}
}
