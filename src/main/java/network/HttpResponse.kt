package network

/** An HTTP response as OkHttp hands it over (code, message, headers, body). */
typealias HttpResponse = okhttp3.Response
