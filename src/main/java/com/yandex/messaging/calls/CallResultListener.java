/*
 * Callback that receives a result code together with an Intent.
 */
package com.yandex.messaging.calls;

import android.content.Intent;

public interface CallResultListener {
    void onResult(int resultCode, Intent intent);
}
