/*
 * Sorts integer status codes into the 4xx and 5xx ranges through one shared instance.
 */
package app.http;

public final class HttpStatusCodes {

    public static final HttpStatusCodes INSTANCE = new HttpStatusCodes();

    private HttpStatusCodes() {
    }

    public final boolean isClientError(int statusCode) {
        return 400 <= statusCode && statusCode < 500;
    }

    /**
     * Both ranges are half-open, so 500 and 599 are server errors, while 499 and 600 are not.
     */
    public final boolean isServerError(int statusCode) {
        return 500 <= statusCode && statusCode < 600;
    }
}
