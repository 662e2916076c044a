/*
 * Declares the suspending backend calls the sloth code relies on. They build a frontend URL for a
 * user, locale and URL type, fetch a cookie, session, token or user info by a string and Uid, and
 * send or submit requests. Each takes a Kotlin Continuation and returns Object, which from Java is
 * either the result or the coroutine suspension marker.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.core.FrontendUrlType;
import com.yandex.passport.common.core.Uid;
import com.yandex.passport.sloth.data.SlothRequest;

import java.util.Locale;

import kotlin.coroutines.Continuation;

public interface BackendApi {
    Object buildFrontendUrl(Uid uid, Locale locale, String value, FrontendUrlType frontendUrlType, Continuation continuation);

    Object fetchCookie(String value, Uid uid, Continuation continuation);

    Object fetchSession(String value, Uid uid, Continuation continuation);

    Object fetchToken(String value, Uid uid, Continuation continuation);

    Object fetchUserInfo(String value, Uid uid, Continuation continuation);

    Object sendRequest(SlothRequest.AuthSdk authSdk, Continuation continuation);

    Object sendResult(SlothRequest.PicturePush picturePush, Continuation continuation);

    Object submitRequest(SlothRequest.AuthSdk authSdk, Continuation continuation);
}
