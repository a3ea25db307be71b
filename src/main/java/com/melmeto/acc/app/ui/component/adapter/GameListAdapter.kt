/*
 * Each view holder gets its own GameActionViewModel when it is created, kept in the action
 * button's tag. Binding reuses that view model for whatever game the row now shows and passes it
 * with owner to GameActionView.bind. The rest of the row is filled from the GameOverview at its
 * position. A click goes to onItemClick, which does nothing until it is set.
 */
package com.melmeto.acc.app.ui.component.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.download.dao.GameIds
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.ui.component.custom.GameActionView
import com.melmeto.acc.app.ui.component.custom.GameActionViewModel

/**
 * Game rows of [layout]: the game's name, its place in the list where the row has one
 * (tv_rank_low), the [subtitle] where it has one (tv_game_type), and its action button, which
 * follows the game while [owner] lives.
 */
class GameListAdapter(
    private val owner: LifecycleOwner,
    @LayoutRes private val layout: Int,
    private val subtitle: (GameOverview) -> String? = { null }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<GameOverview> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: (GameOverview) -> Unit = {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        view.findViewById<GameActionView>(R.id.game_action_view).tag = GameActionViewModel()
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_game_name).text = GameIds.title(item)
        // The safe call skips layouts without this view; the first row shows 1.
        view.findViewById<TextView>(R.id.tv_rank_low)?.text = (position + 1).toString()
        // subtitle defaults to null, which leaves tv_game_type empty.
        view.findViewById<TextView>(R.id.tv_game_type)?.text = subtitle(item)
        view.setOnClickListener { onItemClick(item) }
        val button = view.findViewById<GameActionView>(R.id.game_action_view)
        // The cast relies on the tag set in onCreateViewHolder; nothing else in this adapter
        // writes it.
        button.bind(owner, button.tag as GameActionViewModel, GameIds.idOf(item))
    }
}
