/*
 * Single-method contract that supplies an Action2 through getOwnerView.
 */
package dispatch;

public interface OwnerViewProvider {
  public abstract Action2 getOwnerView();
}
