/*
 * Contract with a parameterless toggle and a switch for page number visibility.
 */
package app.reader.di;

public interface PageNavigator {
    void toggle();

    void setPageNumbersVisible(boolean visibleForReader);
}
