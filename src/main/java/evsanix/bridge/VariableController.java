/*
 * Adds DivVariable entries, finds one by string and removes entries by string.
 */
package evsanix.bridge;

public interface VariableController {
    void add(DivVariable... divVariableArr);

    DivVariable findVariable(String str);

    void remove(String... strArr);
}
