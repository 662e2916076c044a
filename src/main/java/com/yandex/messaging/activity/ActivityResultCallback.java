/*
 * Receives the result code and Intent data for one registered request.
 */
package com.yandex.messaging.activity;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int resultCode, final Intent data);
}
