package video.player

/**
 * What the video player plugin is built with; VideoPlayerPlugin2.PluginModule hands
 * [DependenciesBuilder.build] to MessagingPlugin.VideoPlayerPluginType.initialize. Written from its
 * caller (VideoPlayerPlugin2), as app.messaging.ui.VeltevanPluginDependencies is for meetings.
 */
interface VideoPlayerPluginDependencies {
    interface DependenciesBuilder {
        fun build(): VideoPlayerPluginDependencies
    }
}
