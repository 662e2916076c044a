package app.system

import android.content.Context
import android.net.ConnectivityManager
import app.platform.NotificationHelper

fun Context.getConnectivityManager(): ConnectivityManager = NotificationHelper.getConnectivityManager(this)
