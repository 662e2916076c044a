/*
 * Renders rich text through a Kotlin suspending-style call: the result comes back through the
 * Continuation passed last, and uriCallback is a two-argument Kotlin function.
 */
package com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout;

import com.yandex.plus.pay.internal.model.BelveRenRichText;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface RichTextRenderer {

    Object renderRichText(
        BelveRenRichText richText,
        Function2 uriCallback,
        Continuation continuation
    );
}
