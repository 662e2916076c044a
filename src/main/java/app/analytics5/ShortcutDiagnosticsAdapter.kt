/*
 * Implements DailyDiagnostic by passing each call, with its arguments unchanged, to the same-named
 * method of the EvgenDiagnostic given at construction. The adapter keeps no state and adds no
 * checks or ordering, so each report's effect is whatever EvgenDiagnostic does with it.
 */
package app.analytics5

import diagnostic.DailyDiagnostic
import unnamed.EvgenDiagnostic

/**
 * Перенаправляет вызовы диагностики ярлыков в EvgenDiagnostic.
 */
class ShortcutDiagnosticsAdapter(
    private val evgenDiagnostic: EvgenDiagnostic
) : DailyDiagnostic {

    /**
     * Unlike the other five reports, this one takes a shortcut type rather than a shortcut id as
     * its second argument.
     */
    override fun reportMissedShortcut(sectionId: String, shortcutType: String) {
        evgenDiagnostic.reportMissedShortcut(sectionId, shortcutType)
    }

    override fun reportMissedTitle(sectionId: String, shortcutId: String) {
        evgenDiagnostic.reportMissedTitle(sectionId, shortcutId)
    }

    override fun reportMissedRewardIcon(sectionId: String, shortcutId: String) {
        evgenDiagnostic.reportMissedRewardIcon(sectionId, shortcutId)
    }

    override fun reportMissedButtonWithProgress(sectionId: String, shortcutId: String) {
        evgenDiagnostic.reportMissedButtonWithProgress(sectionId, shortcutId)
    }

    override fun reportMissedButtonWithDescriptionWithServices(sectionId: String, shortcutId: String) {
        evgenDiagnostic.reportMissedButtonWithDescriptionWithServices(sectionId, shortcutId)
    }

    override fun reportMissedSubtitle(sectionId: String, shortcutId: String) {
        evgenDiagnostic.reportMissedSubtitle(sectionId, shortcutId)
    }
}
