package services

import android.content.Context
import android.net.ConnectivityManager
import app.util9.connectivityManager as connectivity

// Built once, in app.util9; this name reaches the same one.
val Context.connectivityManager: ConnectivityManager
    get() = connectivity
