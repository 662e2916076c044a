/*
 * Single-method contract that takes a String name to schedule.
 */
package app.util2;

public interface Scheduler2 {
    void schedule(String name);
}
