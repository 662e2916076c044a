/*
 * Installed in Hilt's service component. MeldedorServiceBase casts its component to this interface
 * to inject a MeldedorService's fields.
 */
package com.lanvivan.meldedor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injects members of {@link MeldedorService}.
 */
@InstallIn({ServiceComponent.class})
@OriginatingElement(
    topLevelClass = MeldedorService.class
)
@GeneratedEntryPoint
public interface MeldedorServiceEntryPoint {
    void injectMeldedorService(MeldedorService service);
}
