/*
 * Turns a tapped notice button into an action. The item's button type and URL, together with the
 * optional point, are passed to AppUtils.handleButtonAction on the given activity, which decides
 * what happens.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import android.app.Activity
import com.melmeto.acc.api.data.response.GameExpandResponse
import com.melmeto.acc.app.data.point.GameExtraButtonPoint
import com.melmeto.acc.app.utils.handleButtonAction
import com.melmeto.acc.common.utils.util.AppUtils

/**
 * 点击延展资讯按钮
 */
internal suspend fun handleGameNoticeButton(activity: Activity, item: GameExpandResponse, point: GameExtraButtonPoint?) {
    AppUtils.handleButtonAction(
        activity,
        item.buttonType,
        item.url,
        point
    )
}
