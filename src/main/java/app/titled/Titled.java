/*
 * Contract for anything that exposes a String title.
 */
package app.titled;

public interface Titled {
    String getTitle();
}
