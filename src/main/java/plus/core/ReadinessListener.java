/*
 * Declares failure and ready callbacks; DefaultImpls gives both an empty default body.
 */
package plus.core;

public interface ReadinessListener {

   void onFailure();

   void onReady();

   abstract class DefaultImpls {
      public static void onFailure(ReadinessListener $this) {
      }

      public static void onReady(ReadinessListener $this) {
      }
   }
}
