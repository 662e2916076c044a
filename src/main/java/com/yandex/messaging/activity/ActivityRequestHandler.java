/*
 * Contract for registering request codes and result callbacks, and for passing activity results in
 * with their raw integer codes and Intent data.
 */
package com.yandex.messaging.activity;

import android.content.Intent;

public interface ActivityRequestHandler {
    void registerRequest(MessengerRequestCode requestCode);

    void registerCallback(MessengerRequestCode requestCode, ActivityResultCallback activityResultCallback);

    void onActivityResult(int requestCode, int resultCode, final Intent data);
}
