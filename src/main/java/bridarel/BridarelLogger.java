package bridarel;

/**
 * Receives a record each time log is called for it.
 */
public interface BridarelLogger {
    void log(BridarelRecord bridarelRecord);
}
