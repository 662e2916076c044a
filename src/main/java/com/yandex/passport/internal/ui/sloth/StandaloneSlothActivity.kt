package com.yandex.passport.internal.ui.sloth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.sloth.data.SlothParams
import intentresult.IntentResult

/**
 * The standalone web page for callers that give only the page's params: its contract opens the
 * standalone sloth screen ([StandaloneSlothComposeActivity]) in the system's theme and gives back
 * that screen's result.
 */
internal object StandaloneSlothActivity {

    class Contract : ActivityResultContract<SlothParams, IntentResult>() {
        private val screen = StandaloneSlothComposeActivity.StandaloneSlothContract()

        override fun createIntent(context: Context, input: SlothParams): Intent =
            screen.createIntent(context, StandaloneSlothProperties(AppTheme.FOLLOW_SYSTEM, input))

        override fun parseResult(resultCode: Int, intent: Intent?): IntentResult = screen.parseResult(resultCode, intent)
    }
}
