/*
 * Callback contract that receives an Action2 together with an ActionContext.
 */
package dispatch;

public interface ActionListener {

  void onAction(final Action2 action,
                final ActionContext context);

}
