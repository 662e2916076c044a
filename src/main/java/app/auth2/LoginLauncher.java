/*
 * Contract for starting a login flow, tagged with a request code and a reason.
 */
package app.auth2;

public interface LoginLauncher {
  void launch(int requestCode, String reason);
}
