/*
 * Static setters that fill the Lanvivan application's dependencies during member injection:
 * startup toggles, a header provider, the HTTP client builder, an initializer, an analytics event
 * factory and a worker factory. Each setter overwrites its target unconditionally.
 */
package com.lanvivan.app;

import androidx.hilt.work.HiltWorkerFactory;

import app.http.settings.HeaderProvider;

import com.lanvivan.analytics.RtmEventFactory;

import com.lanvivan.utils.test.Enableable;

import dagger.MembersInjector;

import initializer.AppInitializer;

import okhttp3.OkHttpClient;

import uuid.InitUuidToggle;

public abstract class LanvivanMembersInjector implements MembersInjector {
	public static void injectInitUuidToggle(Lanvivan instance, InitUuidToggle initUuidToggle) {
		instance.initUuidToggle = initUuidToggle;
	}

	/**
	 * The books-migration dependency is typed only as Enableable, so the application sees only
	 * that interface.
	 */
	public static void injectInitBooksMigration(Lanvivan instance, Enableable initBooksMigration) {
		instance.initBooksMigration = initBooksMigration;
	}

	public static void injectHeaderProvider(Lanvivan instance, HeaderProvider headerProvider) {
		instance.headerProvider = headerProvider;
	}

	/**
	 * Unlike the other setters, this goes through setHttpClientBuilder instead of a direct field
	 * write, so any logic in that setter also runs.
	 */
	public static void injectHttpClientBuilder(Lanvivan instance, OkHttpClient.Builder httpClientBuilder) {
		instance.setHttpClientBuilder(httpClientBuilder);
	}

	public static void injectAppInitializer(Lanvivan instance, AppInitializer appInitializer) {
		instance.appInitializer = appInitializer;
	}

	public static void injectRtmEventFactory(Lanvivan instance, RtmEventFactory rtmEventFactory) {
		instance.rtmEventFactory = rtmEventFactory;
	}

	/**
	 * Stores the Hilt worker factory on the application, where it is available for creating
	 * workers with injected dependencies.
	 */
	public static void injectWorkerFactory(Lanvivan instance, HiltWorkerFactory workerFactory) {
		instance.workerFactory = workerFactory;
	}
}
