/*
 * Floating, draggable strip of four countdown slots that receives updates from CooldownStorage
 * while attached. Each update goes to showTimers, which gives slot i the i-th config and hides the
 * slots past the end of the list. The last config list is kept, so the slots can be refilled when
 * the view becomes visible again. Other code cancels slots by index through refreshTimers, or all
 * of them through refreshAllTimers.
 */
package com.sollelin.auxiliarytools.ui.cooldown;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.melmeto.acc.common.utils.util.UIUtils;

import com.sollelin.auxiliarytools.databinding.ViewCooldownBinding;
import com.sollelin.auxiliarytools.ui.FloatNormalView;
import com.sollelin.auxiliarytools.ui.cooldown.item.CooldownTimeView;

import app.cooldown.CooldownStorage;

import model.CooldownInfo;

import helper.CaptureHelper;

import java.util.ArrayList;
import java.util.List;

public class CooldownView extends FloatNormalView {
    public final ViewCooldownBinding binding;

    public CooldownView(Context context) {
        super(context);
        binding = ViewCooldownBinding.inflate(inflater, this, true);

        // 添加计时器view到列表中，倒计时固定为四个，未启动的cooldown设置为隐藏即可
        timeList.add(binding.cooldown1);
        timeList.add(binding.cooldown2);
        timeList.add(binding.cooldown3);
        timeList.add(binding.cooldown4);

        draggable = true;
        snapToEdge = false;
    }

    public void refreshAllTimers() {
        for (CooldownTimeView cooldownTimeView : timeList)
            cooldownTimeView.cancelTimer();
    }

    public void refreshTimers(List<Integer> list) {
        for (Integer i : list) {
            // Indices outside 0..3 are skipped, so an index list longer than the four slots cannot
            // throw.
            if(i < 0 || i >= timeList.size())
                continue;
            CooldownTimeView timeView = timeList.get(i);
            timeView.cancelTimer();
        }
    }

    /**
     * Held in one field so that removeListener gets the same instance that addListener got.
     */
    public final Consumer<List<CooldownInfo>> listener = this::showTimers;

    public final List<CooldownTimeView> timeList = new ArrayList<>(4);

    public boolean shown;

    public List<CooldownInfo> configs;

    public final void showTimers(List<CooldownInfo> list) {
        configs = list;
        for (int i = 0; i < timeList.size(); i++) {
            CooldownTimeView ctv = timeList.get(i);
            // For example, two configs show slots 0 and 1 and make slots 2 and 3 INVISIBLE.
            // INVISIBLE slots keep their layout space.
            boolean show = i < list.size();
            ctv.setVisibility(show ? VISIBLE : INVISIBLE);
            ctv.requestLayout();
            if (show)
                ctv.setConfig(list.get(i));
        }
        // The width is reset to wrap content and pushed to the window manager, so the window
        // follows the slot sizes.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        CaptureHelper.updateViewLayout(FloatNormalView.windowManager, this, layoutParams);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing shown makes the next visible state place the strip at the top centre again.
        shown = false;
        CooldownStorage.removeListener(listener);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            // shown limits the top-centre placement to once per attach: y is 8dp, and x centres by
            // measured width, so a 1080-pixel screen and a 400-pixel strip give x = 340. Later
            // shows keep any dragged position.
            if(!shown) {
                layoutParams.y = UIUtils.dp2px(8f);
                layoutParams.x = (screenWidth - getMeasuredWidth())/2;
                shown = true;
            }
            showTimers(configs);
        } else {
            // Hiding only makes each slot INVISIBLE. The configs are kept for the next show.
            for (CooldownTimeView cooldownTimeView : timeList) {
                cooldownTimeView.setVisibility(INVISIBLE);
                cooldownTimeView.requestLayout();
            }
        }
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        CaptureHelper.updateViewLayout(FloatNormalView.windowManager, this, layoutParams);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        CooldownStorage.addListener(listener);
    }

}
