/*
 * Checks that ScreenViewModel keeps wishes accepted before anyone collects and hands them out in
 * the order they were accepted.
 */
package com.yandex.passport.internal.ui.sloth.screen

import com.yandex.passport.sloth.ui.SlothUiWish
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenViewModelTest {

    @Test
    fun wishesAcceptedBeforeCollectionReachTheScreenInOrder() = runBlocking {
        val consumer = ScreenViewModel()
        consumer.accept(SlothUiWish.BACK)
        consumer.accept(SlothUiWish.FINISH_LOGIN)

        // take(2) ends collection after two wishes, so toList returns.
        assertEquals(listOf(SlothUiWish.BACK, SlothUiWish.FINISH_LOGIN), consumer.wishes.take(2).toList())
    }
}
