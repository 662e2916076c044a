package access.notifier;

import common.observable.ObservableValue;
import rx.Observable;

/**
 * [ObservableValue] for access level expiration changes
 */
public final class AccessLevelExpirationNotifier extends ObservableValue {

  /**
   * Single shared instance; the constructor is private.
   */
  public final static AccessLevelExpirationNotifier instance =
      new AccessLevelExpirationNotifier();

  public final static int LEVEL =
      8;

  private AccessLevelExpirationNotifier() {
    // Passes a fixed notifier name and false to the ObservableValue constructor.
    super("AccessLevelExpirationDatedChangedNotifier", false);
  }

  /**
   * Publishes new expiration dates.
   */
  public void notify(Object expirationDates) {
    putValue(expirationDates);
  }

  /**
   * Emits each change of the expiration dates after subscription.
   */
  public static Observable<Object> observeExpirations() {
    return instance.observeChanges();
  }
}
