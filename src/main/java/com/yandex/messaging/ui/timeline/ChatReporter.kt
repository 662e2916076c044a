package com.yandex.messaging.ui.timeline

/**
 * The chat screen's reporter that VeltevanController passes on to a VeltevanBrickProvider
 * (createBrickProvider, VeltevanBrickModule). No caller calls a member of it yet.
 */
interface ChatReporter
