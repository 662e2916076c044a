/*
 * b turns an a_2 into a Response; a_2 exposes a Request, Connection and e_2.
 */
package okhttp3;

public interface w_2 {
    Response b(a_2 chain);

    interface a_2 {
        Response a(Request request);

        Connection b();

        e_2 call();

        Request request();
    }
}
