/*
 * Three playback states, each carrying an isPaused flag. Idle and Paused both count as paused.
 */
package app.player.recap

sealed class PlayState(val isPaused: Boolean) {
    /**
     * toString gives display labels, not the object names: Idle prints "Loading" and Paused prints
     * "Ready".
     */
    data object Idle : PlayState(true) {
        override fun toString(): String {
            return "Loading"
        }
    }
    data object Paused : PlayState(true) {
        override fun toString(): String {
            return "Ready"
        }
    }
    data object Playing : PlayState(false) {
        override fun toString(): String {
            return "Playing"
        }
    }
}
