package com.lanvivan.core.model.player

/**
 * Where the audiobook player plays: on this device ([DEFAULT]) or on a connected smart speaker ([ALICE]).
 */
enum class PlayerConnectionType {
    DEFAULT,
    ALICE,
}
