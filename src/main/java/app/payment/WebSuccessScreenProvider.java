/*
 * Works like the interactor's call, but its continuation is typed, so on completion it yields a
 * BelveRenWebSuccessScreenConfiguration for the given params.
 */
package app.payment;

import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenConfiguration;
import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenParams;

import kotlin.coroutines.Continuation;

public interface WebSuccessScreenProvider {
    Object showSuccessScreen(BelveRenWebSuccessScreenParams belveRenWebSuccessScreenParams, Continuation<? super BelveRenWebSuccessScreenConfiguration> continuation);
}
