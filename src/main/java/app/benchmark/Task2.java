/*
 * Contract for a task exposing prepare, execute and finish steps.
 */
package app.benchmark;

public interface Task2 {
   void execute();

   void finish();

   void prepare();
}
