package network.utils

import okhttp3.Request

object ResponseBodyUtils {

    /** The request as the HTTP error report names it: its method and path. */
    fun describeRequest(request: Request): String = "${request.method} ${request.url.encodedPath}"
}
