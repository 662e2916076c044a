package com.lanvivan.app.audio2.ui

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Only g() is read, so anything keyed this way ignores every other field of the state.
 */
private val playbackStateKey: (PlaybackStateCompat) -> Int = { it.g() }
