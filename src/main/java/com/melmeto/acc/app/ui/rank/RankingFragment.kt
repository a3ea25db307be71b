/*
 * Three ranking pages in a ViewPager2, kept in step with three radio buttons: selecting a page
 * checks its button, and checking a button moves the pager to that button's index. The adapter
 * creates each page's RankingItemFragment when it is needed.
 */
package com.melmeto.acc.app.ui.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melmeto.acc.app.databinding.FragmentRankingBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.rank.item.RankingItemFragment

/** The home tab's ranking page: one list a ranking (hot, country, foreign), picked by its button. */
class RankingFragment : BaseFragment() {
    private lateinit var binding: FragmentRankingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list order fixes both the page order and the rank type passed to each page: hot is
        // 1, country 2, foreign 3.
        val buttons = listOf(binding.hotRank, binding.countryRank, binding.foreignRank)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = buttons.size

            // Rank types count from 1 in the buttons' order.
            override fun createFragment(position: Int): Fragment = RankingItemFragment.newInstance(position + 1)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                buttons[position].isChecked = true
            }
        })
        binding.rgRank.setOnCheckedChangeListener { _, checkedId ->
            val position = buttons.indexOfFirst { it.id == checkedId }
            // Ids not in the list give -1 and leave the pager alone.
            if (position >= 0) binding.viewPager.currentItem = position
        }
        // Starts on the hot ranking, which through the group listener selects page 0.
        binding.hotRank.isChecked = true
    }

    companion object {
        fun newInstance() = RankingFragment()
    }
}
