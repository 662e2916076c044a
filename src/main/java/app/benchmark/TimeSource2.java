/*
 * Supplies a current time value as a long through now().
 */
package app.benchmark;

public interface TimeSource2 {
   long now();
}
