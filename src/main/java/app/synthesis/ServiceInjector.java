/*
 * Hilt entry point installed in the service component that HiltService casts its generated
 * component to. Calling inject fills a SynthesisService's dependencies.
 */
package app.synthesis;

import com.lanvivan.reader.book.feature.synthesis.service.SynthesisService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SynthesisService.class)
@InstallIn({ServiceComponent.class})
@GeneratedEntryPoint
public interface ServiceInjector {
    void inject(SynthesisService synthesisService);
}
