/*
 * Single-method contract that supplies an Action2 through getRootView.
 */
package dispatch;

public interface RootViewProvider {
  public abstract Action2 getRootView();
}
