/*
 * Shows every download as a row and routes each action to DownloadManagerViewModel. While the
 * screen is started, four collectors run together. The item list replaces the adapter's rows, the
 * active count sets the pause-all or start-all control, and two request flows open confirm
 * dialogs. Row buttons call the callbacks carried by each DownloadItem2, and the dialogs answer
 * the view model with delete, start or clear calls.
 */
package com.melmeto.acc.app.ui.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.custom.ActionBar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The download manager: every download record with its progress and button, pause all or start
 * all, delete after a confirm, and a confirm before a download stops the running acceleration.
 */
class DownloadManagerActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DownloadManagerActivity::class.java))
        }
    }

    private val viewModel: DownloadManagerViewModel by viewModels()
    /**
     * Created with the activity and filled only through submit, so it exists before onCreate
     * attaches it.
     */
    private val adapter = DownloadAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_manager)
        findViewById<ActionBar>(R.id.action_bar).setBackPressedListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        val allControl = findViewById<TextView>(R.id.tv_all_control)

        lifecycleScope.launch {
            // All four collectors are cancelled when the activity stops and start again when it is
            // started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.items.collect { adapter.submit(it) } }
                launch {
                    // Text and click action are rebound on every count, so the control always acts
                    // on the last value. With 2 active it reads 全部暂停 and pauses all; with 0 it
                    // reads 全部开始 and retries all.
                    viewModel.activeCount.collect { active ->
                        allControl.text = if (active > 0) "全部暂停" else "全部开始"
                        allControl.setOnClickListener {
                            if (active > 0) viewModel.pauseAll() else viewModel.retryAll()
                        }
                    }
                }
                // Null means no request, and each non-null item opens its own delete confirm.
                launch { viewModel.pendingRequestsFlow.filterNotNull().collect { confirmDelete(it) } }
                launch { viewModel.retryRequestsFlow.filterNotNull().collect { confirmStopAccelerate(it) } }
            }
        }
    }

    /**
     * A positive click runs deleteItem before the dialog dismisses, and the dismiss listener runs
     * for every way of closing, so clearPendingItem follows either deleteItem or a cancel.
     */
    private fun confirmDelete(item: DownloadItem2) {
        AlertDialog.Builder(this)
            .setMessage("确定删除“${item.title}”的下载吗？")
            .setPositiveButton("删除") { _, _ -> viewModel.deleteItem(item) }
            .setNegativeButton("取消", null)
            .setOnDismissListener { viewModel.clearPendingItem(item) }
            .show()
    }

    /**
     * Same pattern as confirmDelete: startDownloadAsync runs only on 继续下载, and clearRetryRequest
     * runs on every dismissal.
     */
    private fun confirmStopAccelerate(download: DownloadEntity) {
        AlertDialog.Builder(this)
            .setMessage("正在加速中，开始下载将停止加速，是否继续？")
            .setPositiveButton("继续下载") { _, _ -> viewModel.startDownloadAsync(download) }
            .setNegativeButton("取消", null)
            .setOnDismissListener { viewModel.clearRetryRequest(download) }
            .show()
    }

    private class DownloadAdapter : RecyclerView.Adapter<DownloadAdapter.Holder>() {
        private var items: List<DownloadItem2> = emptyList()

        /**
         * Replaces the whole list and redraws every row with no diffing, so each progress update
         * rebinds all rows.
         */
        fun submit(list: List<DownloadItem2>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_download_item, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            private val icon: ImageView = view.findViewById(R.id.iv_icon)
            private val title: TextView = view.findViewById(R.id.tv_title)
            private val progressText: TextView = view.findViewById(R.id.tv_progress)
            private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
            private val button: Button = view.findViewById(R.id.bt_download)
            private val delete: ImageView = view.findViewById(R.id.iv_delete)

            // Listeners are set again on every bind because holders are recycled, so a click
            // always reaches the item now shown. The progress text reads, for example, 30/100 when
            // downloaded is 30 and total is 100.
            fun bind(item: DownloadItem2) {
                icon.setImageDrawable(item.localIcon)
                title.text = item.title
                progressText.text = "${item.downloaded}/${item.total}"
                progressBar.progress = item.progress
                button.text = item.buttonText
                button.setOnClickListener { item.onButtonClick(it) }
                delete.setOnClickListener { item.onDelete() }
            }
        }
    }
}
