/*
 * Challenge dependencies for the change-current screen: on top of the base host, web slab and
 * loader, it adds the set-current-account properties and a delayed progress presenter.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.properties.SetCurrentAccountPropertiesImpl;
import com.yandex.passport.internal.ui.challenge.ChallengeDependencies;
import com.yandex.passport.internal.ui.common.ProgressPresenter;

public interface ChangeCurrentDependencies extends ChallengeDependencies {

    SetCurrentAccountPropertiesImpl getProperties();

    ProgressPresenter getDelayedLoadingSlab();
}
