package app.audiodownload;

import com.lanvivan.app.audio2.download.Audio2DownloadService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 *  Injects members of {@link Audio2DownloadService}
 */
@InstallIn({ServiceComponent.class})
@OriginatingElement(
    topLevelClass = Audio2DownloadService.class
)
@GeneratedEntryPoint
public interface Download2ComponentEntryPoint {
    // Called once per service instance, from Audio2DownloadServiceBase.inject.
    void inject(Audio2DownloadService service);
}
