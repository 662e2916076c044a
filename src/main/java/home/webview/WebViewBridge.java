/*
 * Callback surface for a web view: navigation to a content URL, incoming payload events and
 * messages, load errors, and back and close actions.
 */
package home.webview;

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage;

import org.jetbrains.annotations.NotNull;

public interface WebViewBridge {
    void onNavigate(@NotNull String contentUrl);

    void onEvent(@NotNull OutMessage.o_2 payload);

    void onMessage(@NotNull OutMessage.p_2 payload);

    void onError(@NotNull String contentUrl);

    void onBack();

    void onClose();
}
