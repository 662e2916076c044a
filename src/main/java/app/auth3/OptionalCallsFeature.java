package app.auth3;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;

import java.util.List;

/**
 * The sign-in entry points an optional auth feature supplies: accounts, tokens, the login and
 * bind-phone screens and the activity-result contract of the login screen.
 */
public interface OptionalCallsFeature {
    AuthStateListener registerForResult(ActivityResultCaller resultCaller, ActivityResultCallback<AuthResult> callback);

    AuthResult parseResult(Intent intent);

    Book getToken(AuthUid uid);

    void dropToken(String token);

    Intent createLoginIntent(Context context, AuthLoginParams params);

    Intent createBindPhoneIntent(Context context, AuthBindPhoneParams params);

    List getAccounts(AuthAccountFilter filter);
}
