package auth

import android.content.Context
import di.AppComponent

/**
 * Each access resolves the storage through the component tied to this context; nothing is cached
 * in the property.
 */
val Context.sessionStorage: SessionStorage
    get() = AppComponent.from(this).sessionStorage()
