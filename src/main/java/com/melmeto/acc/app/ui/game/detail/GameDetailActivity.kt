/*
 * Opens a game's detail page by id. It reads the game's row from the local database, asks the
 * server for extra detail, looks up the related games locally, and draws all of it once through
 * show. The local row is required, and without it the page ends with a toast. The server part is
 * optional: on failure the page still draws from the local row, with empty server fields and no
 * screenshots.
 */
package com.melmeto.acc.app.ui.game.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.dao.GameIds
import com.bumptech.glide.Glide
import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.GameDetail
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.databinding.ActivityGameDetailBinding
import com.melmeto.acc.app.ui.component.adapter.GameListAdapter
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.custom.ActionBar
import com.melmeto.acc.app.ui.component.custom.GameActionView
import com.melmeto.acc.app.ui.component.custom.GameActionViewModel
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 游戏详情: the game's catalogue row (name, logo, styles) with the server's detail (version, image,
 * text, screenshots, related games) and the game's action button.
 */
class GameDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_GAME_ID = "gameId"

        fun start(context: Context, gameId: Int) {
            val intent = Intent(context, GameDetailActivity::class.java).putExtra(EXTRA_GAME_ID, gameId)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only then.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGameDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<ActionBar>(R.id.action_bar).setBackPressedListener { finish() }
        // -1 is the default when the extra is missing. It goes to getGame like any other id, and
        // only a null result stops the page.
        val gameId = intent.getIntExtra(EXTRA_GAME_ID, -1)
        lifecycleScope.launch {
            val dao = GameDatabase.getInstance().gameDao()
            // Database reads run on Dispatchers.IO, while the rest of the coroutine stays on the
            // main thread, where show must run.
            val game = withContext(Dispatchers.IO) { dao.getGame(gameId) }
            if (game == null) {
                ToastUtil.showToast("无法打开游戏详情，游戏不存在!")
                finish()
                return@launch
            }
            val api = try {
                // A failed response shows its message, but its data is still used and may be null.
                GameApiFacade.instance.getDetails(gameId).also { if (!it.isSucceed) ToastUtil.showToast(it.message) }.data
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NZLog.ex(RuntimeException("无法获取游戏详情", e))
                ToastUtil.showToast("查询游戏详情失败")
                null
            }
            // With no server data, an empty id list is passed.
            val related = withContext(Dispatchers.IO) { dao.getGames(api?.relatedGame.orEmpty()) }
            show(GameDetail(
                GameIds.idOf(game), GameIds.packageName(game), GameIds.title(game), GameIds.iconUrl(game),
                game.game.applyType, game.styles, api?.gameDetails, api?.gameImage, api?.gameTxt,
                api?.gameDetailsImageList.orEmpty(), related
            ))
        }
    }

    private fun show(detail: GameDetail) {
        findViewById<TextView>(R.id.tv_game_name).text = detail.name
        Glide.with(this).load(detail.logo).into(findViewById(R.id.iv_logo))
        findViewById<TextView>(R.id.tv_game_type).text = detail.styles.joinToString(" ") { it.name }
        // listOfNotNull drops absent parts and joins the rest with two spaces, so version 1.2 and
        // size 50MB with nothing else gives "版本 1.2  50MB". A null version leaves the text empty.
        findViewById<TextView>(R.id.tv_version).text = detail.version?.run {
            listOfNotNull(apkVersion?.let { "版本 $it" }, apkSize, apkUpdateTime?.let { "$it 更新" }, developers, systemDescription)
                .joinToString("  ")
        }
        Glide.with(this).load(detail.image).into(findViewById(R.id.iv_image))
        findViewById<TextView>(R.id.tv_desc).text = detail.detailText
        findViewById<RecyclerView>(R.id.rv_screenshots).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ScreenshotAdapter(detail.screenShort)
        }
        findViewById<RecyclerView>(R.id.rv_related_games).apply {
            layoutManager = LinearLayoutManager(context)
            // The related list reuses the shared GameListAdapter with the accelerable-game row
            // layout.
            adapter = GameListAdapter(this@GameDetailActivity, R.layout.recycler_item_accelerable_game).also { it.items = detail.relatedGame }
        }
        // The action view gets its own GameActionViewModel instance, created here rather than
        // taken from a ViewModel provider.
        findViewById<GameActionView>(R.id.game_action_view).bind(this, GameActionViewModel(), detail.id)
    }

    private class ScreenshotAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as ImageView
            Glide.with(view).load(urls[position]).into(view)
        }
    }
}
