/*
 * Models where a navigation started, as a closed set of singleton sources plus two classes that
 * carry data, each with a name and an analytics parameter map keyed "source". toSourceKey turns a
 * source into a key, and the companion turns names back into sources by handing the work to
 * SourceResolver. HostSource and IntentWithData build their keys through their own codecs instead
 * of the plain name. Equality rests on class, name and params, so two distinct types with the same
 * name still differ, while IntentWithData compares only its ids.
 */
package analytics

import android.content.Context
import utils.HashUtils

sealed class NavigationSource(val sourceName: String) {

    /**
     * Stored once per instance at construction; IntentWithData overrides it with a getter that
     * recomputes the map on every read.
     */
    open val params: Map<String, String?> = mapOf("source" to sourceName)

    /**
     * For plain objects the key is the sourceName, which is also SourceResolver's table key, so
     * Push.toSourceKey() gives "push" and resolve("push") returns Push again.
     */
    open fun toSourceKey(): String {
        return SourceResolver.toSourceName(this)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // as? turns null or any non-source into false before a field is read.
        val otherSource = other as? NavigationSource ?: return false
        // The class check keeps the Intent object and IntentWithData apart even though both are
        // named "intent".
        return javaClass == otherSource.javaClass && sourceName == otherSource.sourceName && params == otherSource.params
    }

    override fun hashCode(): Int {
        // Hashes the same name and params that equals compares, so sources that are equal by those
        // fields share a hash; the class is not mixed in.
        return HashUtils.hash(sourceName, params)
    }

    /**
     * The name joins both parts with a space, e.g. hostName "app" and hostString "x" give "app x",
     * and the base params and equals then work on that joined name.
     */
    class HostSource(val hostName: String, val hostString: String): NavigationSource("$hostName $hostString") {

        override fun toSourceKey(): String {
            return HostSourceCodec.encodeHostSource(this)
        }
    }

    /**
     * Shares the name "intent" with the Intent object; every id defaults to null, so the
     * no-argument form differs from Intent only by class.
     */
    class IntentWithData(val serviceId: String? = null, val visitId: String? = null, val clickId: String? = null): NavigationSource("intent") {

        override fun toSourceKey(): String {
            return IntentWithDataCodec.encodeIntentWithData(this)
        }

        // Only the ids that are set are added to the parameters.
        override val params: Map<String, String?>
            get() = super.params + listOf(
                "service id" to serviceId,
                "visit id" to visitId,
                "click id" to clickId,
            ).filter { it.second != null }

        /**
         * Compares only the three ids; the name is always "intent" for this class, so it needs no
         * check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntentWithData) return false
            if (serviceId != other.serviceId) return false
            if (visitId != other.visitId) return false
            return clickId == other.clickId
        }

        override fun hashCode(): Int {
            // A null id counts as 0, so a source with all ids null hashes to 0; each later step
            // multiplies the total so far by 31 before adding the next id's hash.
            var result = serviceId?.hashCode() ?: 0
            result = 31 * result + (visitId?.hashCode() ?: 0)
            result = 31 * result + (clickId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "IntentWithData(serviceId=$serviceId, visitId=$visitId, clickId=$clickId)"
        }
    }

    /**
     * Each object is one fixed source; only those listed in SourceResolver's table can be restored
     * from their name.
     */
    object Directive : NavigationSource("directive")

    object Notification : NavigationSource("notification")

    object Intent : NavigationSource("intent")

    object Shortcut : NavigationSource("shortcut")

    object Test : NavigationSource("test")

    object BackNavigation : NavigationSource("back navigation")

    object ThreadList : NavigationSource("thread_list")

    object Push : NavigationSource("push")

    object ContactInfo : NavigationSource("contact_info")

    object MainTopbar : NavigationSource("main_topbar")

    object EditStatus : NavigationSource("edit_status")

    object MenuForward : NavigationSource("menu_forward")

    object MenuBlock : NavigationSource("menu_block")

    object VoiceBanner : NavigationSource("voice_banner")

