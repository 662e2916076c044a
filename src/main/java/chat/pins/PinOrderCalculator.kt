package chat.pins

import asserts.Assertions
import javax.inject.Inject

class PinOrderCalculator @Inject constructor() {

    /**
     * Keeps the pins named in reorderedChats in their new order and leaves every other pin in its
     * slot. Example: pins [a,b,c,d] and reordered [d,b] give [a,d,c,b].
     */
    fun reorderPinnedChats(allPinnedChats: List<String>, reorderedChats: List<String>): List<String> {
        val changedPins = reorderedChats.filter { allPinnedChats.contains(it) }

        // Every pin was reordered, so the new order is the whole result.
        if (changedPins.size == allPinnedChats.size) {
            return changedPins //no preserved pins
        }

        val changedPinsIndexes = changedPins.map { allPinnedChats.indexOf(it) }

        // Slots of the reordered pins get them in their new order, the other pins keep their places
        var nextChangedPinIndex = 0
        return allPinnedChats.mapIndexed { index, chatId ->
            if (index in changedPinsIndexes) {
                // This equals changedPins[nextChangedPinIndex], so the original slots fill in the
                // new order.
                allPinnedChats[changedPinsIndexes[nextChangedPinIndex++]]
            } else {
                chatId
            }
        }.also {
            Assertions.assertTrue(nextChangedPinIndex == changedPins.size) { "not all reordered pins inserted into actual array" }
        }
    }

}
