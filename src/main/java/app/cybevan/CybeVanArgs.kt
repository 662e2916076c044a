package app.cybevan

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class CybeVanArgs(
    private val source: NavigationSource,
    val joinLinkId: String?
) : ArgumentsBase() {
    /**
     * Rebuilds the arguments from the bundle written by toBundle(). A missing join link id becomes
     * null.
     */
    constructor(bundle: Bundle) : this(
        source = bundle.fromBundle(),
        joinLinkId = bundle.getString(JOIN_LINK_COMMAND)
    )

    override fun getKey(): String = CONFERENCE_ARGUMENTS_KEY
    override fun getSource(): NavigationSource = source
    override fun toBundle(): Bundle = createBaseBundle().apply {
        // A null joinLinkId is stored as null, and reading it back also yields null.
        putString(JOIN_LINK_COMMAND, joinLinkId)
    }

    companion object {
        private const val JOIN_LINK_COMMAND = "join_link_id"
        private const val CONFERENCE_ARGUMENTS_KEY = "Messaging.Arguments.Key.SwitchConference"
    }
}
