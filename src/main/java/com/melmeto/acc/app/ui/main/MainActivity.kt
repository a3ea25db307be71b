/*
 * Main screen with three pages in a ViewPager2 that only the bottom RadioGroup switches: selectTab
 * checks a button, and the group's listener maps the button's index to a page. It also starts the
 * game catalogue preload, runs the notify check on a fresh start, and shows each push message from
 * MainViewModel in a PushMessageDialog.
 */
package com.melmeto.acc.app.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.repositories.GameRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    companion object {
        const val TAB_HOME = 0
        const val TAB_ACCELERATE = 1
        const val TAB_MINE = 2
        private const val EXTRA_TAB = "tab"
        /**
         * The index in this array is both the tab number and the pager position.
         */
        private val tabButtons = intArrayOf(R.id.rb_home, R.id.rb_accelerate, R.id.rb_mine)

        /** Opens the main screen on [tab]: 0 home, 1 accelerate, 2 mine. */
        fun start(context: Context, tab: Int) {
            val intent = Intent(context, MainActivity::class.java).putExtra(EXTRA_TAB, tab)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var viewPager: ViewPager2
    private lateinit var bottomTab: RadioGroup
    private val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = findViewById(R.id.view_pager)
        bottomTab = findViewById(R.id.rg_bottom_tab)
        viewPager.adapter = MainPagerAdapter(this)
        // Swiping is off, so the page changes only through the tabs.
        viewPager.isUserInputEnabled = false
        bottomTab.setOnCheckedChangeListener { _, checkedId ->
            val position = tabButtons.indexOf(checkedId)
            // Ids outside tabButtons give -1 and are ignored; false jumps to the page without a
            // scroll animation.
            if (position >= 0) viewPager.setCurrentItem(position, false)
        }
        // The listener above is attached first, so this check moves the pager.
        selectTab(intent)
        // The catalogue the tabs list comes from the server; the hot words follow it.
        GameRepository.preloadAllGame()
        // Skipped after recreation, so a rotation does not repeat the check.
        if (savedInstanceState == null) viewModel.checkAppNotify()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each push message shows once: it is cleared as soon as its popup opens.
                viewModel.pushMessageFlow.filterNotNull().collect {
                    viewModel.postPushMessage(it)
                    PushMessageDialog(this@MainActivity, it).show()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectTab(intent)
    }

    private fun selectTab(intent: Intent) {
        val tab = intent.getIntExtra(EXTRA_TAB, TAB_HOME)
        // Out-of-range tabs fall back to home: 5 or -1 checks rb_home, and 2 checks rb_mine.
        bottomTab.check(tabButtons[if (tab in tabButtons.indices) tab else TAB_HOME])
    }
}
