/*
 * Turns text into a styled SpannableStringBuilder at one of three levels, named plain, strict and
 * loose.
 */
package com.yandex.messaging.formatting;

import android.text.SpannableStringBuilder;

public interface SpannableFormatter {
    SpannableStringBuilder formatPlain(CharSequence text);

    SpannableStringBuilder formatStrict(CharSequence text);

    SpannableStringBuilder formatLoose(CharSequence text);
}
