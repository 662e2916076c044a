/*
 * Provides web view settings as a raw, untyped Map.
 */
package com.yandex.passport.sloth.ui.dependencies;

import java.util.Map;

public interface SlothWebViewSettings {

    Map getSettings();
}
