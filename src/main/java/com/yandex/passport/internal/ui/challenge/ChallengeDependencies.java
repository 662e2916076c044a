/*
 * Contract giving challenge screens a host UI, a web slab and a loader.
 */
package com.yandex.passport.internal.ui.challenge;

import com.yandex.passport.internal.ui.common.ProgressView2;
import com.yandex.passport.internal.ui.common.web.WebSlab;

public interface ChallengeDependencies {

    ActivityChallengeHost getUi();

    WebSlab getWebSlab();

    ProgressView2 getLoader();
}
