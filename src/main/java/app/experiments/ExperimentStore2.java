package app.experiments;

/**
 * Flushes pending state and exposes the database file's size and a snapshot store.
 */
public interface ExperimentStore2 {
   void flush();

   long getDatabaseSize();

   ExperimentStore getSnapshot();
}
