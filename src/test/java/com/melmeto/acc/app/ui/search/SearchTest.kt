/*
 * Runs the search screen against the catalogue AppLauncher.server serves, loaded first on a
 * separate thread. An empty query only shows a toast, and "star" lists the two matching games.
 * Going back then shows the query in history, which the delete icon empties. The results page and
 * the recommend page each appear as the first child of the primary navigation fragment, so the
 * test waits on that slot's type after each step.
 */
package com.melmeto.acc.app.ui.search

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.repositories.GameRepository
import com.melmeto.acc.app.waitFor
import org.junit.Assert.assertEquals
import kotlin.concurrent.thread
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The search screen with the server stand-in: typed search, blank search, history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppLauncher.server
        }
    }

    @Test
    fun searchShowsMatchingGamesAndKeepsHistory() {
        // The catalogue the results are shown from.
        thread { GameRepository.refreshAcceleratableListSync(loadNew = false) }.join()
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val box = activity.findViewById<android.widget.EditText>(R.id.et_search)
        val search = activity.findViewById<View>(R.id.tv_search)

        search.performClick()
        // A blank query is refused with a toast before any results page is shown.
        waitFor("the blank-search toast") { ShadowToast.getTextOfLatestToast() == "请输入搜索内容" }

        box.setText("star")
        search.performClick()
        val results = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor("the results") { results.fragments.firstOrNull() is SearchResultFragment }
        val list = (results.fragments.first() as SearchResultFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for the second holder as well makes sure both rows are laid out before their
        // names are read.
        waitFor("two matches") { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val names = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_game_name).text.toString() }
        // The lowercase query matches both names beginning with "Star", listed in this order.
        assertEquals(listOf("Star Arena", "Star Racer"), names)

        // Back leaves the results for the recommend page rather than closing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the recommend page") { results.fragments.firstOrNull() is SearchRecommendFragment && results.fragments.first().view != null }
        val recommend = results.fragments.first().requireView()
        val history = recommend.findViewById<RecyclerView>(R.id.tab_recycler_view)
        waitFor("the history") { history.findViewHolderForAdapterPosition(0) != null }
        // The query typed above is the first history entry.
        assertEquals("star", (history.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        recommend.findViewById<View>(R.id.iv_delete).performClick()
        // The delete icon empties the history list, checked through the adapter's count.
        waitFor("the history cleared") { history.adapter!!.itemCount == 0 }
    }
}
