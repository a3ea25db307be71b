/*
 * Checks that launching the app as a launcher would ends on MainActivity. The pager must have
 * three pages, with the first current and a resumed HomeFragment. privacy.AppContext must wrap
 * App.instance as its base context.
 */
package com.melmeto.acc.app

import androidx.viewpager2.widget.ViewPager2
import com.melmeto.acc.app.ui.home.HomeFragment
import com.melmeto.acc.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import privacy.AppContext

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherWalksToTheMainScreenOnItsHomeTab() {
        val activity = AppLauncher.launch() as MainActivity
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed })
        assertEquals(App.instance, AppContext.instance.baseContext)
    }
}
