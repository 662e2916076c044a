/*
 * Declares one mapping from a SelreliaContext to a b_2 error-content value.
 */
package app.error;

import app.melmenex.SelreliaContext;

import com.yandex.plus.pay.ui.common.internal.error.content.b_2;

public interface ErrorContentMapper {
    b_2 mapError(SelreliaContext context);
}
