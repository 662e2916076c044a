/*
 * Builds RPC replies as plain maps: each one stores its id under "id", and each subclass adds
 * either a "result" entry or an "error" code.
 */
package app.alice.sdk

sealed class RpcMessage private constructor(
    id: String
) : HashMap<String, Any>() {
    init {
        put("id", id)
    }

    abstract class ErrorMessage(id: String, description: String) : RpcMessage(id) {
        init {
            put("error", description)
        }
    }

    class ResultMapMessage(id: String, result: Map<*, *>) : RpcMessage(id) {
        init {
            put("result", result)
        }
    }

    class ResultListMessage(id: String, result: List<*>) : RpcMessage(id) {
        init {
            put("result", result)
        }
    }

    /**
     * For example, NotSupportedError("7") yields {id=7, error=not_supported}.
     */
    class NotSupportedError(id: String) : ErrorMessage(id, "not_supported")

    class SizeLimitExceededError(id: String) : ErrorMessage(id, "size_limit_exceeded")

    class UploadFilesFailedError(id: String) : ErrorMessage(id, "upload_files_failed")
}
