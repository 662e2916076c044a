package com.lanvivan.core.ui.utils

import android.content.Context
import models.Resource

/** Copies a card's resource (its text) to the clipboard, see [ClipboardUtils.copyResource] (built once there). */
object ResourceLinks {
    fun copy(context: Context, resource: Resource) = ClipboardUtils.copyResource(context, resource)
}
