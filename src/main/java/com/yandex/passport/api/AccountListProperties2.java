package com.yandex.passport.api;

import androidx.annotation.Nullable;

/**
 * Settings for an account list: single or multiple selection, branding and an optional show mode.
 */
public interface AccountListProperties2 {
    boolean isSingleSelection();

    boolean isShowBranding();

    @Nullable
    AccountListBranding getBranding();

    @Nullable
    AccountListShowMode getShowMode();

    /**
     * Builder for {@link com.yandex.passport.api.AccountListProperties2}.
     */
    interface AccountListPropertiesBuilder extends AccountListProperties2 {
        void setSingleSelection(boolean singleSelection);

        void setBranding(@Nullable AccountListBranding accountListBranding);

        void setShowMode(@Nullable AccountListShowMode showMode);
    }
}
