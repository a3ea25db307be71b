/*
 * Sets up the home tab's header and a one-page ViewPager2 holding RankingFragment. The search box
 * and the download button open their activities through runWithActivity. The search hint follows
 * MainViewModel's hot search list, collected on the view's lifecycle.
 */
package com.melmeto.acc.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melmeto.acc.app.databinding.FragmentHomeBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.download.DownloadManagerActivity
import com.melmeto.acc.app.ui.main.MainViewModel
import com.melmeto.acc.app.ui.rank.RankingFragment
import com.melmeto.acc.app.ui.search.SearchActivity
import kotlinx.coroutines.launch

/**
 * Tab 0: the search box (showing the first hot word), the download manager button and the
 * pages under them; the ranking page is the one page the program has.
 */
class HomeFragment : BaseFragment() {
    /**
     * Set in onCreateView and used only from onViewCreated on.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Shared with the host activity, so the hot words come from the activity's own view model
     * instance.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSearch.setOnClickListener { runWithActivity { SearchActivity.start(it, "") } }
        binding.ivDownloadButton.setOnClickListener { runWithActivity { DownloadManagerActivity.start(it) } }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 1

            override fun createFragment(position: Int): Fragment = RankingFragment.newInstance()
        }
        // Swiping is off; with one page there is nothing to swipe to.
        binding.viewPager.isUserInputEnabled = false
        // Using viewLifecycleOwner stops collection when the view is destroyed, so a new view gets
        // a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An empty list gives null, which clears the hint.
                mainViewModel.hotSearchFlow.collect { binding.tvSearch.hint = it.firstOrNull() }
            }
        }
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
