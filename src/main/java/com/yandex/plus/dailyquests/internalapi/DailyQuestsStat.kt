/*
 * Declares the quest status values, IN_PROGRESS and DONE, nested in a public holder class.
 */
package com.yandex.plus.dailyquests.internalapi

public class DailyQuestsStat {
    internal enum class QuestStatus {
        IN_PROGRESS, DONE
    }
}
