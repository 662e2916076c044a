/*
 * Service-scoped Hilt component type that combines the injector interfaces of the app's services,
 * such as downloaders, audio, synthesis, background work and push messaging, into one component.
 */
package com.lanvivan.app;

import app.audiodownload.Download2ComponentEntryPoint;
import app.downloader3.ComicbookDownloaderInjector;
import app.synthesis.ServiceInjector;

import audio.hilt.AudioServiceEntryPoint;

import com.lanvivan.downloader.book.BookDownloaderServiceInjector;
import com.lanvivan.feature.reader2.synthesis.impl.service.SynthesisServiceInjector;
import com.lanvivan.utils.push.FcmListenerServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import services.BackgroundServiceInjector;

/**
 * Adding a service's injector interface to this list makes its inject method available on the
 * service component.
 */
public abstract class LanvivanServiceComponent implements Download2ComponentEntryPoint, AudioServiceEntryPoint, BookDownloaderServiceInjector, ComicbookDownloaderInjector, SynthesisServiceInjector, BackgroundServiceInjector, ServiceInjector, FcmListenerServiceInjector, ServiceComponent, GeneratedComponent {
}
