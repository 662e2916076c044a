/*
 * Turns a callback-based, retried HTTP call that updates chat organizations into a suspending
 * function. An anonymous RequestPolicy builds the request, parses each response and resumes the
 * coroutine with either the parsed result or an error mapped into UpdateOrganizationResult. A 422
 * response with a body is sorted by its data.code field into typed error results. Every other
 * response goes to the shared ApiCallFactory parser. If the caller is cancelled, the pending call
 * is closed from a non-cancellable coroutine.
 */
package app.factory.auth

import app.imageloader.AsyncHandles
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.yandex.messaging.core.net.ApiResponse
import com.yandex.messaging.domain.chat.UpdateChatOrganizationsParams
import com.yandex.messaging.core.net.entities.UpdateOrganizationError
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.internal.authorized.HttpRetrierFactory
import com.yandex.messaging.internal.net.ApiCallFactory
import com.yandex.messaging.internal.net.RequestPolicy
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import result.ApiResponse2
import wl.Assertions

class UpdateChatOrganizations @Inject constructor(
    private val apiCallFactory: ApiCallFactory,
    private val httpRetrierFactory: HttpRetrierFactory,
    private val moshi: Moshi,
) {
    /**
     * The coroutine is only ever resumed with a value, so request failures come back as
     * UpdateOrganizationResult subtypes and are not thrown.
     */
    suspend fun updateChatOrganizations(
        params: UpdateChatOrganizationsParams,
    ): UpdateOrganizationResult = withContext(coroutineContext) {
        suspendCancellableCoroutine { cont ->
            val callback = object : RequestPolicy<UpdateOrganizationResult>() {

                override fun parseResponse(response: Response): ApiResponse2<UpdateOrganizationResult> {
                    val body = response.body
                    // body.string() consumes the body, so only the saved jsonString can be read
                    // after this point.
                    if (response.code == 422 && body != null) {
                        val jsonString = body.string()
                        val dataJson = JSONObject(jsonString).optJSONObject("data")
                        val code = dataJson?.optString("code")
                        // For example, data.code "main_organization_mismatch" picks the
                        // OrganizationMismatchError adapter, while a missing or unknown code gives
                        // null and falls through to the assertion.
                        val contentAdapter = when (code) {
                            "user_not_in_organization" -> moshi.adapter<ApiResponse<UpdateOrganizationResult.UserError>>(
                                Types.newParameterizedType(ApiResponse::class.java, UpdateOrganizationResult.UserError::class.java)
                            )
                            "main_organization_mismatch" -> moshi.adapter<ApiResponse<UpdateOrganizationResult.OrganizationMismatchError>>(
                                Types.newParameterizedType(ApiResponse::class.java, UpdateOrganizationResult.OrganizationMismatchError::class.java)
                            )
                            else -> null
                        }
                        // The whole body is parsed as the ApiResponse wrapper and its data is cast
                        // to BaseError; because also is inline, the return exits parseResponse
                        // directly.
                        contentAdapter?.fromJson(jsonString)?.also {
                            val errorResult = it.data as UpdateOrganizationResult.BaseError
                            return ApiResponse2.error(UpdateOrganizationError(errorResult))
                        } ?: Assertions.fail("incorrect body in update organizations response. It must contains ${Error::class.java.simpleName}")
                        // This is reached when no typed error was parsed; the consumed body is
                        // replaced by one rebuilt from the saved string, so the shared parser can
                        // read it again.
                        return apiCallFactory.parseResponse("update_chat_organizations", UpdateOrganizationResult.Success::class.java, response.newBuilder().body(jsonString.toResponseBody(body.contentType())).build()) as ApiResponse2<UpdateOrganizationResult>
                    }

                    return apiCallFactory.parseResponse("update_chat_organizations", UpdateOrganizationResult.Success::class.java, response) as ApiResponse2<UpdateOrganizationResult>
                }

                override fun newRequestBuilder(): Request.Builder {
                    return apiCallFactory.createRequestBuilder("update_chat_organizations", params)
                }

                // The isActive guard keeps a cancelled or already resumed continuation from being
                // resumed a second time, which would throw.
                override fun handleResult(response: UpdateOrganizationResult) {
                    if (cont.isActive) {
                        cont.resume(response)
                    }
                }

                // Typed errors resume with their BaseError and any other error resumes with
                // NetworkError carrying the throwable; the base policy still decides whether the
                // error is ignored.
                override fun shouldIgnore(e: ApiResponse2.ApiError): Boolean {
                    if (cont.isActive) {
                        if (e is UpdateOrganizationError) {
                            cont.resume(e.error)
                        } else {
                            cont.resume(UpdateOrganizationResult.NetworkError(e.throwable))
                        }
                    }
                    return super.shouldIgnore(e)
                }
            }
            // start may return null, in which case there is nothing to close on cancellation.
            val call = httpRetrierFactory.start(callback)
            val wrappedCall = call?.let(AsyncHandles::wrap)
            // Release the pending request when the caller is cancelled.
            cont.invokeOnCancellation {
                // NonCancellable lets the close run even though the surrounding scope is being
                // cancelled.
                launch(NonCancellable) {
                    wrappedCall?.close()
                }
            }
        }
    }
}
