/*
 * Lists the kinds of store events: intent, action, message, state and label.
 */
package com.arkivanov.mvikotlin.core.store

enum class StoreEventType {
    INTENT,
    ACTION,
    MESSAGE,
    STATE,
    LABEL,
}
