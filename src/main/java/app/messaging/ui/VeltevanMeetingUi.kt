package app.messaging.ui

/**
 * The meeting screen a VeltevanUiComponent may hand out (getMeetingUi; null when the feature is
 * off). No caller calls a member of it yet.
 */
interface VeltevanMeetingUi
