/*
 * Receives web view events: show, hide, load, reload, back, title changes, URL opens, and the
 * close and payment OutMessage variants.
 */
package stories.webview;

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage;

public interface WebViewCallbacks {
    void onCloseMessage(OutMessage.o_2 message);

    void onHide();

    void onLoaded();

    void onOpenUrl(String url);

    void onPaymentMessage(OutMessage.p_2 message);

    void onReload();

    void onShow();

    void onTitleChanged(String title);

    void onBack();
}
