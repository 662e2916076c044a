package com.yandex.messaging.core.net.entities

/**
 * Extra data the server attaches to a chat or a user: the bar shown above the chat's timeline,
 * calls settings, the links of the complain action, the chat's mini-app and whether the important
 * messages list may be viewed. JSON names are the field names.
 */
class Metadata {
    @JvmField var chatbar: Chatbar? = null
    @JvmField var callsSettings: CallsSettings? = null

    /** Links tried in turn when the user complains about the chat or user. */
    @JvmField var complainAction: Array<String>? = null
    @JvmField var miniappUrl: String? = null
    @JvmField var allowUnsafeMiniapp: Boolean? = null
    @JvmField var viewImportantsList: Boolean = false

    /** The bar above the timeline: a title (required to show it), a subtitle, an image and a button. */
    class Chatbar(
        @JvmField val title: Text?,
        @JvmField val subtitle: Text?,
        @JvmField val img: String?,
        @JvmField val button: ChatbarButton?,
    )

    /** The bar's button: its links are tried in turn on a click; colours as the server writes them. */
    class ChatbarButton(
        @JvmField val title: Text?,
        @JvmField val textColor: String?,
        @JvmField val bgColor: String?,
        @JvmField val links: Array<String>,
    )

    /** A text, or the key of a localized string that stands in for it. */
    class Text(
        @JvmField val text: String,
        @JvmField val locKey: String?,
    )

    /** Calls settings of the chat; skipFeedback: no feedback is asked after a call. */
    class CallsSettings {
        @JvmField var skipFeedback: Boolean = false
    }
}
