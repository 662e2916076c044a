package app.playback

import app.query.DocumentQuery
import app.settings.Context2
import app.settings.DocumentSettings
import app.settings.Scaffold

/**
 * Configuration for a playback session.
 *
 * Constructing a config does not start any I/O, fetch, or scheduler —
 * it just records the [source], [target], [options] and [enabled] flag
 * together with a priority and a context.
 */
internal class PlaybackConfig(
    private val priority: Int,
    internal val source: DocumentQuery,
    internal val target: Scaffold,
    internal val options: DocumentSettings,
    private val meta: Context2,
    internal val enabled: Boolean,
)
