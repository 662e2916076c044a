/*
 * Declares an entry point installed in the service component, through which SynthesisServiceBase
 * passes the SynthesisService instance to have its fields injected.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
@OriginatingElement(topLevelClass = SynthesisService.class)
public interface SynthesisServiceInjector {
    void inject(SynthesisService synthesisService);
}
