/*
 * Builds the intents that open the poll editor and carry back its result. The caller launches with
 * createIntent, the editor replies with createResultIntent, and the caller reads the draft back
 * with getDraftFromResult.
 */
package com.yandex.messaging.ui.createpoll

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import com.yandex.messaging.domain.poll.PollMessageDraft

internal object CreatePollContract {
    fun createIntent(
        context: Context,
        args: CreatePollArguments
    ): Intent {
        return Intent(context, CreatePollActivity::class.java).apply {
            putExtras(args.toBundle())
        }
    }

    /**
     * Returns null for any result code other than RESULT_OK, a null intent, missing extras, or a
     * missing draft.
     */
    fun getDraftFromResult(resultCode: Int, intent: Intent?): PollMessageDraft? {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null
        }
        val bundle = intent.extras
        return bundle?.let { BundleCompat.getParcelable(it, "param_draft", PollMessageDraft::class.java) }
    }

    fun createResultIntent(
        draft: PollMessageDraft
    ): Intent {
        return Intent().apply {
            // This key must match the one read in getDraftFromResult.
            putExtra("param_draft", draft)
        }
    }
}
