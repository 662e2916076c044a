// Stand-in for the e-ink device SDK's screen update modes (an outside library, not served here).
package com.vallezo.android.sdk.api.device.epd;

public enum UpdateMode {
    None, DU, GU, GU_FAST, GC, ANIMATION, ANIMATION_QUALITY, REGAL
}
