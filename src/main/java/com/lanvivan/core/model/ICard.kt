/*
 * Read-only Serializable contract for a card: its UUID, one of three states, progress time,
 * finished, archived and private flags, and creation time.
 */
package com.lanvivan.core.model

import java.io.Serializable

interface ICard : Serializable {
    val uuid: String
    val state: State
    val progressTime: Long
    val isFinished: Boolean
    val isArchived: Boolean
    val isPrivate: Boolean
    val createdAt: Long

    enum class State { IN_PROGRESS, PENDING, FINISHED }
}
