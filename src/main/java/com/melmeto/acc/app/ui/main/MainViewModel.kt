/*
 * Holds the main screen's state for a push-message popup and a hot-search list, exposing both as
 * read-only StateFlows. On creation it loads hot-search titles, and it loads them again whenever
 * login status emits. checkAppNotify fetches a push message and downloads its image into the cache
 * directory, reusing a file of the same name if one is already there. It has Glide decode the
 * image within a timeout and only then publishes the message with the local path. postPushMessage
 * clears the published message after it is consumed.
 */
package com.melmeto.acc.app.ui.main

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.api.NetworkApi
import com.melmeto.acc.api.data.response.PushMessageResponse
import com.melmeto.acc.api.network.Network
import com.melmeto.acc.app.data.DataDirectory
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.FileUtils
import com.melmeto.acc.common.utils.util.NZLog
import app.download.dao.GameIds
import privacy.AppContext
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel: BaseViewModel() {
    /**
     * Null means no popup is pending; a message is set only once its image is on disk.
     */
    private val pushMessageState = MutableStateFlow<PushMessageResponse?>(null)
    val pushMessageFlow = pushMessageState.asStateFlow()
    private val hotSearchState = MutableStateFlow<List<String>>(emptyList())
    val hotSearchFlow = hotSearchState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            refreshHotSearch()
            // Each emitted login status triggers another refresh, so the titles follow login
            // changes for as long as the scope lives.
            Network.instance.loginStatus().collect {
                refreshHotSearch()
            }
        }
    }

    fun checkAppNotify() = viewModelScope.launch {
        try {
            NZLog.e("首页弹窗", "开始检查")
            val result = NetworkApi.instance.getPushMessage()
            val response = result.data
            // A failed result and a missing body both end the check without touching the state.
            if (!result.isSucceed || response == null) {
                NZLog.e("首页弹窗", "检查pushMessage失败. ${result.code}:${result.msg}")
                return@launch
            }
            val url = response.imageUrl
            NZLog.e("首页弹窗", "将开始下载: $url")
            if (url == null) {
                NZLog.e("首页弹窗", "文件下载失败")
                return@launch
            }
            // A null path means the download, the decode or the timeout failed, so the message is
            // never shown.
            val path = loadUrlImage(url, 10.seconds)
            if(path != null){
                NZLog.e("首页弹窗", "文件下载成功")
                // The copy keeps the server fields and adds the local file path for the UI to
                // load.
                pushMessageState.value = response.copy(imagePath = path)
            } else{
                NZLog.e("首页弹窗", "文件下载失败")
            }
        } catch (e: Exception) {
            NZLog.e("首页弹窗", "检查失败")
            NZLog.ex(RuntimeException("检查pushMessage失败", e))
        }
    }

    private fun deleteExpiredFiles(directory: File) {
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // deleted.
        val files = directory.listFiles() ?: return
        val files2 = buildList {
            files.forEach { file ->
                val delta = System.currentTimeMillis() - file.lastModified()
                // The threshold is 864,000,000 ms, so a file modified 11 days ago (about
                // 950,400,000 ms) is removed.
                if (delta > 10.days.inWholeMilliseconds) {
                    add(file)
                }
            }
        }
        files2.forEach { file -> FileUtils.deleteRecursively(file) }
    }

    private suspend fun loadUrlImage(url: String, timeout: Duration): String? {
        return try {
            withContext(Dispatchers.IO) {
                val fileName = FileUtils.getFileNameFromUrl(url)
                // The cache key is only the file name taken from the URL, so URLs with the same
                // file name share one file.
                val expectFile = File(DataDirectory.instance.cacheDir, fileName)
                if (expectFile.exists()) {
                    expectFile.absolutePath
                } else {
                    // Pruning runs only on a cache miss, before the new file is written.
                    deleteExpiredFiles(DataDirectory.instance.cacheDir)
                    NZLog.e("首页弹窗", "下载文件: $url -> ${expectFile.name}")
                    val succeed = FileUtils.downloadFile(url, expectFile)
                    if (succeed) {
                        val target = Glide.with(AppContext.instance)
                            .load(expectFile)
                            .submit()
                        try {
                            // This blocks the IO thread until the decode finishes; a timeout
                            // throws, and the outer catch returns null while the downloaded file
                            // stays in the cache.
                            target.get(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                        } finally {
                            // The target is released whether get returned or threw.
                            Glide.with(AppContext.instance).clear(target)
                        }
                        expectFile.absolutePath
                    } else {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            NZLog.ex(RuntimeException("图片下载失败", e))
            null
        }
    }

    // Clears the pending push message, but only if it is still the given one
    fun postPushMessage(response: PushMessageResponse) {
        pushMessageState.compareAndSet(response, null)
    }


    private suspend fun refreshHotSearch(){
        Assertion.check()
        try {
            // Asks for four ids and treats null data as an empty list.
            val list = GameApiFacade.instance.getTopIds(4).data
            val allGames = GameDatabase.getInstance().gameDao()
            val hotSearch = buildList {
                list.orEmpty().forEach { id->
                    val foundGame = allGames.getGame(id.toInt())
                    // Ids with no local game row are skipped, so the list can hold fewer than four
                    // titles.
                    if (foundGame != null){
                        add(GameIds.title(foundGame))
                    }
                }
            }
            // On an exception this line is skipped and the previous list stays.
            hotSearchState.value = hotSearch
        } catch (e: Exception) {
            NZLog.ex(RuntimeException("刷新热搜失败", e))
        }
    }
}
