/*
 * Hilt entry point, installed in the service component, through which that component injects the
 * members of an Audio2Service.
 */
package audio.hilt;

import com.lanvivan.app.audio2.service.Audio2Service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 *  Injects members of {@link Audio2Service}
 */
@InstallIn({ServiceComponent.class})
@OriginatingElement(
    topLevelClass = Audio2Service.class
)
@GeneratedEntryPoint
public interface AudioServiceEntryPoint {
    // Called from HiltAudioService's injectIfNecessary during onCreate.
    void inject(Audio2Service service);
}
