/*
 * Declares what the presenter layer needs: suspending event handling and cookie loading for a URL,
 * authorization and stop hooks, metric reporting, URL resolution to a string or a UrlAction, state
 * and event flows, and the current SlothRequest.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.SlothMetricaEvent;
import com.yandex.passport.sloth.data.SlothRequest;
import com.yandex.passport.sloth.url.UrlAction;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PresenterDeps {
    Object handleEvent(UiEvent uiEvent, Continuation continuation);

    boolean isAuthorized();

    Object loadCookies(String url, Continuation continuation);

    void onStop();

    void reportEvent(SlothMetricaEvent slothMetricaEvent);

    void reportEventWithParams(String name, Map params);

    String resolveUrl(String url);

    kotlinx.coroutines.flow.Flow getStateFlow();

    SlothRequest getSlothVariant();

    kotlinx.coroutines.flow.Flow getEventFlow();

    UrlAction getUrlPresenter(String url);
}
