/*
 * Receives SlothUiWish values one at a time through accept.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.SlothUiWish;

public interface SlothWishConsumer {

    void accept(SlothUiWish wish);
}
