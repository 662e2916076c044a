package plus.core

import webview.container.WebViewContainerContract
import webview.footer.FooterInsetsContract
import webview2.WebViewContainerUtils

/**
 * A helper class that ensures every [PlusFeatures] in the set has contracts it needs applied, that
 * no two [WebViewContainerContract]s control one WebView container and that at most one contract
 * controls the WebView insets.
 *
 * @param contracts a collection of contracts to validate. It will validate that all the needed
 * contracts are applied and there are no duplicated contracts.
 */
internal class ContractSet private constructor(
    val contracts: List<PlusFeatures>,
) {
    companion object {
        /**
         * Validates that all the needed contracts are applied and there are no duplicated contracts
         * @return [ContractSet]
         * @throws IllegalArgumentException
         */
        fun create(contracts: List<PlusFeatures>): ContractSet {
            // Each flag names a class or interface that some contract in the list must be an
            // instance of.
            val missingContracts = findMissingContracts(contracts)
            require(missingContracts.isEmpty()) {
                "Required contracts $missingContracts are not found"
            }
            val webViewContainerContracts = contracts.filterIsInstance<WebViewContainerContract>()
            require(WebViewContainerUtils.hasUniqueContainerTypes(webViewContainerContracts)) {
                "Multiple contracts cannot control one WebView container"
            }
            val insetsContracts = contracts.filterIsInstance<FooterInsetsContract>()
            // Zero or one insets contract is allowed; an empty list passes.
            require(insetsContracts.size <= 1) {
                "Multiple contracts cannot control WebView insets"
            }
            return ContractSet(contracts)
        }

        private fun findMissingContracts(contracts: List<PlusFeatures>): List<Class<*>> {
            val contractClasses = contracts.map { it::class.java }
            // Example: if one contract flags FooterContract and the list holds an InsetsContract,
            // isAssignableFrom matches and nothing is reported. A flag repeated by two contracts
            // is reported twice when missing.
            return contracts.flatMap { it.flags }.filterNot { flag ->
                contractClasses.any { contractClass ->
                    flag.isAssignableFrom(contractClass)
                }
            }
        }
    }
}
