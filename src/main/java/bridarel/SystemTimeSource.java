/*
 * TimeProvider backed by the wall clock, in milliseconds since the Unix epoch.
 */
package bridarel;

public class SystemTimeSource implements TimeProvider {
    @Override // bridarel.TimeProvider
    public long now() {
        return System.currentTimeMillis();
    }
}
