/*
 * Runs one search each time the view is created. It trims the shared search text, records it in
 * SearchPreferences, asks the server for the matching game ids, then observes those games' states
 * through GameStateManager and maps each emission to overviews for the list. A failed request is
 * logged and toasted, and the search continues with no ids.
 */
package com.melmeto.acc.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmeto.acc.api.SimpleQueryApi
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.SearchPreferences
import com.melmeto.acc.app.data.repositories.GameStateManager
import com.melmeto.acc.app.databinding.FragmentSearchResultBinding
import com.melmeto.acc.app.ui.component.adapter.GameListAdapter
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.utils.ExceptionFormatter
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * The search screen's result page: the games whose name matches the box's text, as the server
 * finds them; the text goes into the search history.
 */
class SearchResultFragment : BaseFragment() {
    private lateinit var binding: FragmentSearchResultBinding
    private val searchViewModel by activityViewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GameListAdapter(viewLifecycleOwner, R.layout.recycler_item_game)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Read once, so later edits to searchText don't rerun the search. A recreated view
        // searches again and adds the text to the history again.
        val content = searchViewModel.searchText.value.trim()
        SearchPreferences.add(content)
        viewLifecycleOwner.lifecycleScope.launch {
            val ids = try {
                SimpleQueryApi.instance.searchGame(content).data.orEmpty()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NZLog.e("搜索失败: ${ExceptionFormatter.format(e)}")
                ToastUtil.showToast("搜索失败")
                emptyList()
            }
            // With no ids, emptyFlow completes at once, so collect returns immediately and the
            // adapter's items are never set.
            val games = if (ids.isEmpty()) emptyFlow() else GameStateManager.observeGames(ids)
            // The id request runs once, outside repeatOnLifecycle. Only the game observation
            // pauses below STARTED and restarts afterwards, so stopping and restarting the screen
            // doesn't repeat the server search.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                games.collect { states -> adapter.items = states.map { it.overview } }
            }
        }
    }
}
