/*
 * Builds one set of contracts by calling every stored factory lambda with the same bridge
 * arguments.
 */
package app.webcontent

import plus.core.PlusFeatures

class CompositeContractsFactory(
    private val contractFactories: Set<WebViewBridgeArguments.() -> PlusFeatures>,
) : ContractsFactory {

    constructor(
        vararg contractFactories: WebViewBridgeArguments.() -> PlusFeatures,
    ) : this(contractFactories.toSet())

    override fun createContracts(arguments: WebViewBridgeArguments): Set<PlusFeatures> {
        // Results that compare equal collapse into a single entry.
        return contractFactories.map { it(arguments) }.toSet()
    }
}
