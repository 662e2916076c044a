/*
 * Runs a Facebook SDK login inside an activity and reports the outcome to the activity that
 * started it. onCreate initializes the SDK and registers a callback on the activity's
 * CallbackManager; the SDK reply arrives in onActivityResult and is forwarded to that manager. The
 * callback then ends the activity through one of the static finish helpers.
 */
package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.yandex.passport.social.facebook.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Performs Facebook login through the Facebook SDK and returns the token as the activity result.
 */
public class FbNativeSocialAuthActivity extends AppCompatActivity {

    private static final String TAG = FbNativeSocialAuthActivity.class.getSimpleName();
    /**
     * Created with the activity so that the callback registered in onCreate and the results
     * forwarded in onActivityResult meet in the same manager.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static void finishWithCancel(Activity activity) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Errors also return RESULT_CANCELED; the caller tells them apart from a plain cancel by the
     * exception extra, which finishWithCancel never sets.
     */
    public static void finishWithError(Activity activity, Exception e) {
        Log.e(TAG, "Error native auth", e);
        Intent data = new Intent();
        data.putExtra("exception", e);
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }

    public static void finishWithToken(Activity activity, String token, String applicationId) {
        Intent data = new Intent();
        data.putExtra("social-token", token);
        data.putExtra("application-id", applicationId);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK's login result never reaches the registered callback, so
        // none of the finish helpers would run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(getApplication());
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                finishWithToken(FbNativeSocialAuthActivity.this, loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getApplicationId());
            }
            @Override
            public void onCancel() {
                finishWithCancel(FbNativeSocialAuthActivity.this);
            }
            @Override
            public void onError(FacebookException error) {
                // Messages starting with net:: are rewrapped as IOException so callers can treat
                // them as network failures; every other error is passed on unchanged.
                if (error.getMessage() != null && error.getMessage().startsWith("net::")) {
                    finishWithError(FbNativeSocialAuthActivity.this, new IOException(error));
                } else {
                    finishWithError(FbNativeSocialAuthActivity.this, error);
                }
            }
        });

        // Login starts only on a fresh launch; after recreation the callback is registered again
        // but no second login is begun.
        if (savedInstanceState == null) {
            List<String> scopes = Arrays.asList(getResources().getStringArray(
                    R.array.passport_facebook_scopes));

            // clear any previous session before starting a new login
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, scopes);
        }
    }
}
