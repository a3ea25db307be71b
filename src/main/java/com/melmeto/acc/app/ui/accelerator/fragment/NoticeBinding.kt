/*
 * Forwards each notice list from the fragment's acceleratorViewModel to onGameNoticeChanged.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * 游戏通知公告绑定。监听公告列表变化，交给 AcceleratingFragment.onGameNoticeChanged 处理。
 * @see AcceleratingFragment
 */
internal object NoticeBinding {

    /** 绑定 ViewModel 公告列表流。 */
    suspend fun AcceleratingFragment.bindGameNoticeList() {
        // A newer list cancels the handler still processing an older one.
        acceleratorViewModel.noticeListFlow.collectLatest { noticeList ->
            onGameNoticeChanged(noticeList)
        }
    }
}
