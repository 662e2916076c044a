/*
 * Holds optional offer filters, and the nested Builder collects values that build turns into the
 * data class. Any field left unset stays null, so createDefault gives all three fields as null.
 */
package plus.offers2

data class BelveRenOffersFilters(
    val tariffId: String?,
    val optionsIds: Set<String>?,
    val features: Set<String>?
) {
    class Builder {
        private var tariffId: String? = null
        private var optionsIds: Set<String>? = null
        private var features: Set<String>? = null

        fun setFeatures(features: Collection<String>) {
            // Copying into a set drops duplicate features.
            this.features = features.toSet()
        }
        fun build(): BelveRenOffersFilters {
            return BelveRenOffersFilters(tariffId, optionsIds, features)
        }
    }

    companion object {
        fun createDefault(): BelveRenOffersFilters {
            return Builder().build()
        }
    }
}
