/*
 * Builds two lists for a clicks screen as state flows that start at once in the view model scope
 * with an empty list. The repository list emits templates from a local JSON cache and then from
 * the server, writes the server copy back to the cache, and pairs each template with its game
 * record from the database. The personal list merges the clicks manager's opened ids with its
 * template list and marks each template as opened or not.
 */
package com.melmeto.acc.app.ui.auxiliary.clicks

import androidx.core.util.Consumer
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import auxiliary.AuxiliaryTools
import model.ClickTemplate
import com.melmeto.acc.api.OcrTranslateApi
import com.melmeto.acc.api.data.response.ClicksTemplate
import com.melmeto.acc.app.data.DataFiles
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.FileUtils
import com.melmeto.acc.common.utils.util.JsonUtils
import com.melmeto.acc.common.utils.util.ToastUtil
import app.download.dao.GameIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import privacy.AppContext
import java.io.FileOutputStream

class ClicksListViewModel : BaseViewModel() {

    /**
     * The cached list is emitted first so the screen fills before the network answers; if both
     * loads return null, only the initial empty list is ever seen.
     */
    val modelRepoList = flow {
        // 加载缓存项
        loadTemplateRepoFromCache()?.let { emit(it) }
        // 加载远程项
        loadTemplateRepoFromServer()?.apply {
            emit(this)
            // The cache is written only after the emit, so a failed write never holds back the
            // remote list.
            saveTemplateRepoToCache(this)
        }
    }.map { templates ->
        val gameIds = templates.map { it.gameId }
        // One query fetches the games for all template ids; a template with no matching game gets
        // a null game.
        val overviews = GameDatabase.getInstance().gameDao().getGames(gameIds)
        templates.map { template ->
            ModelRepoAdapter.Item(
                game = overviews.find { GameIds.idOf(it) == template.gameId },
                template = template
            )
        }
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val myModelList = channelFlow {
        // Each observer keeps the latest value of its own source and sends it with the other's
        // last value, so a change on either side yields a full pair once both have reported.
        var opens: Set<Int>? = null
        var templates: List<ClickTemplate>? = null

        val clicksManager = AuxiliaryTools.getInstance().clicksManager

        val openObserver = Observer<Set<Int>?> {
            opens = it
            trySend(Pair(it, templates))
        }
        val openingLd = clicksManager.observeOpenedIds()
        openingLd.observeForever(openObserver)

        val templatesObserver = Consumer<List<ClickTemplate>?> {
            templates = it
            trySend(Pair(opens, it))
        }
        val listObservable = clicksManager.observeTemplates()
        listObservable.addObserver(templatesObserver)

        // The observers are detached when the shared collection is cancelled, which with eager
        // sharing happens when viewModelScope ends.
        awaitClose {
            openingLd.removeObserver(openObserver)
            listObservable.removeObserver(templatesObserver)
        }
    }.filter { it.first != null && it.second != null }
        .map { (opens, templates) ->
            templates!!.map { MyModelAdapter.Item(opens!!.contains(it.id), it) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private fun loadTemplateRepoFromCache(): List<ClicksTemplate>? {
        try {
            val file = DataFiles.clicksTemplateRepoFile()
            // On first use the cache file is filled from the bundled default_repo asset, so the
            // cached step has data before any server call.
            if (!file.exists()) {
                FileUtils.createFile(file)
                AppContext.instance.assets.open("default_repo").use { input ->
                    FileOutputStream(file).use { input.copyTo(it) }
                }
            }
            val json = file.readText()
            // Blank or unparsable content returns null, and then the cache emits nothing.
            if (json.isBlank()) return null
            return com.melmeto.acc.common.utils.util.JsonUtils.gson.fromJson(
                json,
                object : com.google.gson.reflect.TypeToken<List<ClicksTemplate?>?>() {}.type
            )
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun loadTemplateRepoFromServer(): List<ClicksTemplate>? {
        try {
            val response = OcrTranslateApi.instance.listClicksTemplates()
            // A failed response still returns its data field after the message is shown; a thrown
            // exception returns null instead.
            if (!response.isSucceed) ToastUtil.showToastFromCaller(response.message)
            return response.data
        } catch (e: Exception) {
            return null
        }
    }

    private fun saveTemplateRepoToCache(list: List<ClicksTemplate>) {
        try {
            val file = DataFiles.clicksTemplateRepoFile()
            // Write errors are ignored, and the file may then keep its old content.
            FileUtils.createFile(file)
            file.writeText(JsonUtils.toJsonString(list))
        } catch (_: Exception) {
        }
    }
}
