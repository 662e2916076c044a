/*
 * Challenge dependencies for the delete-forever screen. On top of the base host, web slab and
 * loader, it adds the delete-account properties, an account-id use case and the delete challenge
 * slab.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.PassportDeleteAccountPropertiesImpl;
import com.yandex.passport.internal.ui.challenge.ChallengeDependencies;
import com.yandex.passport.internal.usecase.GetAccountIdUseCase;

public interface DeleteDependencies extends ChallengeDependencies {

    PassportDeleteAccountPropertiesImpl getProperties();

    GetAccountIdUseCase getGetLocationIdUseCase();

    DeleteChallengeSlab getDeleteForeverSlothUi();
}
