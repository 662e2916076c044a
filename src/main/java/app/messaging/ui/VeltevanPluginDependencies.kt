package app.messaging.ui

/**
 * What the meetings plugin is built with; VeltevanControllerModule hands [Builder.build] to
 * MessagingPlugin.VeltevanPluginType.initialize.
 */
interface VeltevanPluginDependencies {
    interface Builder {
        fun build(): VeltevanPluginDependencies
    }
}
