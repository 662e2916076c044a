/*
 * Exposes one getter that returns an AcquisitionEvgenParams to callers.
 */
package analytics.diagnostic;

public interface RunnableProvider {
  AcquisitionEvgenParams getRunnable();
}
