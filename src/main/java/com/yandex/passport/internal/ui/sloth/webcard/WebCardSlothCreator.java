/*
 * Single-method contract that produces a SlothSession from the given SlothParams.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.sloth.SlothSession;
import com.yandex.passport.sloth.data.SlothParams;

public interface WebCardSlothCreator {
    SlothSession createSloth(SlothParams params);
}
