package payment.flow;

import android.net.Uri;

import com.yandex.xplat.payment.sdk.MethodRequest;

import java.util.List;

public interface PaymentCallbacks {
    void finish();

    void hideProgress();

    void openDeepLink(Uri deepLink);

    /**
     * views is a raw List; this interface fixes no element type for it.
     */
    void openUrl(Uri uri, List views);

    void showError(String message);

    void showPaymentOptions(MethodRequest request);

    void showProgress();
}
