/*
 * Three callbacks for entering, leaving and resetting; none take arguments or return values.
 */
package app.navigation10;

public interface DebugInfoRouter {
    void onEnter();

    void onExit();

    void onReset();
}
