/*
 * Maps Sloth UI string keys and backend error codes to Android string resources. Fixed keys go
 * through a table, and error codes are resolved by ErrorMessageFormatter.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.R
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringRepository
import javax.inject.Inject

internal class SlothStringRepository @Inject constructor(
    private val commonErrors: ErrorMessageFormatter
) : StringRepository {

    /**
     * The when has no else branch, so a new SlothString constant will not compile until it is
     * mapped here.
     */
    override fun getResourceId(string: SlothString): StringResource {
        return StringResource(
            when (string) {
                SlothString.ERROR_CONNECTION_LOST -> R.string.passport_webview_coonection_lost_error_text
                SlothString.ERROR_UNEXPECTED -> R.string.passport_webview_unexpected_error_text
                SlothString.ERROR_404 -> R.string.passport_webview_404_error_text
                SlothString.BACK_BUTTON -> R.string.passport_webview_back_button_text
                SlothString.FATAL_ERROR_DIALOG_TEXT -> R.string.passport_fatal_error_dialog_text
                SlothString.FATAL_ERROR_DIALOG_BUTTON -> R.string.passport_fatal_error_dialog_button
                SlothString.DEBUG_INFORMATION_TITLE -> R.string.passport_debug_information_title
                SlothString.TRY_AGAIN -> R.string.passport_reg_try_again
                SlothString.CLOSE -> R.string.passport_button_close_for_error
                SlothString.BLOCKED_URL -> R.string.passport_unsupported_format_url
            }
        )
    }

    override fun getErrorResourceId(errorCode: String?): StringResource {
        // A null code becomes the literal "unknown error" before lookup, so the formatter never
        // sees null and picks whatever message it has for that text.
        return StringResource(commonErrors.getMessageResId(errorCode ?: "unknown error"))
    }
}
