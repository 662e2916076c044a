/*
 * Holds a legal text and its list of typed, keyed items, where each item carries display text and
 * an optional link.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.LEGAL_ITEM_TYPE

data class LegalInfo2(
    val text: String,
    val items: List<LegalInfoItem>
) {
    /**
     * toString prints the label LegalInfo instead of the class name, and nested values print as
     * Item and Data.
     */
    override fun toString(): String = "LegalInfo(text=$text, items=$items)"

    data class LegalInfoItem(
        val type: LEGAL_ITEM_TYPE,
        val key: String,
        val data: LegalInfoData
    ) {
        override fun toString(): String = "Item(type=$type, key=$key, data=$data)"
    }

    data class LegalInfoData(
        val text: String,
        val link: String?
    ) {
        override fun toString(): String = "Data(text=$text, link=$link)"
    }
}
