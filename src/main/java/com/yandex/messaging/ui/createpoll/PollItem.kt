package com.yandex.messaging.ui.createpoll

/**
 * These are the rows of the poll list. By default two items match, in identity and content, only
 * when they are equal, so each header or end object only matches itself. Answer rows match by id,
 * so editing text keeps a row's identity. Any two Footer or CountWarning items match, so each acts
 * as a single slot.
 */
internal sealed class PollItem {
    open fun areItemsSame(other: PollItem) = this == other
    open fun areContentsSame(other: PollItem) = this == other

    object PollHeaderItem : PollItem()

    data class Answer(
        val id: Int,
        var text: String = ""
    ) : PollItem() {

        override fun areItemsSame(other: PollItem): Boolean {
            // Contents still compare with data-class equality, so a text change counts as a
            // content change rather than a new item.
            return other is Answer && id == other.id
        }
    }

    data class Footer(
        var isAnonymous: Boolean = false,
        var isMultiselect: Boolean = false,
        var isStarred: Boolean? = null,
        var isSilent: Boolean? = null
    ) : PollItem() {

        override fun areItemsSame(other: PollItem): Boolean {
            return other is Footer
        }
    }

    data class CountWarning(
        val warningText: String?
    ) : PollItem() {

        override fun areItemsSame(other: PollItem): Boolean {
            return other is CountWarning
        }
    }

    object PollEndItem : PollItem()
}
