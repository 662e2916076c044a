/*
 * Extends the card input contract with the entered new card and three listener setters that take
 * untyped Kotlin one-argument functions.
 */
package com.yandex.payment.evsanix.bind.view;

import com.yandex.payment.sdk.ui.CardInput;
import com.yandex.xplat.payment.sdk.NewCard;

import kotlin.jvm.functions.Function1;

public interface CardInputView extends CardInput {
    NewCard getNewCard();

    void setFragmentOnStateChangeListener(Function1 function1);

    void setHelpCallback(Function1 function1);

    void setInputErrorListener(Function1 function1);
}
