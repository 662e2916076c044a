// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (Google's tracing library, not served here):
// there is no performance service on this machine, so calls run on OkHttp as they are, untraced.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object FirebasePerfOkHttpClient {

    @JvmStatic
    fun execute(call: Call): Response = call.execute()

    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
