/*
 * Supplies the three main-screen pages to a ViewPager2. Positions 0, 1 and 2 map to the home,
 * accelerate and mine fragments, and every call builds a new fragment.
 */
package com.melmeto.acc.app.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melmeto.acc.app.ui.accelerate.AccelerateFragment
import com.melmeto.acc.app.ui.home.HomeFragment
import com.melmeto.acc.app.ui.mine.MineFragment
import com.melmeto.acc.common.utils.util.Assertion

class MainPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    companion object MainPagerCompanion {

    }

    /**
     * For any other position, passes a RuntimeException to Assertion.fail. If that call returns,
     * the home fragment is used so the pager still gets a page.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> HomeFragment.newInstance()
            1 -> AccelerateFragment.newInstance()
            2 -> MineFragment.newInstance()
            else -> {
                Assertion.fail(
                    RuntimeException("无法构造 Fragment. getItemCount=$itemCount, position: $position")
                )
                HomeFragment.newInstance()
            }
        }

    /**
     * Must match the branches in createFragment. With 3, the pager asks only for positions 0 to 2.
     */
    override fun getItemCount(): Int = 3
}
