/*
 * Single-method contract that maps a Throwable to an Action2.
 */
package dispatch;

public interface ErrorViewProvider {

  public abstract Action2 onError(final Throwable throwable);

}
