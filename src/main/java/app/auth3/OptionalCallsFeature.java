package app.auth3;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Groups the activity-result, login, settings and profile entry points that an optional feature
 * supplies.
 */
public interface OptionalCallsFeature {
    AuthStateListener registerForResult(androidx.activity.result.b_2 launchedIntent, androidx.activity.result.a_2 uiCallback);

    BaseDownloaderService parseResult(Intent intent);

    Book createScreen(AuthUid key);

    Intent createLoginIntent(Context context, AuthLoginParams extras);

    Intent createSettingsIntent(Context context, AuthBindPhoneParams params);

    List buildProfiles(AuthAccountFilter callback);

    void openLink(String name);
}
