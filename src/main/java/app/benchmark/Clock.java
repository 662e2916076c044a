/*
 * Abstracts a nanosecond time source so callers can substitute their own. The clock from
 * Clock.Companion.createClock reads System.nanoTime, whose values are only meaningful as
 * differences between two readings.
 */
package app.benchmark;

public interface Clock {
   SystemClock2 Companion = SystemClock2.INSTANCE;

   long nanos();

   public static final class SystemClock2 {
      static final SystemClock2 INSTANCE = new SystemClock2();

      private SystemClock2() {
      }

      private static final long systemNanos() {
         return System.nanoTime();
      }

      // Clock backed by System.nanoTime().
      public final Clock createClock() {
         return new Clock() {
            @Override
            public long nanos() {
               return systemNanos();
            }
         };
      }
   }
}
