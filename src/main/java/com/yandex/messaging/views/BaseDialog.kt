package com.yandex.messaging.views

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog

/**
 * The messenger's plain dialog over an activity (with a lifecycle, for coroutines tied to it).
 * Written from its callers (calls.ui.CallMenuDialog, chatscreen.ChatCallMenuDialog).
 */
open class BaseDialog(activity: Activity) : AppCompatDialog(activity)
