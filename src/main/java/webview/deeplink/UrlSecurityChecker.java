package webview.deeplink;

import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink;

/**
 * Интерфейс для проверки безопасность url в диплинке.
 */
public interface UrlSecurityChecker {

    /**
     * @return True, если возможно открыть страницу из диплинка.
     */
    boolean canHandle(Deeplink deeplink);
}
