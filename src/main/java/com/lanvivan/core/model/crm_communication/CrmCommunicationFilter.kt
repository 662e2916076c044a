/*
 * Describes which communications to pick for a consumer, by template ids and optionally by a
 * target such as a title, shelf or showcase.
 */
package com.lanvivan.core.model.crm_communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class CrmCommunicationFilter(
    val consumer: String,
    val templateIds: List<String>,
    val domainTarget: DomainTarget?
) {
    /**
     * Only DomainTarget is Parcelable here, and the outer filter is not.
     */
    @Parcelize
    data class DomainTarget(
        val key: TargetKey,
        val values: List<String>
    ) : Parcelable

    enum class TargetKey(val value: String) {
        TITLE("book_uuid"),
        BOOKSHELF("shelf_uuid"),
        SUB_SHOWCASE("showcase_uuid")
    }
}
