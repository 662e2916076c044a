package com.yandex.messaging.views

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog whose rounded top corners come from the theme it is given (the messenger's
 * Messaging.Theme.RoundedBottomSheetDialog). Written from its caller (SavePresetActionDialog).
 */
open class RoundedBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
