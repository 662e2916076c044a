/*
 * Round-trips a Panel through an Android Parcel and checks that the restored value equals the
 * original. The panel mixes solid and gradient themed colors, a hidden section with no shortcuts,
 * and a NotPlus shortcut holding an action. Equality covers the nested data, and a separate check
 * confirms the shortcut is rebuilt as the same subclass rather than a sibling type.
 */
package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusGradient
import com.yandex.plus.core.data.common.PlusThemedColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PanelParcelTest {

    private val solid = PlusThemedColor(PlusColor.Color(0xFF112233.toInt()), null)
    /**
     * Holds one linear and one radial gradient plus a second plain color, while solid passes null
     * in that slot. Both gradient shapes, and both a null and a non-null second color, therefore
     * cross the parcel.
     */
    private val gradient = PlusThemedColor(
        PlusColor.Gradient(
            listOf(
                PlusGradient.Linear(listOf(1, 2), listOf(0.0, 1.0), 45.0),
                PlusGradient.Radial(listOf(3, 4), listOf(0.0, 0.5), 0.5 to 0.25, 0.1 to 0.9),
            )
        ),
        PlusColor.Color(7),
    )

    @Test
    fun panelComesBackFromParcelWithItsSectionsAndShortcutKinds() {
        val action = ShortcutAction("Open", solid, "https://x", "app://x", ActionType.POPUP, gradient)
        val shortcut = PlusCardShortcut.NotPlus("s1", "card", "Title", "Sub", solid, gradient, solid, action, true)
        val hidden = Section("sec2", "Daily", Section.Type.DAILY_MINI, isItemsHidden = true, shortcuts = emptyList())
        val panel = Panel("cfg", "main", listOf(Section("sec1", "Cards", Section.Type.PLUS_CARD, false, listOf(shortcut)), hidden))

        val parcel = Parcel.obtain()
        try {
            panel.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val restored = Panel.CREATOR.createFromParcel(parcel)

            assertEquals(panel, restored)
            assertEquals(PlusCardShortcut.NotPlus::class, restored.sections[0].shortcuts[0]::class)
        } finally {
            parcel.recycle()
        }
    }
}
