/*
 * Holds the feedback screen's state in three state flows: help messages fetched once when the view
 * model is created, the picked images, and a parked submit request. A picked image's file path is
 * resolved on the IO dispatcher and put first in the list. Submitting checks login first; when
 * logged out, the request is parked in requestState instead of sent. A successful submit clears
 * both images and the parked request.
 */
package com.melmeto.acc.app.ui.feedback

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.FeedbackApi
import com.melmeto.acc.api.data.response.HelpMessage
import com.melmeto.acc.app.data.bean.FeedbackImage
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.FileUtils
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {

    /**
     * commitFeedback parks requests with launchActivity left true, while updateRequest stores a
     * copy with it false.
     */
    data class CommitRequest(val message: String, val contact: String, val image: List<String>, val launchActivity: Boolean = true)

    val questionsState: MutableStateFlow<List<HelpMessage>> = MutableStateFlow(emptyList())
    val questions = questionsState.asStateFlow()

    val imagesState: MutableStateFlow<List<FeedbackImage>> = MutableStateFlow(emptyList())
    val images = imagesState.asStateFlow()

    val requestState: MutableStateFlow<CommitRequest?> = MutableStateFlow(null)
    val request = requestState.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                FeedbackApi.instance.getHelpMessages().also { result ->
                    if (result.isSucceed) {
                        // A succeeded result with null data still sets an empty list.
                        questionsState.value = result.data ?: emptyList()
                    } else {
                        showMessage(result.message)
                    }
                }
            } catch (e: Exception) {
                RuntimeException("无法获取常见问题列表", e).let {
                    NZLog.ex(it)
                }
                showMessage("查询常见问题失败")
            }
        }
    }

    fun updateRequest(request: CommitRequest) {
        // Whatever the caller passes, the stored copy always has launchActivity false.
        requestState.value = request.copy(launchActivity = false)
    }

    fun appendFeedbackImage(imageUri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        FileUtils.getFilePath(imageUri)?.let {
            imagesState.update { current ->
            val list = current.toMutableList()
            // Each image carries a callback that removes it by its own path. New images go to
            // index 0, so distinctBy keeps the newest entry for a repeated path: picking path A
            // twice leaves one A, at the front.
            list.add(0, FeedbackImage(it, { removeImage(it) }))
            list.distinctBy { item -> item.path }
            }
        } ?: showMessage("错误:无法获取图片路径")
    }

    fun commitFeedback(message: String, contact: String, image: List<String>) {
        viewModelScope.launch {
            if (!AccountPref.isLoggedIn()) {
                // The return comes before setLoading, so a logged-out submit sends nothing and
                // never shows loading.
                requestState.value = CommitRequest(message, contact, image)
                return@launch
            }
            setLoading(true)
            try {
                FeedbackApi.instance.submitFeedbackWithFiles(message, contact, image).apply {
                    if (isSucceed) {
                        showMessage("反馈成功")
                        resetForm()
                    } else {
                        showMessage(this.message)
                    }
                }
            } catch (e: Exception) {
                RuntimeException("无法上传意见反馈", e).let {
                    NZLog.ex(it)
                    showMessage("反馈失败")
                }
            } finally {
                // Clears loading after a success, a failed result or an exception alike.
                setLoading(false)
            }
        }
    }

    /** After a sent feedback: no pictures and no kept request are left. */
    private fun resetForm() {
        imagesState.value = emptyList()
        requestState.value = null
    }

    fun removeImage(path: String) {
        // Drops every entry with this path; an unknown path leaves the list unchanged.
        imagesState.value = imagesState.value.filter { item -> item.path != path }
    }

}
