/*
 * Maps source names back to NavigationSource instances and returns the name used for plain
 * objects. Lookup runs in a fixed order: a null check, the host codec, the intent codec, then a
 * lazily built name-to-object table. Only when all of these miss does it call the caller's error
 * handler. resolve reports the miss through assertions and yields Other, while resolveWithFallback
 * returns the supplied source quietly.
 */
package analytics

import assertions.Assertions

object SourceResolver {

    /**
     * Built on the first lookup from sourceSequence; associateBy keys each entry by sourceName and
     * keeps the last one if two share a name, and Kotlin's default lazy is synchronized, so
     * concurrent first calls build it once.
     */
    private val sourcesByName by lazy { sourceSequence().associateBy { it.sourceName } }

    fun resolve(sourceName: String?): NavigationSource {
        // onError is a lambda, so the assertion runs only on a miss; with a null name the message
        // reads "Source is unknown: null".
        return resolveInternal(sourceName, { sourceName.unknownSource() })
    }

    fun resolveWithFallback(sourceName: String?, fallback: NavigationSource): NavigationSource {
        return resolveInternal(sourceName, { fallback })
    }

    // Host and intent sources are decoded from the name itself; the others are looked up by name.
    private fun resolveInternal(sourceName: String?, onError: () -> NavigationSource): NavigationSource {
        // A null name skips both codecs and the table.
        if (sourceName == null) {
            return onError()
        }

        // The codecs run before the table, so any name a codec accepts never reaches the table,
        // even if it is also listed there.
        HostSourceCodec.decodeHostSource(sourceName)?.let {
            return it
        }

        IntentWithDataCodec.decodeIntentWithData(sourceName)?.let {
            return it
        }

        // Plain lookup, e.g. "chat info" gives ChatInfo; a name missing from the table, such as
        // "shortcut", goes to onError.
        return sourcesByName[sourceName] ?: onError()
    }

    // Sources that can be restored from their name.
    private fun sourceSequence(): Sequence<NavigationSource> {
        // Order only matters if two entries share a name; Shortcut, Other, VeldaTec and
        // ColleaguesBanner are not listed, so resolving their names takes the error path.
        return sequenceOf(
            NavigationSource.Chatlist,
            NavigationSource.MainTopbar,
            NavigationSource.ThreadList,
            NavigationSource.Push,
            NavigationSource.ContactInfo,
            NavigationSource.MenuForward,
            NavigationSource.MenuBlock,
            NavigationSource.VoiceBanner,
            NavigationSource.SearchSuggestions,
            NavigationSource.ChatlistSuggestions,
            NavigationSource.GlobalSearch,
            NavigationSource.Directive,
            NavigationSource.Notification,
            NavigationSource.Intent,
            NavigationSource.CallActivity,
            NavigationSource.Profile,
            NavigationSource.OpenCurrentCall,
            NavigationSource.SystemShare,
            NavigationSource.ChannelShare,
            NavigationSource.ChannelMessage,
            NavigationSource.MultiselectionForward,
            NavigationSource.ChatlistChannelRecommendation,
            NavigationSource.Link,
            NavigationSource.ChatInfo,
            NavigationSource.ChannelInfo,
            NavigationSource.ChatParticipants,
            NavigationSource.ChannelParticipants,
            NavigationSource.BackNavigation,
            NavigationSource.MailOldSdk,
            NavigationSource.CreateChat,
            NavigationSource.Test,
            NavigationSource.InternalChatUrl,
            NavigationSource.InternalMessageUrl,
            NavigationSource.StarredList,
            NavigationSource.ChatOrganizationsList,
            NavigationSource.MessageClick,
            NavigationSource.AuthorClick,
            NavigationSource.Menu,
            NavigationSource.ChatLeave,
            NavigationSource.Feedback,
            NavigationSource.Timeline,
            NavigationSource.TimelineToolbar,
            NavigationSource.IsolatedChat,
            NavigationSource.MediaBrowser,
            NavigationSource.Veltevan,
            NavigationSource.VeltevanInMessenger,
            NavigationSource.VeltevanInMessengerCall,
            NavigationSource.PollInfo,
            NavigationSource.ChatOrganizationChanged,
            NavigationSource.ThreadTimeline,
            NavigationSource.ReactionClick,
            NavigationSource.EditStatus,
            NavigationSource.StatusDialog,
            NavigationSource.CallsList,
            NavigationSource.Unauthorized,
            NavigationSource.CallsSettings,
            NavigationSource.TelemessengerCreationDialog,
            NavigationSource.ResolveLinkDialog,
            NavigationSource.ContactsList,
            NavigationSource.CallDetailsInfoDialog,
        )
    }

    /**
     * Returns sourceName unchanged, which is the key the base toSourceKey produces and the table
     * looks up.
     */
    fun toSourceName(source: NavigationSource): String {
        return source.sourceName
    }

    private fun String?.unknownSource(): NavigationSource {
        // With assertions off, an unknown name quietly becomes Other.
        if (Assertions.isDisabled()) {
            return NavigationSource.Other
        }

        // Other is still returned after fail, so the function has a result whenever fail returns
        // normally.
        Assertions.fail("Source is unknown: ${this}")
        return NavigationSource.Other
    }
}
