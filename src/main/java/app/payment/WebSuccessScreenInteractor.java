/*
 * A continuation-passing call that takes web success-screen parameters and returns its result or
 * suspension through Object.
 */
package app.payment;

import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenParams;

import kotlin.coroutines.Continuation;

public interface WebSuccessScreenInteractor {
    Object showSuccessScreen(BelveRenWebSuccessScreenParams belveRenWebSuccessScreenParams, Continuation continuation);
}
