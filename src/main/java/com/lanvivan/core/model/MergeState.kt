/*
 * Lists the merge stages after NONE, NEW and REJECT as started/success pairs in order, and groups
 * them into two sets.
 */
package com.lanvivan.core.model

enum class MergeState {
    NONE,

    NEW,

    REJECT,

    INIT_MERGE_STARTED,

    INIT_MERGE_SUCCESS,

    CORE_DIFF_STARTED,

    CORE_DIFF_SUCCESS,

    REST_DIFF_STARTED,

    REST_DIFF_SUCCESS;

    companion object {
        /**
         * Holds four states: REJECT, plus every stage from CORE_DIFF_SUCCESS onward.
         */
        val noLoadingStates = setOf(
            MergeState.REJECT,
            MergeState.CORE_DIFF_SUCCESS,
            MergeState.REST_DIFF_STARTED,
            MergeState.REST_DIFF_SUCCESS
        )

        /**
         * Adds INIT_MERGE_SUCCESS and CORE_DIFF_STARTED to the four above, giving six. NONE, NEW
         * and INIT_MERGE_STARTED are in neither set.
         */
        val chatIsReadyStates = noLoadingStates +
            setOf(MergeState.INIT_MERGE_SUCCESS, MergeState.CORE_DIFF_STARTED)
    }
}
