/*
 * Contract for an operation that can begin, end or be cancelled.
 */
package app.benchmark;

public interface Operation2 {
   void begin();

   void cancel();

   void end();
}
