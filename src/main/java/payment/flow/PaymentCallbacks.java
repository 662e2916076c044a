package payment.flow;

import android.net.Uri;

import com.yandex.xplat.payment.sdk.MethodRequest;

import java.util.List;

public interface PaymentCallbacks {
    void onChallengeType(String challengeType);

    void onCompleted();

    void onChallenge(MethodRequest mobilePaymentChallenge);

    /**
     * trustedUrls are the hosts the 3DS page may move between without leaving it.
     */
    void onShow3dsTrustedUrls(Uri url, List<String> trustedUrls);

    void onShow3ds(Uri url);

    void onCvn();

    void onNone();
}
