/*
 * Checks that ViewModel.CurrentItemManager tells each page whether it is the current one. Rx's io
 * and main-thread schedulers are swapped for trampoline before each test, so emissions arrive
 * synchronously on the test thread, and they are reset after each test.
 */
package com.lanvivan.reader.comics.ui

import android.app.Application
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CurrentItemManagerTest {

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun pageIsCurrentUntilAnotherPageBecomesCurrent() {
        val manager = ViewModel.CurrentItemManager()
        manager.setCurrentItem(2)

        val second = manager.observeItem(2).test()
        manager.setCurrentItem(3)
        manager.setCurrentItem(3)

        // Page 2 sees true, then a single false: setting 3 a second time adds nothing to its
        // stream.
        second.assertValues(true, false)
        // A page that subscribes after it became current gets true at once.
        manager.observeItem(3).test().assertValues(true)
    }
}
