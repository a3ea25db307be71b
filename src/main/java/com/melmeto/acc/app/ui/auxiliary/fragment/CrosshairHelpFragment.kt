/*
 * Shows the help page for the crosshair overlay. It has an intro and three steps: overlay
 * permission, opening the crosshair and adjusting its color, size, opacity and position. Each step
 * pairs a text entry with one screenshot.
 */
package com.melmeto.acc.app.ui.auxiliary.fragment

import android.os.Bundle
import android.view.View
import com.melmeto.acc.app.R

class CrosshairHelpFragment : BaseHelpFragment() {

    companion object {

        fun newInstance(): CrosshairHelpFragment {
            val args = Bundle()
            val fragment = CrosshairHelpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three steps use screenshots crosshair_help_pic1 to pic3, in order.
        setContents(
            headContent("准星辅助瞄准工具支持各种FPS类游戏，准星位置需要手动设置适配游戏实际画面。"),
            headContent("使用教程："),
            headContent("一、权限设置"),
            textContent("点击下方“开启辅助准星”按钮，如果初次使用，需要在弹出的页面开启“示例应用”的悬浮窗权限"),
            imageContent(R.drawable.crosshair_help_pic1),
            headContent("二、开启辅助准星"),
            textContent("开启授权后，点击下方开启辅助准星，可在屏幕左侧看到“辅助准星”图标，进入游戏可打开使用"),
            imageContent(R.drawable.crosshair_help_pic2),
            headContent("三、配置模板"),
            textContent("进入游戏，打开悬浮窗，可手动调节准星的色彩样式、大小和透明度，以及准星位置。"),
            imageContent(R.drawable.crosshair_help_pic3),
        )
    }
}
