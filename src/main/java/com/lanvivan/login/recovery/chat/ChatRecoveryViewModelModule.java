package com.lanvivan.login.recovery.chat;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRecoveryViewModelModule {

    /**
     * Map entry marking ChatRecoveryViewModel as a Hilt view model key, with a lazy class key so the class is
     * loaded only when it is looked up.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChatRecoveryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideChatViewModelEntry() {
        return true;
    }

    private ChatRecoveryViewModelModule() {
    }
}
