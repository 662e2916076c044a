package com.yandex.messaging.internal.net

import app.chat.search.RequestTimings
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.GetBucketsParams
import com.yandex.messaging.core.net.entities.ResolveInviteLinkTokenParams
import com.yandex.messaging.core.net.entities.ResolveInviteLinkTokenResponse
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchParams
import okhttp3.Request
import okhttp3.Response
import result.ApiResponse

internal class MessagingApi {
    internal class SearchCallback(
        private val timings: RequestTimings?,
        private val api: MessagingApi,
        private val params: SearchParams,
        private val callback: CallbackWithError<SearchData>
    ) : RequestPolicy<SearchData>() {
        /**
         * Timing marks bracket only the parsing step: "got" is marked before parsing and
         * "converted" after it.
         */
        override fun parseResponse(response: Response): ApiResponse<SearchData> {
            timings?.markResponseGot()
            val result = parseApiResponse(
                apiCallFactory = api.apiCallFactory,
                methodName = "search",
                dataClass = SearchData::class.java,
                response = response,
            )
            timings?.markResponseConverted()
            return result
        }

        fun deliverResponse(response: SearchData) =
            callback.onSuccess(response)

        override fun handleResult(response: Any) =
            deliverResponse(response as SearchData)

        override fun newRequestBuilder(): Request.Builder {
            timings?.markRequestBuilt()
            return api.apiCallFactory.createRequestBuilder("search", params)
        }

        /**
         * The caller's callback is notified of every error, but whether to ignore the error is
         * left to the base policy.
         */
        override fun shouldIgnore(error: ApiResponse.ApiError): Boolean {
            callback.onError(error.code)
            return super.shouldIgnore(error)
        }
    }

    internal class GetBucketsCallback(
        private val params: Map<*, *>,
        private val api: MessagingApi,
        private val callback: CallbackWithError<BucketsData>
    ) : RequestPolicy<BucketsData>() {
        override fun parseResponse(response: Response): ApiResponse<BucketsData> {
            val result = parseApiResponse(
                apiCallFactory = api.apiCallFactory,
                methodName = "get_buckets",
                dataClass = BucketsData::class.java,
                response = response
            )
            // The result is rebuilt as a plain success or a generic error, so any error details
            // from parsing are dropped.
            return if (result.isSuccess) {
                ApiResponse.successResponse(result.response)
            } else ApiResponse.error()
        }

        fun deliverResponse(response: BucketsData) = callback.onSuccess(response)

        override fun handleResult(response: Any) = deliverResponse(response as BucketsData)

        /**
         * Params are wrapped in GetBucketsParams; the method name matches the one used for
         * parsing.
         */
        override fun newRequestBuilder() = api.apiCallFactory.createRequestBuilder(
            methodName = GET_BUCKETS,
            params = GetBucketsParams(params)
        )
    }

    internal class ResolveInviteLinkCallback(
        private val alias: String,
        private val api: MessagingApi,
        private val callback: CallbackWithError<ResolveInviteLinkTokenResponse?>
    ) : RequestPolicy<ResolveInviteLinkTokenResponse>() {
        override fun parseResponse(response: Response): ApiResponse<ResolveInviteLinkTokenResponse> {
            return parseApiResponse(
                apiCallFactory = api.apiCallFactory,
                methodName = RESOLVE_INVITE_LINK_TOKEN,
                dataClass = ResolveInviteLinkTokenResponse::class.java,
                response = response,
            )
        }

        fun deliverResponse(response: ResolveInviteLinkTokenResponse) =
            callback.onSuccess(response)

        override fun handleResult(response: Any) =
            deliverResponse(response as ResolveInviteLinkTokenResponse)

        override fun newRequestBuilder() =
            api.apiCallFactory.createRequestBuilder(
                RESOLVE_INVITE_LINK_TOKEN,
                ResolveInviteLinkTokenParams(alias)
            )

        /**
         * The callback's onError return value decides whether the error is ignored.
         */
        override fun shouldIgnore(error: ApiResponse.ApiError) =
            callback.onError(error.code)
    }

    private companion object {
        private const val GET_BUCKETS = "get_buckets"
        private const val RESOLVE_INVITE_LINK_TOKEN = "resolve_token"
    }

    /**
     * A map holding a single entry whose value is "true" or "false".
     */
    internal class RecognizedParams(
        recognized: Boolean
    ) : HashMap<String, String>() {
        init {
            put("recognized", recognized.toString())
        }
    }
}
