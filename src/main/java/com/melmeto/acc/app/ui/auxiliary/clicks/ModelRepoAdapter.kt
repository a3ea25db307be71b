/*
 * Binds each Item's template name and, where a game is attached, the game's title into a plain
 * row. The whole list is replaced and redrawn whenever items is assigned.
 */
package com.melmeto.acc.app.ui.auxiliary.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.dao.GameIds
import com.melmeto.acc.api.data.response.ClicksTemplate
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.GameOverview

/** The click templates the server offers, each with the game it is for when that game is known. */
class ModelRepoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * game is null when the template's game is not known; the row then shows no title.
     */
    data class Item(val game: GameOverview?, val template: ClicksTemplate)

    var items: List<Item> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_model_repo, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.template.name
        // For a null game, orEmpty turns the missing title into an empty string, which also clears
        // text left from a recycled row.
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.game?.let { GameIds.title(it) }.orEmpty()
    }
}
