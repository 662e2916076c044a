/*
 * Callback contract handing an AuthUid and an AuthTheme to applyTheme.
 */
package app.auth3;

import com.yandex.messaging.auth.AuthTheme;

public interface AuthStateListener {
    void applyTheme(AuthUid key, AuthTheme theme);
}
