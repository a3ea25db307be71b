package com.melmeto.acc.app.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.melmeto.acc.app.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's mapper, reached through DataBindingUtil as screens reach it. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    @Test
    fun inflateGivesTheLayoutsBindingAndTheMineBindingForwardsItsOwner() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)

        val mine = DataBindingUtil.inflate<FragmentMineBinding>(inflater, R.layout.fragment_mine, null, false)
        assertTrue(mine is FragmentMineBindingImpl)
        mine.lifecycleOwner = activity
        assertSame(activity, mine.viewBuyVip.lifecycleOwner)
        mine.executePendingBindings()

        // A layout of the last dispatch group, and a layout the mapper does not own.
        assertTrue(DataBindingUtil.inflate<ViewAccelerationInfoBinding>(inflater, R.layout.view_acceleration_info, null, false) is ViewAccelerationInfoBindingImpl)
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false))

        // A root whose tag names another layout is refused.
        val root = inflater.inflate(R.layout.fragment_mine, null, false)
        root.tag = "layout/activity_main_0"
        assertThrows(IllegalArgumentException::class.java) {
            com.melmeto.acc.app.DataBinderMapperImpl().getDataBinder(null, root, R.layout.fragment_mine)
        }
    }
}
