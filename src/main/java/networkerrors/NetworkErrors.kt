package networkerrors

import network.NetworkErrorChecker

/** Whether this failure comes from the network rather than from the app. */
fun Throwable.isNetworkError(): Boolean = NetworkErrorChecker.isNetworkError(this)
