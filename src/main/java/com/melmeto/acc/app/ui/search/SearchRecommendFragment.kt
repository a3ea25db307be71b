/*
 * Builds the search screen's opening page from two view-model flows. The history flow fills a
 * tap-to-search list and hides its title when the list is empty; the recommend flow fills the hot
 * list with game overviews. Tapping a past search writes the word into the activity-scoped
 * SearchViewModel and then navigates to the result page, which reads it. The delete icon asks this
 * page's own view model to clear the history.
 */
package com.melmeto.acc.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.FragmentSearchRecommendBinding
import com.melmeto.acc.app.ui.component.adapter.GameListAdapter
import com.melmeto.acc.app.ui.component.base.BaseFragment
import kotlinx.coroutines.launch

/** The search screen's first page: past searches (tap one to search it again) and hot games. */
class SearchRecommendFragment : BaseFragment() {
    private lateinit var binding: FragmentSearchRecommendBinding
    private val viewModel by viewModels<SearchRecommendViewModel>()
    /**
     * Activity-scoped, so the text written here is the same instance SearchResultFragment reads
     * after navigation.
     */
    private val searchViewModel by activityViewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The word must be stored before navigate, because the result page reads searchText.value
        // only once, in its onViewCreated.
        val history = HistoryAdapter { word ->
            searchViewModel.searchText.value = word
            NavHostFragment.findNavController(this).navigate(R.id.to_search_result)
        }
        binding.tabRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.tabRecyclerView.adapter = history
        val hot = GameListAdapter(viewLifecycleOwner, R.layout.recycler_item_game)
        binding.hotSearchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.hotSearchRecyclerView.adapter = hot
        binding.ivDelete.setOnClickListener { viewModel.clearHistory() }
        bindBaseEvent(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector needs its own coroutine because collect suspends until its flow
                // completes. Collected inline, the history flow would keep the recommend collector
                // below from ever starting.
                launch {
                    viewModel.historyFlow.collect {
                        history.items = it
                        binding.vgHistoryTitle.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                viewModel.recommendFlow.collect { states -> hot.items = states.map { it.overview } }
            }
        }
    }

    /**
     * One bare TextView per past search. Each click closure captures the word bound at that
     * position, so a tap sends exactly that text.
     */
    private class HistoryAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<String> = emptyList()
            set(value) {
                field = value
                // Every assignment redraws the whole list, with no diffing.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val word = items[position]
            (holder.itemView as TextView).text = word
            holder.itemView.setOnClickListener { onClick(word) }
        }
    }
}
