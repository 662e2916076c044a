/*
 * Writes OkHttp log lines under the "OkHttp" tag, masking the credential in Authorization and
 * X-Upgrade-From lines first.
 */
package com.yandex.messaging.internal.net;

import logging.Logger2;

import okhttp3.logging.HttpLoggingInterceptor;

public class AuthMaskingLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // mask the token of authorization headers, keeping its last four characters
        if (message.startsWith("Authorization: ") || message.startsWith("X-Upgrade-From: ")) {
            // The search starts two characters past the first colon to skip the scheme, so the
            // space found is the one after it; "Authorization: OAuth abcdef123" becomes
            // "Authorization: OAuth *****f123".
            int spaceIdx = message.indexOf(' ', message.indexOf(':') + 2);
            if (spaceIdx > 0 && spaceIdx < message.length()) {
                StringBuilder builder = new StringBuilder(message);
                for (int i = spaceIdx + 1; i < message.length() - 4; i++) {
                    builder.setCharAt(i, '*');
                }
                message = builder.toString();
            }
        }

        Logger2.log("OkHttp", message);
    }
}
