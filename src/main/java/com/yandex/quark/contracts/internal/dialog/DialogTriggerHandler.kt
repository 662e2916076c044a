package com.yandex.quark.contracts.internal.dialog

/**
 * Handles what triggers a dialog with the assistant; the consumer registry hands the one in use
 * to every part that starts dialogs.
 */
interface DialogTriggerHandler
