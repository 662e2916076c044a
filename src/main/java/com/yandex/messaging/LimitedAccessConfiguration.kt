package com.yandex.messaging

import com.yandex.messaging.experiments.ExperimentName
import messenger.hosts.InviteHostsHandler
import messenger.hosts.InviteHostsSettings
import messenger.hosts.LinksPatternProvider

/**
 * SDK options that only some host apps set: screen transitions, experiments switched on by the
 * app, and the hosts and patterns of invite links.
 */
public class LimitedAccessConfiguration(
    public val isSceneTransitionEnabled: Boolean = false,
    /** Experiments the app switches on besides the built-in ones; null for none. */
    public val enabledExperiments: List<ExperimentName>? = null,
    public val isSharedElementTransitionEnabled: () -> Boolean = { false },
    /** By default no invite host is configured, so no invite links are built. */
    public val inviteHostsHandler: InviteHostsHandler = NoInviteHosts,
    public val inviteHostsSettings: InviteHostsSettings = LinksPatternProvider(),
) {
    private object NoInviteHosts : InviteHostsHandler {
        override fun production(): Array<String> = emptyArray()
        override fun productionAlternate(): Array<String> = emptyArray()
        override fun testing(): Array<String> = emptyArray()
        override fun testingAlternate(): Array<String> = emptyArray()
        override fun alpha(): Array<String> = emptyArray()
        override fun alphaAlternate(): Array<String> = emptyArray()
    }
}
