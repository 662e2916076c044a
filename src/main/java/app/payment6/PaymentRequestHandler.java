/*
 * Declares no members of its own and only carries BaseApi's contract under this name.
 */
package app.payment6;

import common.BaseApi;

public interface PaymentRequestHandler extends BaseApi {
}
