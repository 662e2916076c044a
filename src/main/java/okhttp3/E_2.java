package okhttp3;

import okio.ByteString;

public interface E_2 {
    boolean a(ByteString bytes);

    boolean b(String text);

    void cancel();

    boolean e(int code, String reason);

    /**
     * Factory: returns an E_2 for a Request and a WebSocketListener.
     */
    interface a_2 {
        E_2 d(Request request, WebSocketListener listener);
    }
}
