/*
 * Owns the single AuthorizedComponent for the current credentials and binds those credentials into
 * its session and log storage. Credential changes arrive on the main thread and are posted to the
 * logic handler. Credentials, component and listeners are then read and written only on that
 * looper. The component is built lazily, either by getComponent or subscribe once credentials
 * exist, or when credentials first arrive. Later credentials rebind the existing component.
 * Listeners that subscribed before any component existed are called once when it is created, then
 * dropped.
 */
package com.yandex.messaging.internal.authorized

import android.os.Handler
import android.os.Looper
import app.common.ThreadUtils
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.auth.AuthCredentials
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.storage.Named2
import subscriptions.Subscription2
import app.collections3.ListenerSet
import javax.inject.Inject
import javax.inject.Named
import assertions.Assertions

class UserComponentManager @Inject constructor(
    private val userComponentBuilder: AuthorizedComponent.AuthorizedComponentFactory,
    @param:Named("messenger_logic") private val logicHandler: Handler,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    registrationController: RegistrationController
) : RegistrationController.RegistrationListener, Named2 {
    private var credentials: AuthCredentials? = null
    private var component: AuthorizedComponent? = null

    private val listeners = ListenerSet<ComponentListener>()

    init {
        // The controller's current credentials are taken at construction; later changes arrive
        // through onCredentialsChanged.
        credentials = registrationController.subscribe(this)
    }

    override fun onCredentialsChanged(credentials: AuthCredentials) {
        ThreadUtils.requireMainThread()

        // Posting moves the update onto the logic looper, the only thread that touches the
        // manager's state.
        logicHandler.post { this.applyCredentials(credentials) }
    }

    private fun applyCredentials(credentials: AuthCredentials) {
        Assertions.checkLooper(logicHandler.looper, Looper.myLooper())
        this.credentials = credentials
        component?.let {
            // New credentials must match the existing component's log storage, or check throws
            // IllegalStateException instead of rebinding.
            check(credentials.matches(it.logStorage))
            bindCredentials(it, credentials)
            return
        }

        component = createComponent(credentials)

        listeners.forEach { it.onComponentReady(component!!) }
        // Clearing after notifying gives each waiting listener exactly one callback.
        listeners.clear()
    }

    private fun createComponent(credentials: AuthCredentials): AuthorizedComponent {
        Assertions.checkLooper(logicHandler.looper, Looper.myLooper())
        // The second argument is true for credentials that are not logged in.
        val userCredentials = UserCredentials2(credentials.personalGuid, !credentials.isLoggedIn)
        val component = userComponentBuilder.create(userCredentials)

        bindCredentials(component, credentials)

        return component
    }

    private fun bindCredentials(component: AuthorizedComponent, credentials: AuthCredentials) {
        val authSessionManager = component.authSessionManager
        // Logging is switched on only for logged-in credentials; their account and its header are
        // bound as the session's user, an anonymous session gets its token alone.
        component.logStorage.setEnabled(credentials.isLoggedIn)
        if (credentials.isLoggedIn) {
            authSessionManager.setUser(credentials.user, credentials.session)
        } else {
            authSessionManager.setToken(credentials.session.toToken())
        }
    }

    override fun value(): String {
        Assertions.checkLooper(logicHandler.looper, Looper.myLooper())
        Assertions.checkNotNull(credentials)
        // The credentials are asserted non-null first; their personalGuid is the value.
        return credentials!!.personalGuid
    }

    fun getComponent(): AuthorizedComponent? {
        Assertions.checkLooper(logicHandler.looper, Looper.myLooper())
        return ensureComponent()
    }

    fun subscribe(listener: ComponentListener): Subscription2? {
        Assertions.checkLooper(logicHandler.looper, Looper.myLooper())

        // Once the lifecycle is destroyed, the listener is neither registered nor called.
        if (profileRemovedDispatcher.isDestroyed()) {
            return null
        }

        val component = ensureComponent()
        if (component != null) {
            // If a component exists or can be built now, the listener is called synchronously and
            // gets no subscription back.
            listener.onComponentReady(component)
            return null
        }

        listeners.add(listener)
        // Closing this before the component appears removes the waiting listener.
        return Subscription2({
            listeners.remove(listener)
        })
    }

    private fun ensureComponent(): AuthorizedComponent? {
        Assertions.checkLooper(logicHandler.looper, Looper.myLooper())
        if (component != null) {
            return component
        }

        if (credentials != null) {
            // Built only when credentials are already known; otherwise this stays null until
            // applyCredentials runs.
            component = createComponent(credentials!!)
        }

        return component
    }

    interface ComponentListener {
        fun onComponentReady(component: AuthorizedComponent)
    }
}
