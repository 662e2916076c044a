/*
 * Receives the browser's redirect URI and forwards it to SocialBrowserActivity under the "uri"
 * extra, then finishes itself at once.
 */
package com.yandex.passport.internal.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.di.PassportProcessComponents;

public class SocialBrowserDataActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so a cancel callback already posted by SocialBrowserActivity is removed
        // before it can finish that activity with RESULT_CANCELED.
        SocialBrowserActivity.cancelPendingRunnable();
        super.onCreate(savedInstanceState);
        PassportProcessComponents.getPassportProcessGlobalComponent().getSocialBrowserReporter().reportActivityIntent(this, this.getIntent());
        Intent intent = new Intent(this, SocialBrowserActivity.class);
        intent.putExtra(SocialBrowserActivity.uriExtraName, this.getIntent().getData());
        intent.addFlags(0x04000000);
        this.startActivity(intent);
        this.finish();
    }
}
