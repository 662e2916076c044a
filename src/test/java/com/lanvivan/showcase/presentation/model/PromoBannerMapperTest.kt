/*
 * Checks how toBanner() maps a communication-layer promo banner to the presentation banner, and
 * how BackgroundGradientValidator judges gradient points. Each test builds a
 * PromoBannerV2Communication through the banner helper, maps it, and asserts on the mapped fields.
 * Colour strings parse with or without a leading hash, and a string that fails to parse becomes
 * Color.Unspecified instead of failing the mapping. Robolectric supplies the Android classes, such
 * as PointF, that the gradient is built from.
 */
package com.lanvivan.showcase.presentation.model

import android.app.Application
import android.graphics.PointF
import androidx.compose.ui.graphics.Color
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerV2Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.GradientColor
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params as CommunicationParams
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.BackgroundGradient as CommunicationGradient
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.ButtonWithColors as CommunicationButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields.TextWithColor as CommunicationText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PromoBannerMapperTest {

    /**
     * Fills every required field with fixed values, so each test varies only gradient, title and
     * button; the second test checks uuid "b1" and feedbackToken "tok" after mapping.
     */
    private fun banner(
        gradient: CommunicationGradient? = null,
        title: CommunicationText? = null,
        button: CommunicationButton? = null,
    ) = PromoBannerV2Communication(
        uuid = "b1", consumer = "showcase", templateId = "promo_v2", imageUrl = null, title = "t",
        feedbackToken = "tok", backgroundGradient = gradient, titleWithColor = title, subtitle = null,
        ageRestriction = null, htmlLegalText = null, button = button, closeButton = null,
    )

    @Test
    fun `colours parse with or without the hash and an unreadable one stays unspecified`() {
        // There are three stops: "#FF0000" with a hash, "0000FF" without one, and the unreadable
        // "nope". The last stop shares offset 1f with the second and is still kept as a third
        // entry.
        val gradient = CommunicationGradient(
            colors = listOf(GradientColor("#FF0000", 0f), GradientColor("0000FF", 1f), GradientColor("nope", 1f)),
            startPoint = PointF(0f, 0.5f),
        )
        val mapped = banner(gradient = gradient, title = CommunicationText("Hi", "zz")).toBanner()
        // The colours follow the order of the stops: red, then blue, then Unspecified for "nope".
        assertEquals(listOf(Color.Red, Color.Blue, Color.Unspecified), mapped.backgroundGradient!!.colors)
        // PointF(0f, 0.5f) maps coordinate by coordinate to BackgroundGradientPoint(0f, 0.5f); no
        // end point was given, so endPoint stays null.
        assertEquals(BackgroundGradient.BackgroundGradientPoint(0f, 0.5f), mapped.backgroundGradient!!.startPoint)
        assertNull(mapped.backgroundGradient!!.endPoint)
        // The title colour "zz" does not parse, so the text "Hi" is kept with Color.Unspecified.
        assertEquals(TextWithColor("Hi", Color.Unspecified), mapped.titleWithColor)
    }

    @Test
    fun `a banner without gradient still gets an empty one`() {
        // With no gradient, the mapped banner still gets BackgroundGradient(emptyList(), null,
        // null) rather than null, while a missing title stays null.
        val mapped = banner().toBanner()
        assertEquals(BackgroundGradient(emptyList(), null, null), mapped.backgroundGradient)
        assertNull(mapped.titleWithColor)
        assertEquals("b1", mapped.id)
        assertEquals("tok", mapped.feedbackToken)
    }

    @Test
    fun `a button without title is dropped and present params without url get an empty one`() {
        // A button whose title, the second argument, is null maps to no button, even though it has
        // both colours and params.
        assertNull(banner(button = CommunicationButton("x", null, "#FFFFFF", "#000000", CommunicationParams("u"))).toBanner().button)
        // The title "Go" is present, the foreground colour is null, the background is "#000000",
        // and the params set external = true with no url.
        val button = banner(button = CommunicationButton("x", "Go", null, "#000000", CommunicationParams(external = true))).toBanner().button!!
        // The missing url becomes "", and requestCookie comes out false.
        assertEquals(Params(url = "", external = true, requestCookie = false), button.params)
        // The null foreground becomes Color.Unspecified, and "#000000" parses to Color.Black.
        assertEquals(Color.Unspecified, button.foregroundColor)
        assertEquals(Color.Black, button.backgroundColor)
        // Null params stay null on the mapped button instead of becoming an empty Params.
        assertNull(banner(button = CommunicationButton("x", "Go", null, null, null)).toBanner().button!!.params)
    }

    @Test
    fun `a gradient point is valid only inside the unit square, edges included`() {
        // A point is valid when both coordinates lie in [0, 1] with the ends included. (0, 1) sits
        // on a corner and passes, 1.01 is over the upper edge, -0.1 is under the lower edge, and a
        // null point is invalid.
        assertTrue(BackgroundGradientValidator.isValid(BackgroundGradient.BackgroundGradientPoint(0f, 1f)))
        assertFalse(BackgroundGradientValidator.isValid(BackgroundGradient.BackgroundGradientPoint(1.01f, 0.5f)))
        assertFalse(BackgroundGradientValidator.isValid(BackgroundGradient.BackgroundGradientPoint(0.5f, -0.1f)))
        assertFalse(BackgroundGradientValidator.isValid(null))
    }
}
