// Stand-in for the debug network inspector's OkHttp plugin (outside code that can't be had here):
// the inspector's screens are not rebuilt, so each call passes through unrecorded.
package com.ralvovio.plugins.network.okhttp

import okhttp3.Interceptor
import okhttp3.Response

object PlutoOkhttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
