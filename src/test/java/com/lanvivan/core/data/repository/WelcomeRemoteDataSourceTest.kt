/*
 * Checks that fetchWelcomeScreen passes the locale to WelcomeRestApi unchanged. It also checks
 * that the response model is mapped to a WelcomeScreen with its pages in order and its single
 * cover keeping the large image. The API object records the locale it was asked for before
 * answering.
 */
package com.lanvivan.core.data.repository

import app.book.model.WelcomeScreen
import com.lanvivan.core.data.remote.model.ImageModel
import com.lanvivan.core.data.remote.model.WelcomeScreenModel
import com.lanvivan.core.data.remote.rest.WelcomeRestApi
import com.lanvivan.core.data.remote.results.WelcomeScreenResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class WelcomeRemoteDataSourceTest {

    @Test
    fun welcomeScreenOfTheAskedLanguageIsMapped() = runBlocking {
        var askedLocale: String? = null
        val api = object : WelcomeRestApi {
            override suspend fun getWelcomeScreen(locale: String): WelcomeScreenResult {
                askedLocale = locale
                return WelcomeScreenResult(
                    WelcomeScreenModel(
                        covers = listOf(ImageModel(small = "s.jpg", large = "l.jpg")),
                        pages = listOf(
                            WelcomeScreenModel.PageModel("Read", "Books"),
                            WelcomeScreenModel.PageModel("Listen", "Audiobooks"),
                        ),
                    ),
                )
            }
        }

        val screen = WelcomeRemoteDataSource(api).fetchWelcomeScreen("en")

        assertEquals("en", askedLocale)
        // Page order and titles must survive mapping: "Read" before "Listen".
        assertEquals(listOf(WelcomeScreen.Page("Read", "Books"), WelcomeScreen.Page("Listen", "Audiobooks")), screen.pages)
        assertEquals("l.jpg", screen.covers.single().large)
        // A cover without a ratio is laid out at the default 0.625.
        assertEquals(0.625, screen.covers.single().ratio, 0.0)
    }
}
