/*
 * Navigation arguments that carry a source and an optional join link id. toBundle adds the id to
 * createBundle's output, and the Bundle constructor reads it back, using readSource for the
 * source.
 */
package app.cybevan

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class CybeVanArgs(
    override val source: NavigationSource,
    val joinLinkId: String?
) : ArgumentsBase() {
    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.readSource(bundle),
        joinLinkId = bundle.getString(JOIN_LINK_COMMAND)
    )

    override val key: String get() = CONFERENCE_ARGUMENTS_KEY
    fun toBundle(): Bundle = createBundle().apply {
        putString(JOIN_LINK_COMMAND, joinLinkId)
    }

    companion object {
        private const val JOIN_LINK_COMMAND = "join_link_id"
        private const val CONFERENCE_ARGUMENTS_KEY = "Messaging.Arguments.Key.SwitchConference"
    }
}
