/*
 * Supplies the payment resources provider with Android string resource ids for card entry,
 * validation errors, NFC card reading, terms text, buttons and result titles. Each method returns
 * a fixed constant from a generated R class. The class therefore holds no state, and repeated
 * calls return the same id. Most ids come from the imported UI R class. The success and bind-card
 * titles come from the core SDK's R class, which is referenced by its full name to avoid a clash
 * with the imported R.
 */
package payment.strings;

import payment.resources.PaymentResourcesProvider;

import com.yandex.payment.sdk.ui.R;

public final class PaymentStringResources implements PaymentResourcesProvider {

    @Override
    public int getEnterNumberRes() {
        return R.string.paymentsdk_evsanix_enter_number;
    }

    @Override
    public int getEnterDateRes() {
        return R.string.paymentsdk_evsanix_enter_date;
    }

    @Override
    public int getEnterDateCodeRes() {
        return R.string.paymentsdk_evsanix_enter_date_code;
    }

    @Override
    public int getSaveCardTitleRes() {
        return R.string.paymentsdk_evsanix_save_card_title;
    }

    @Override
    public int getContinueButtonRes() {
        return R.string.paymentsdk_evsanix_continue;
    }

    @Override
    public int getPayNewCardTitleRes() {
        return R.string.paymentsdk_evsanix_pay_new_card_title;
    }

    @Override
    public int getTermsBeginRes() {
        // The provider exposes the terms text as three separate ids: a beginning, an underlined
        // middle and an end. This lets the middle part be styled on its own.
        return R.string.paymentsdk_evsanix_terms_begin;
    }

    @Override
    public int getTermsUnderlineRes() {
        return R.string.paymentsdk_evsanix_terms_underline;
    }

    @Override
    public int getTermsEndRes() {
        return R.string.paymentsdk_evsanix_terms_end;
    }

    @Override
    public int getSaveCardUncheckedDescRes() {
        return R.string.paymentsdk_prebuild_save_card_unchecked_description;
    }

    @Override
    public int getWrongCardNumberMessageRes() {
        // The four validation messages cover the card number, the date, the code, and the date and
        // code together.
        return R.string.paymentsdk_prebuilt_wrong_card_number_try_again_message;
    }

    @Override
    public int getWrongDateMessageRes() {
        return R.string.paymentsdk_prebuilt_wrong_date_try_again_message;
    }

    @Override
    public int getWrongCodeMessageRes() {
        return R.string.paymentsdk_prebuilt_wrong_code_try_again_message;
    }

    @Override
    public int getWrongDateAndCodeMessageRes() {
        return R.string.paymentsdk_prebuilt_wrong_date_and_code_try_again_message;
    }

    @Override
    public int getSplitForbiddenRes() {
        return R.string.paymentsdk_prebuilt_split_forbidden_for_service;
    }

    @Override
    public int getForbiddenForServiceRes() {
        return R.string.paymentsdk_prebuilt_forbidden_for_service;
    }

    @Override
    public int getBringCardRes() {
        // NFC card reading has two prompts: one to bring the card close and one to enter the
        // details manually instead.
        return R.string.paymentsdk_prebuilt_card_nfc_bring_card;
    }

    @Override
    public int getEnterManuallyRes() {
        return R.string.paymentsdk_prebuilt_card_nfc_enter_manually;
    }

    @Override
    public int getCheckingRes() {
        return R.string.paymentsdk_evsanix_checking;
    }

    @Override
    public int getBackButtonDescRes() {
        return R.string.paymentsdk_prebuilt_back_button_content_description;
    }

    @Override
    public int getCloseRes() {
        return R.string.paymentsdk_prebuilt_close;
    }

    @Override
    public int getPayButtonTitleRes() {
        return R.string.paymentsdk_pay_button_title_fomatted;
    }

    @Override
    public int getSuccessTitleRes() {
        return com.yandex.payment.sdk.R.string.paymentsdk_success_title;
    }

    @Override
    public int getBindCardTitleRes() {
        return com.yandex.payment.sdk.R.string.paymentsdk_bind_card_title;
    }
}
