/*
 * Checks that BaseFragment's savedInt and savedString delegates keep their values when the hosting
 * activity is recreated. Host adds one Page under the tag "page" only on first creation. After a
 * recreate the fragment manager restores that tag, and page then finds the restored instance.
 */
package com.melmeto.acc.app.ui.component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class Page : BaseFragment() {
        var count by savedInt(0)
        var name by savedString()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            View(inflater.context)
    }

    class Host : FragmentActivity() {
        val page get() = supportFragmentManager.findFragmentByTag("page") as Page

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Without this guard every recreation would add another Page, and the tag lookup could
            // return a fresh one holding the defaults.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().add(android.R.id.content, Page(), "page").commitNow()
            }
        }
    }

    @Test
    fun savedValuesSurviveTheScreenBeingRecreated() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        controller.get().page.count = 3
        controller.get().page.name = "a"
        controller.recreate()
        assertEquals(3, controller.get().page.count)
        assertEquals("a", controller.get().page.name)
        // A second round checks that a value changed after a restore is saved again, not only the
        // value set first.
        controller.get().page.count = 4
        controller.recreate()
        assertEquals(4, controller.get().page.count)
    }
}
