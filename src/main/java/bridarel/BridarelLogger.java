package bridarel;

/**
 * Receives a record each time onChanged is called for it.
 */
public interface BridarelLogger {
    void onChanged(BridarelRecord bridarelRecord);
}
