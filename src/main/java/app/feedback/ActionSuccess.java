/*
 * Empty marker interface that declares no methods and holds no state.
 */
package app.feedback;

public interface ActionSuccess {
}
