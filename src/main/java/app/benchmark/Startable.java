/*
 * Contract for components that can be started and later stopped.
 */
package app.benchmark;

public interface Startable {
   void start();

   void stop();
}
