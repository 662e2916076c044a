/*
 * A single suspending action with no arguments, run through execute.
 */
package com.yandex.payment.evsanix.usecases;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Continuation $completion);
}
