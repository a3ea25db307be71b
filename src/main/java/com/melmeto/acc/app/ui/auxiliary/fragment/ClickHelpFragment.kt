/*
 * Shows the help page for the tap-repeating overlay tool. It opens with a usage notice, then four
 * numbered steps: granting overlay and accessibility permissions, starting the tool, editing
 * templates and using it in a game. Each step mixes text with screenshots.
 */
package com.melmeto.acc.app.ui.auxiliary.fragment

import android.os.Bundle
import android.view.View
import com.melmeto.acc.app.R

class ClickHelpFragment : BaseHelpFragment() {

    companion object {

        /**
         * The arguments Bundle is empty, so the page needs no parameters and always shows the same
         * content.
         */
        fun newInstance(): ClickHelpFragment {
            val args = Bundle()
            val fragment = ClickHelpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, when binding is already set. Entries appear in
        // argument order, and screenshots click_help_pic1 to pic9 follow the text they illustrate.
        setContents(
            headContent("连点器功能可以帮助玩家提升射击精度、快速拾取物品，降低操作难度\n请注意：加速器只提供连续点击操作辅助，请您合规使用。如不符合游戏规则导致的账号封禁等情况，示例应用概不负责。"),
            headContent("使用教程："),
            headContent("一、设置权限"),
            textContent("点击下方“开启连点器”按钮，如果初次使用，需要在弹出的页面开启“示例应用”的悬浮窗权限和辅助功能权限"),
            imageContent(R.drawable.click_help_pic1),
            headContent("二、开启连点器"),
            textContent("开启授权后，点击下方开启连点器，可在屏幕左侧看到“连点器”图标，进入游戏可打开使用"),
            imageContent(R.drawable.click_help_pic2),
            headContent("三、模板配置"),
            textContent("进入游戏点击连点器按钮打开模板列表，手动新建模板或编辑已有模板"),
            imageContent(R.drawable.click_help_pic3),
            textContent("点击编辑图标可编辑模板名称"),
            imageContent(R.drawable.click_help_pic4),
            textContent("点击加减按钮手动添加动作，拖动动作图标调整点击位置"),
            imageContent(R.drawable.click_help_pic5),
            textContent("动作支持四种动作模式，同时也支持新增和编辑该动作与上一个动作之间的间隔时间"),
            imageContent(R.drawable.click_help_pic6),
            textContent("长按已添加的动作可编辑动作间隔时间"),
            imageContent(R.drawable.click_help_pic7),
            textContent("设置完成动作后，点击保存"),
            imageContent(R.drawable.click_help_pic8),
            headContent("四、使用连点器"),
            textContent("选中要使用的动作，点击连点器快捷键开启使用"),
            imageContent(R.drawable.click_help_pic9),
        )
    }
}
