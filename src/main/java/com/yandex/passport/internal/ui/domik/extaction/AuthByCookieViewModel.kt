/*
 * Signs a user in with a cookie in the background and routes the outcome. On success the screen
 * success is reported and the login flow is finished through the router. On failure the exception
 * becomes an error code, which is posted to observers and reported.
 */
package com.yandex.passport.internal.ui.domik.extaction

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.DomikScreenSuccessMessages
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class AuthByCookieViewModel @Inject constructor(
  private val authByCookieUseCase: AuthByCookieUseCase,
  private val eventReporter: EventReporter,
  private val domikRouter: DomikRouter,
  private val coroutineDispatchers: CoroutineDispatchers,
  private val statefulReporter: DomikStatefulReporter
) : DomikBaseViewModel() {

  fun loginWithCookie(track: AuthTrack?, cookie: Cookie) {
    // Set with value because this runs on the caller's thread before the coroutine starts; the
    // later updates use postValue.
    loadingState.value = true
    // Runs on the IO dispatcher, so the LiveData fields below are posted from off the main thread.
    viewModelScope.launch(coroutineDispatchers.io) {
      // The params carry the cookie, an authByCookie analytics value, the track's id or null when
      // there is no track, and 0L.
      authByCookieUseCase
        .execute(
          AuthByCookieUseCase.AuthByCookieParams(
            cookie,
            AnalyticsFromValue.authByCookie(),
            track?.trackId,
            0L,
          )
        )
        .onSuccess {
          statefulReporter.reportScreenSuccess(DomikScreenSuccessMessages.ExternalAction.authSuccess)
          // The result wraps the use case value with a null second argument and the PASSWORD login
          // action; track itself may be null.
          domikRouter.finishAuth(
            track,
            DomikResult.DomikResultFactory.create(
              it,
              null,
              PassportLoginAction.PASSWORD,
            )
          )
        }
        .onFailure {
          loadingState.postValue(false)
          // Mapped once, so the error event and the event reporter receive the same code.
          val error = errors.exceptionToErrorCode(it)
          errorEvent.postValue(error)
          eventReporter.reportError(error)
        }
    }
  }
}
