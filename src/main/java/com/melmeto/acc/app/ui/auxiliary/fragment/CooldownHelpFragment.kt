/*
 * Shows the help page for the skill-cooldown timer overlay. An intro is followed by four steps:
 * granting overlay permission, opening the timer, setting up timers and starting or resetting a
 * countdown. Each step is a heading, then text and a screenshot.
 */
package com.melmeto.acc.app.ui.auxiliary.fragment

import android.os.Bundle
import android.view.View
import com.melmeto.acc.app.R

class CooldownHelpFragment : BaseHelpFragment() {

    companion object {

        /**
         * Like the other help fragments, it creates an instance with an empty arguments Bundle.
         */
        fun newInstance(): CooldownHelpFragment {
            val args = Bundle()
            val fragment = CooldownHelpFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entries are shown in this order, with screenshots cooldown_help_pic1 to pic6 placed
        // after the text they belong to.
        setContents(
            headContent("计时器支持《王者荣耀》游戏，技能计时器功能可计时预知敌人和队友的技能冷却时间。"),
            headContent("使用教程："),
            headContent("一、权限设置"),
            textContent("点击下方“开启计时器”按钮，如果初次使用，需要在弹出的页面开启“示例应用”的悬浮窗权限"),
            imageContent(R.drawable.cooldown_help_pic1),
            headContent("二、开启计时器"),
            textContent("开启授权后，点击下方开启计时器，可在屏幕左侧看到“计时器”图标，图标可随玩家需求长按自由拖动"),
            imageContent(R.drawable.cooldown_help_pic2),
            headContent("三、配置模板"),
            textContent("首次进入“计时器”图标可自由拖动，首次点击“计时器”图标，默认配置好的120s“闪现”计时器图标，图标也可长按自由拖动"),
            imageContent(R.drawable.cooldown_help_pic3),
            textContent("点击“计时器”图标打开编辑页面，可以看到默认“闪现”计时器的配置，上方数字为“秒数”，下方为技能名称"),
            imageContent(R.drawable.cooldown_help_pic4),
            textContent("点击“+”图标添加新计时器，打开编辑界面，输入计时器名称，选择倒计时时间，点击完成。最多可支持添加4个计时器"),
            imageContent(R.drawable.cooldown_help_pic5),
            headContent("四、开启与重置"),
            textContent("游戏中直接点按计时器“▶”按钮即可开启计时，计时开始后出现蓝圈与倒计时数字，再次点按重置计时状态，计时只剩5S时，会出现红色透明闪烁"),
            imageContent(R.drawable.cooldown_help_pic6),
        )
    }
}
