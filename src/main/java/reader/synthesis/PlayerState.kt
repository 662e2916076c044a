/*
 * A closed set of synthesis player states: loading, playing, paused, stopped and hidden.
 */
package reader.synthesis

internal sealed class PlayerState {

    data object Loading : PlayerState()

    data object Playing : PlayerState()

    data object Paused : PlayerState()

    data object Stopped : PlayerState()

    data object Hidden : PlayerState()
}
