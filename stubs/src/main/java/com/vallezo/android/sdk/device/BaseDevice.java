// Stand-in for the e-ink device SDK's base device (an outside library, not served here): a device
// without an e-ink display, so no update mode is applied and the refresh rate is unknown (0).
package com.vallezo.android.sdk.device;

import android.webkit.WebView;

import com.vallezo.android.sdk.api.device.epd.UpdateMode;

public class BaseDevice {
    public boolean applyTransientUpdate(UpdateMode updateMode) {
        return false;
    }

    public boolean clearTransientUpdate(boolean clear) {
        return false;
    }

    public float getRefreshRate() {
        return 0f;
    }

    public void setWebViewContrastOptimize(WebView view, boolean enabled) {
    }
}
