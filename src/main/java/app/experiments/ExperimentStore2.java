package app.experiments;

/**
 * Flushes pending state and exposes the last sync time and a snapshot store.
 */
public interface ExperimentStore2 {
   void flush();

   long getLastSyncTime();

   ExperimentStore getSnapshot();
}
