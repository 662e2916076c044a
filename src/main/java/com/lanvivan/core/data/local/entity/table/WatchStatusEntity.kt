/*
 * Pairs a record uuid with a resource name and resource uuid, each defaulting to empty.
 */
package com.lanvivan.core.data.local.entity.table

data class WatchStatusEntity constructor(
    var uuid: String = "",
    var resourceName: String = "",
    var resourceUuid: String = "",
) {
    companion object
}
