package formatting

/**
 * What the markwon formatting plugin is built with; FormattingProvider.FormattingModule hands
 * [Builder.build] to MessagingPlugin.MarkwonFormattingPluginType.initialize.
 */
interface MarkwonFormattingDependencies {
    interface Builder {
        fun build(): MarkwonFormattingDependencies
    }
}
