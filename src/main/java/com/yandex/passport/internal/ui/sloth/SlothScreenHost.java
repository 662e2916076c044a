/*
 * Contract for a host that exposes its SlothSlab UI and its SlothParams.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.data.SlothParams;

public interface SlothScreenHost {
  SlothSlab getUi();

  SlothParams getParams();
}
