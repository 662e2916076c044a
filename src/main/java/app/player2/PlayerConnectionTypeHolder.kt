/*
 * Holds the player connection type, starting at DEFAULT, as a state flow that observers collect
 * and setConnectionType replaces. isAlice reads the current value synchronously.
 */
package app.player2

import com.lanvivan.core.model.player.PlayerConnectionType

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayerConnectionTypeHolder @Inject constructor() {

    private val connectionTypeState = MutableStateFlow(PlayerConnectionType.DEFAULT)
    val connectionType: StateFlow<PlayerConnectionType> = connectionTypeState.asStateFlow()

    fun setConnectionType(connectionType: PlayerConnectionType) {
        // Setting a value equal to the current one emits nothing, because state flows skip equal
        // updates.
        connectionTypeState.value = connectionType
    }

    fun isAlice(): Boolean {
        return connectionTypeState.value == PlayerConnectionType.ALICE
    }
}
