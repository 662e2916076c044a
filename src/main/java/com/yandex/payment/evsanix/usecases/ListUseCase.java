/*
 * Suspending call that saves a raw List, with a template-mode switch and a DivParsingEnvironment.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.div.data.DivParsingEnvironment;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ListUseCase {
    Object saveList(List cards, boolean isTemplateMode, DivParsingEnvironment environment,
            Continuation $completion);
}
