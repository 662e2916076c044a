/*
 * Supplies fixed composable lambdas that draw the search screen in the JaltaLio search state. The
 * three private screen lambdas each call drawSearchScreen with SearchState.JaltaLio and differ
 * only in the JaltaLioState they pass: error, loading or success. The success case is built only
 * from fixed data, stubs and fresh instances, so it needs no network, tracking or navigation
 * setup. The two public lambdas are smaller pieces: a vertical gap for lazy list items and a row
 * of shimmer rectangles sized from a fixed width list.
 */
package com.lanvivan.feature.search.ui.jaltaLio

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics2.StubShowcaseTracker
import app.book.model.PopularSearchQuery
import app.error2.NoNetworkException
import app.shimmer.ShimmerRect
import com.lanvivan.feature.search.ui.SearchState
import com.lanvivan.feature.search.ui.drawSearchScreen
import com.lanvivan.feature.showcase.content.navigation.ShowcaseContentNavigationManager
import featurebutton.StubFeatureController
import items.BookFactory
import ui.buttons.topic.topicButtonShape
import jaltalio.JaltaLio

object JaltaLioComposables {

    /**
     * Draws the error state, with a NoNetworkException as its cause.
     */
    private val defaultScreenContent: @Composable () -> Unit = {
        drawSearchScreen(
            searchState = SearchState.JaltaLio,
            jaltaLioState = JaltaLioState.ErrorState(NoNetworkException())
        )
    }

    /**
     * Draws the loading state, which needs no data or callbacks.
     */
    private val emptyScreenContent: @Composable () -> Unit = {
        drawSearchScreen(
            searchState = SearchState.JaltaLio,
            jaltaLioState = JaltaLioState.LoadingState
        )
    }

    /**
     * Draws the success state from fixed inputs: the feature controller and tracker are stubs, the
     * navigation manager is a fresh instance, and dispatcher actions are ignored. Of the 18 query
     * titles, only the first five survive take(5), and each gets two empty extra fields.
     */
    private val popularQueriesContent: @Composable () -> Unit = {
        drawSearchScreen(
            searchState = SearchState.JaltaLio,
            jaltaLioState = JaltaLioState.SuccessState(
                jaltaLio = JaltaLio(
                    popularQueries = listOf(
                        "Благословение небожителей",
                        "Путешествие в Элевсин",
                        "Новый лауреат Нобелевской премии Юн Фоссе",
                        "Только в Книгомире",
                        "Для всех, кому нужна поддержка. Новая книга автора «К себе нежно»!",
                        "Селеста Инг. Пропавшие наши сердца",
                        "Начни с главного!",
                        "«Преданный»: продолжение одного из лучших романов XXI века",
                        "«Иные». Саундтрек «АИГЕЛ»!",
                        "Комиксы",
                        "Читайте в Книгомире — смотрите на Кинопоиске!",
                        "Книга эмоций",
                        "Весь Виктор Пелевин",
                        "Приквел игры Atomic Heart. Читает Сергей Чонишвили!",
                        "Will. Автобиография легенды Голливуда",
                        "Оппенгеймер: биография, экранизированная Ноланом",
                        "Пищеблок 2: продолжение знаменитой истории",
                        "Магазин работает до наступления тьмы 2"
                    ).map { PopularSearchQuery(it, "", "") }.take(5),
                    showcase = BookFactory.showcase(),
                    showSearchFiltersBlock = false
                ),
                featureViewController = StubFeatureController(),
                showcaseContentNavigationManager = ShowcaseContentNavigationManager(),
                loadedShowcasePageAnalyticsHelper = StubShowcaseTracker(),
                onDispatcherAction = {}
            )
        )
    }

    /**
     * Emits a 24 dp vertical gap; its LazyItemScope receiver lets it run as an item inside a lazy
     * list.
     */
    val itemSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Emits one 32 dp tall rectangle for each listed width, in list order, using the topic button
     * shape. Most widths are written as a value minus 15, so 101 - 15 gives 86 dp, while the first
     * three stay at 94 dp.
     */
    val flowRowContent: @Composable FlowRowScope.() -> Unit = {
        listOf(
            94,
            94,
            94,
            101 - 15,
            141 - 15,
            101 - 15,
            133 - 15,
            101 - 15,
            79 - 15,
            141 - 15,
            101 - 15,
            101 - 15,
            101 - 15,
            141 - 15,
            151 - 15,
            141 - 15,
            235 - 15,
            141 - 15,
            141 - 15,
            211 - 15,
            211 - 15,
            101 - 15
        ).forEach {
            ShimmerRect(
                modifier = Modifier.size(width = it.dp, height = 32.dp),
                shape = topicButtonShape(),
            )
        }
    }
}
