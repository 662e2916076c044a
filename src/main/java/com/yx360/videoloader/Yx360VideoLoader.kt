/*
 * Declares the playback and loading states a video loader reports.
 */
package com.yx360.videoloader

class Yx360VideoLoader {

    enum class State {
        Playing,
        Loading,
        LoadingError,
        PlaybackError
    }
}
