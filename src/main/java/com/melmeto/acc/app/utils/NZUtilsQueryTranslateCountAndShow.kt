/*
 * Checks the remaining translation count before showing the translate overlay. A null count or any
 * exception shows the overlay anyway, while a count of zero or less offers a purchase dialog
 * instead. iconStateChanged is called on every path, after the overlay or the dialog has been
 * shown.
 */
package com.melmeto.acc.app.utils

import androidx.fragment.app.FragmentActivity
import com.melmeto.acc.api.AdVipApi
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.translate.BuyTranslateActivity
import translate.TranslateOverlay

internal suspend fun queryTranslateCountAndShow(
    overlay: TranslateOverlay,
    iconStateChanged: () -> Unit,
    activity: FragmentActivity
) {
    try {
        val resp = AdVipApi.instance.getTranslateTimes()

        val times = resp.data
        if (times == null) {
            // 未返回数据 直接显示翻译
            overlay.show()
            iconStateChanged()
            return
        }

        // Zero and negative counts both come here. The overlay stays hidden and only the dialog
        // with its buy button appears.
        if (times <= 0) {
            val dialog = ConfirmDialog.create(
                ConfirmDialog.Param(
                    title = Text.of("提示"),
                    message = Text.of("当前翻译次数不足，请购买后使用"),
                    positiveButton = Text.of("立即购买"),
                    negativeButton = Text.of("取消")
                )
            )

            dialog.setOnPositiveButtonClick {
                BuyTranslateActivity.start(activity)
            }
            dialog.show(
                activity.supportFragmentManager,
                "buy_translate"
            )
            iconStateChanged()
        } else {
            overlay.show()
            iconStateChanged()
        }
    } catch (e: Exception) {
        // 翻译次数查询失败，直接显示翻译
        overlay.show()
        iconStateChanged()
    }
}
