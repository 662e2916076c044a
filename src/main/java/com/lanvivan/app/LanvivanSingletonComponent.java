/*
 * Singleton-scoped component type for the whole app. It extends the application entry point,
 * several feature entry points and Hilt's own hooks for the get-context fix flag and for the
 * activity-retained and service component builders. All of these can therefore be reached from one
 * application-wide component.
 */
package com.lanvivan.app;

import app.di7.AppEntryPoint;
import app.search2.ShareEntryPoint;

import appcore.AppComponent;

import com.lanvivan.core.ui.compose.utils.ChildProfileEntryPoint;
import com.lanvivan.feature.reader2.footnote.ui.FootnoteEntryPoint;
import com.lanvivan.feature.reader2.serial.bottomsheet.SerialBottomSheetEntryPoint;
import com.yandex.messaging.sdk.MessengerSdkProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Named;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public abstract class LanvivanSingletonComponent implements LanvivanEntryPoint, AppEntryPoint, AppComponent, ShareEntryPoint, ChildProfileEntryPoint, di2.AppEntryPoint, FootnoteEntryPoint, SerialBottomSheetEntryPoint, com.lanvivan.injection.AppEntryPoint, app.reader.di.AppEntryPoint, MessengerSdkProvider.MessengerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    @Override
    @Named("no-logs-new-instance")
    @NotNull
    public abstract OkHttpClient.Builder getNoLogsHttpClientBuilder();
}
