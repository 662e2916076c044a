/*
 * Single-method contract for objects that can be told to invalidate.
 */
package app.drawing2;

public interface Invalidatable {

    void invalidate();

}
