package com.lanvivan.app.audio2.ui

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Only the state is read, so anything keyed this way ignores every other field of the state.
 */
private val playbackStateKey: (PlaybackStateCompat) -> Int = { it.state }