    object GlobalSearch : NavigationSource("global_search")

    object ChatInfo : NavigationSource("chat info")

    object ChannelInfo : NavigationSource("channel info")

    object ChatParticipants : NavigationSource("chat participants")

    object ChannelParticipants : NavigationSource("channel participants")

    object Unauthorized : NavigationSource("unauthorized")

    object Chatlist : NavigationSource("chatlist")

    object Other : NavigationSource("other")

    object MailOldSdk : NavigationSource("mail old sdk")

    object CallActivity : NavigationSource("call activity")

    object Profile : NavigationSource("profile")

    object OpenCurrentCall : NavigationSource("open current call")

    object Link : NavigationSource("link")

    object SystemShare : NavigationSource("system_share")

    object ChannelShare : NavigationSource("channel_share")

    object CreateChat : NavigationSource("create chat")

    object ChannelMessage : NavigationSource("channel_message")

    object MultiselectionForward : NavigationSource("multiselection_forward")

    object ChatlistChannelRecommendation : NavigationSource("chatlist channel recommendation")

    object InternalChatUrl : NavigationSource("internal chat url")

    object InternalMessageUrl : NavigationSource("internal message url")

    object StarredList : NavigationSource("starred list")

    object ChatOrganizationsList : NavigationSource("chat organizations list")

    object MessageClick : NavigationSource("message click")

    object AuthorClick : NavigationSource("author click")

    object SearchSuggestions : NavigationSource("search_suggestions")

    object Veltevan : NavigationSource("veltevan")

    object ChatlistSuggestions : NavigationSource("chatlist_suggestions")

    object VeltevanInMessengerCall : NavigationSource("veltevan_in_messenger_call")

    object VeltevanInMessenger : NavigationSource("veltevan_in_messenger")

    object ChatOrganizationChanged : NavigationSource("chat_organization_changed")

    object MediaBrowser : NavigationSource("media_browser")

    object CallsList : NavigationSource("calls_list")

    object CallsSettings : NavigationSource("calls_settings")

    object CallDetailsInfoDialog : NavigationSource("call_details_info_dialog")

    object ThreadTimeline : NavigationSource("thread timeline")

    object ReactionClick : NavigationSource("reaction click")

    object PollInfo : NavigationSource("poll_info")

    /**
     * Named "invite_link_info"; this object is not in SourceResolver's table, so that name
     * resolves through the error path.
     */
    object VeldaTec : NavigationSource("invite_link_info")

    object ResolveLinkDialog : NavigationSource("resolve_link_dialog")

    object Timeline : NavigationSource("timeline")

    object TimelineToolbar : NavigationSource("timeline toolbar")

    object IsolatedChat : NavigationSource("isolated chat")

    object TelemessengerCreationDialog : NavigationSource("telemessenger_creation_dialog")

    object StatusDialog : NavigationSource("status_dialog")

    object Feedback : NavigationSource("feedback")

    object ChatLeave : NavigationSource("chat leave")

    object Menu : NavigationSource("menu")

    object ContactsList : NavigationSource("contacts_list")

    object ColleaguesBanner : NavigationSource("colleagues_banner")

    companion object Factory2 {
        // defaultSource is the Test object itself, exposed to Java as a plain static field.
        @JvmField
        val defaultSource: Test = Test

        // A null or unknown name ends in SourceResolver's unknown-source handling rather than in a
        // null result.
        @JvmStatic
        fun resolve(sourceName: String?): NavigationSource {
            return SourceResolver.resolve(sourceName)
        }

        // Uses the app's package name as hostName, so the result is a HostSource whose name is the
        // package name, a space and hostString.
        fun resolveHost(context: Context, hostString: String): NavigationSource {
            return HostSource(context.packageName, hostString)
        }

        // Same lookup as resolve, but a null or unmatched name returns fallback with no assertion.
        @JvmStatic
        fun resolveWithFallback(sourceName: String?, fallback: NavigationSource): NavigationSource {
            return SourceResolver.resolveWithFallback(sourceName, fallback)
        }
    }
}
