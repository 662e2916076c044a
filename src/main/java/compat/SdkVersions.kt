package compat

import android.os.Build

/** Whether the device runs Android 6.0 (API 23, M) or later. */
fun isAtLeastM(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
