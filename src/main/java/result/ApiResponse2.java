package result;

/**
 * The outcome of one messenger request: the data the server sent, or the error the server or the
 * network gave. Kotlin files name it {@code ApiResponse} through an import alias.
 */
public class ApiResponse2<T> {

    private final T data;
    private final ApiError error;

    private ApiResponse2(T data, ApiError error) {
        this.data = data;
        this.error = error;
    }

    public static <T> ApiResponse2<T> success(T data) {
        return new ApiResponse2<>(data, null);
    }

    public static <T> ApiResponse2<T> successResponse(T data) {
        return success(data);
    }

    public static <T> ApiResponse2<T> error() {
        return error(new ApiError(0, "", ""));
    }

    public static <T> ApiResponse2<T> error(ApiError error) {
        return new ApiResponse2<>(null, error);
    }

    public static <T> ApiResponse2<T> error(int status, String message) {
        return error(new ApiError(status, String.valueOf(status), message));
    }

    public static <T> ApiResponse2<T> httpError(int status, String message) {
        return error(status, message);
    }

    public static <T> ApiResponse2<T> failure() {
        return error();
    }

    public static <T> ApiResponse2<T> failure(ApiError error) {
        return error(error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public T getData() {
        return data;
    }

    public T getResponse() {
        return data;
    }

    public ApiError getError() {
        return error;
    }

    /**
     * A failed request: the HTTP status, the server's error code (the status as text when the
     * server sent none) and the details (the server's message or the response body).
     */
    public static class ApiError {
        public final int status;
        public final String code;
        public final String details;
        public final Throwable throwable;

        public ApiError(int status, String code, String details, Throwable throwable) {
            this.status = status;
            this.code = code;
            this.details = details;
            this.throwable = throwable;
        }

        public ApiError(int status, String code, String details) {
            this(status, code, details, null);
        }
    }
}
