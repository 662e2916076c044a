package meldedor.log;

/**
 * Output target for Meldedor log lines.
 */
public interface LogSink {

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);
}
