/*
 * Describes a component that hands out four view holder types (custom, add, predefined and
 * settings). Its builder binds the parent ViewGroup under the qualifier
 * "view_holder_container_view", so injections with that name receive the container set here.
 */
package com.yandex.messaging.ui.statuses.adapter;

import android.view.ViewGroup;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface PersonalStatusAdapterComponent {

     CustomStatusViewHolder provideItemComponent();

     AddStatusViewHolder provideHeaderComponent();

     PredefinedStatusViewHolder provideFooterComponent();

     VeltevanStatusSettingsViewHolder provideViewHolderComponent();

    interface PersonalStatusAdapterComponentBuilder {

        @BindsInstance
        @NotNull PersonalStatusAdapterComponentBuilder setViewHolderContainer(@Named(value = "view_holder_container_view") @NotNull ViewGroup viewHolderContainerView);

         PersonalStatusAdapterComponent build();
    }
}
