/*
 * Exposes the SlothSlabProvider and the SlothParams that an auth SDK sloth screen needs.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.sloth.data.SlothParams;

public interface AuthSdkSlothDependencies {
  SlothSlabProvider getUi();

  SlothParams getParams();
}
