/*
 * Keeps a BelveRenComponent and a pay-enabled flag privately, with no members of its own.
 */
package belveRen

import app.api.BelveRenComponent

class BelveRenState(
    private val belveRen: BelveRenComponent,
    private val isPayEnabled: Boolean,
) {

}
