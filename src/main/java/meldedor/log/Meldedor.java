/*
 * Formats messages and sends them to the static LogSink. e, e2 and d go to the error method, with
 * e and e2 adding a throwable, while i goes to debug. printLong splits long text across several i
 * calls.
 */
package meldedor.log;

/**
 * Static log helpers; every tag gets the prefix "Meldedor".
 */
public class Meldedor {

    private static LogSink logSink = new DefaultLogSink();

    public static void e(String s, Throwable thr, String tpl, Object... params) {
        logSink.error("Meldedor" + s, format(tpl, params), thr);
    }

    public static void e2(Throwable thr, String tpl, Object... params) {
        logSink.error("Meldedor", format(tpl, params), thr);
    }

    private static String format(String template, Object[] params) {
        // Without params the template is returned unchanged, so a '%' in it is not parsed; with
        // params, String.format applies.
        if (params != null && params.length > 0) {
            return String.format(template, params);
        }
        return template;
    }

    public static void printLong(String TAG, String payload) {
        // Pieces are 4000 characters each; for example, 9000 characters log as 4000, 4000 and 1000
        // through recursion.
        if (payload.length() > 4000) {
            i(TAG, payload.substring(0, 4000));
            printLong(TAG, payload.substring(4000));
        } else
            i(TAG, payload);
    }

    public static void d(String s, String tpl, Object... params) {
        logSink.error("Meldedor" + s, format(tpl, params));
    }

    public static void i(String info, String tpl, Object... params) {
        logSink.debug("Meldedor" + info, format(tpl, params));
    }
}
