package com.yandex.messaging.ui.chatlist.organizations

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The root of the organization picker: the layout that holds the stacked organization avatars and
 * the unread badge.
 */
class CutoutConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
