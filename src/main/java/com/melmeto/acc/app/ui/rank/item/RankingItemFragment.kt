/*
 * Shows one ranking's games as a list. The rank type travels in the fragment's arguments through
 * newInstance. Once the view exists, the view model is asked for that ranking, and each list of
 * game states it emits is mapped to overviews and handed to the shared game-list adapter.
 */
package com.melmeto.acc.app.ui.rank.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.FragmentRankingItemBinding
import com.melmeto.acc.app.ui.component.adapter.GameListAdapter
import com.melmeto.acc.app.ui.component.base.BaseFragment
import kotlinx.coroutines.launch

/** One ranking: its games in rank order, each with its place and button. */
class RankingItemFragment : BaseFragment() {
    private lateinit var binding: FragmentRankingItemBinding
    private val viewModel by viewModels<RankingItemViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRankingItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GameListAdapter(viewLifecycleOwner, R.layout.recycler_item_ranking_item)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        bindBaseEvent(viewModel)
        // requireArguments throws if the fragment was created without arguments, and a bundle
        // missing the key reads as 0.
        viewModel.queryRankType(requireArguments().getInt(RANK_TYPE))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and a new collect begins when it
            // is started again, so the list is only written while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.rankingFlow.collect { states -> adapter.items = states.map { it.overview } }
            }
        }
    }

    companion object {
        private const val RANK_TYPE = "rank_type"

        /**
         * The rank type goes in the arguments bundle rather than a constructor parameter because
         * fragment arguments are restored when the system recreates the fragment.
         */
        fun newInstance(rankType: Int) = RankingItemFragment().apply {
            arguments = bundleOf(RANK_TYPE to rankType)
        }
    }
}
