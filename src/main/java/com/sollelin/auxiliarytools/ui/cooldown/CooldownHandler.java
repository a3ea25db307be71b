/*
 * Expandable floating panel for editing cooldown timers: a list of entries plus a name field and
 * minute/second wheels for the selected entry. Selecting or adding an entry fills the editor.
 * Saving writes the wheels' total seconds into CooldownStorage at the selected position, clears
 * the selection, reports that position to the cancel listener and saves storage on a new thread.
 * While attached, the panel observes CooldownStorage. Its state decides whether it can be dragged,
 * which buttons show and how tall the root is: Fold or Close versus any other state.
 */
package com.sollelin.auxiliarytools.ui.cooldown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.melmeto.acc.common.utils.util.UIUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.adapter.CooldownAdapter;
import com.sollelin.auxiliarytools.databinding.ViewCooldownHandlerBinding;
import com.sollelin.auxiliarytools.ui.HandlerNormalView;
import com.sollelin.auxiliarytools.ui.HandlerState;

import com.zyyoona7.wheel.adapter.ArrayWheelAdapter;

import app.cooldown.CooldownStorage;

import model.CooldownInfo;

import helper.CaptureHelper;

import listener.OnShowTimerClickListener;

import java.util.ArrayList;
import java.util.List;

public class CooldownHandler extends HandlerNormalView {
    public final ViewCooldownHandlerBinding binding;
    public final CooldownAdapter adapter = new CooldownAdapter();
    public Consumer<List<Integer>> cancelListener;
    public OnShowTimerClickListener showTimerListener;

    /**
     * Held in one field so that removeListener in onDetach gets the same instance that addListener
     * got in onAttach. A fresh method reference would be a different object.
     */
    public final Consumer<List<CooldownInfo>> cooldownObserver = this::onCooldownsUpdated;

    public CooldownHandler(Context context) {
        super(context);
        // Both listeners start as no-ops, so the click handlers can call them before anything is
        // registered.
        showTimerListener = OnShowTimerClickListener.EMPTY;
        cancelListener = list -> {};
        snapToEdge = false;
        autoFold = false;
        binding = ViewCooldownHandlerBinding.inflate(LayoutInflater.from(context), this, true);

        binding.tvReset.setOnClickListener(this::onCancelAllClicked);
        binding.switchShowCooldown.setOnClickListener(this::onShowTimerToggled);
        binding.btOpen.setOnClickListener(this::onAddClicked);
        binding.handlerEnd.setOnClickListener(this::onFoldClicked);
        binding.handlerStart.setOnClickListener(this::onCloseClicked);

        binding.rvCooldownList.setAdapter(adapter);
        adapter.setOnAddClickListener(this::addUnnamedTimer);
        adapter.setOnItemClickListener(this::updateCurrentTimer);
        // The initial items are two entries of 0 and 10 seconds plus a trailing CooldownInfo(true)
        // entry. They stay until the storage observer replaces them.
        List<CooldownInfo> list1 = new ArrayList<>();
        for(int i = 0;i<2;i++)
            list1.add(new CooldownInfo(i*10,"测试"));

        list1.add(new CooldownInfo(true));
        adapter.setItems(list1);

        List<String> sMinuteValues = new ArrayList<>(10);
        List<String> sSecondValue = new ArrayList<>(60);
        // The minute wheel offers 0–9 and the second wheel 00–59, so each wheel position equals
        // its value. saveTimer and showTimerInfo rely on this.
        for (int i = 0; i < 10; i++) {
            sMinuteValues.add(String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) {
            sSecondValue.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        binding.minute.setAdapter(new ArrayWheelAdapter<>(sMinuteValues));
        binding.second.setAdapter(new ArrayWheelAdapter<>(sSecondValue));
        binding.save.setOnClickListener(this::onConfirmClicked);
        binding.delete.setOnClickListener(this::onDiscardClicked);
        // The panel starts folded with the editor hidden. onStateChanged then sets the drag mode
        // and the root height.
        setCurrentState(HandlerState.Fold);
        updateCurrentTimer(null);
    }

    private void onCancelAllClicked(View v) {
        // Storage is reloaded and the editor closed before a cancel is sent for every list
        // position.
        CooldownStorage.reload();
        updateCurrentTimer(null);
        cancelAllTimers();
    }

    private void onShowTimerToggled(View v) {
        showTimerListener.onClick(binding.switchShowCooldown.isChecked());
    }

    private void onAddClicked(View v) {
        // Screen size is refreshed before the check. The panel opens only when isInGame is true;
        // otherwise a short toast is shown.
        refreshScreenSize();
        if(isInGame())
            setCurrentState(HandlerState.Open);
        else ToastUtils.showShort("请在游戏内打开");
    }

    private void onFoldClicked(View v) {
        setCurrentState(HandlerState.Fold);
    }

    private void onCloseClicked(View v) {
        setCurrentState(HandlerState.Fold);
    }

    private void onConfirmClicked(View v) {
        saveTimer();
    }

    private void onDiscardClicked(View v) {
        discardSelected();
    }

    @Override
    public void onStateChanged(HandlerState state) {
        super.onStateChanged(state);
        // Dragging is allowed only in Close or Fold. In any other state the content is shown and
        // the panel stays in place.
        draggable = state == HandlerState.Close || state == HandlerState.Fold;
        binding.handlerContent.setVisibility(draggable ? GONE : VISIBLE);
        if (draggable) {
            binding.btOpen.setVisibility(VISIBLE);
            binding.handlerStart.setVisibility(GONE);
            binding.handlerEnd.setVisibility(GONE);
        } else {
            binding.btOpen.setVisibility(GONE);
            // When the panel is open, the locked flag picks the button: handlerEnd when locked,
            // handlerStart otherwise.
            binding.handlerStart.setVisibility(locked ? GONE : VISIBLE);
            binding.handlerEnd.setVisibility(locked ? VISIBLE : GONE);
        }
        updateLayoutSize();
        setExpanded(!draggable);
    }

    public final void addUnnamedTimer() {
        CooldownInfo newTimer = CooldownStorage.addItem(new CooldownInfo(0,"未命名"));
        updateCurrentTimer(newTimer);
        adapter.setSelected(newTimer);
    }

    public final void showTimerInfo(CooldownInfo timer) {
        binding.etName.setText(timer.name);
        // Splits the total seconds into wheel positions; for example, 75 seconds gives minute 1
        // and second 15.
        int seconds = timer.seconds;
        binding.minute.setSelectedPosition(seconds / 60,false);
        binding.second.setSelectedPosition(seconds % 60,false);
    }

    public final void cancelAllTimers() {
        // Sends one index per adapter item; for example, three items send [0, 1, 2].
        int loopCount = adapter.getItemCount();
        List<Integer> all = new ArrayList<>(loopCount);
        for (int i = 0;i<loopCount;i++)
            all.add(i);
        cancelListener.accept(all);
    }

    public final void cancelTimer(int index) {
        List<Integer> list = new ArrayList<>(1);
        list.add(index);
        cancelListener.accept(list);
    }

    public final void discardSelected() {
        // The adapter's selected list position is used directly as the storage position.
        CooldownStorage.removeItem(adapter.getSelectedPosition());
        adapter.setSelected(null);
        updateCurrentTimer(null);
    }

    public final void updateCurrentTimer(CooldownInfo timer) {
        if (timer == null)
            hideTimerPanel();
        else {
            showTimerPanel();
            showTimerInfo(timer);
        }
    }

    public final void hideTimerPanel() {
        binding.etName.setVisibility(GONE);
        binding.tvCooldownTips.setVisibility(GONE);
        binding.llCooldownTimeWheel.setVisibility(GONE);
        binding.llSaveAndDelete.setVisibility(GONE);
        updateLayoutSize();
    }

    public final void onCooldownsUpdated(List<CooldownInfo> list) {
        // With four or more items the list is shown as it is. Fewer items get a CooldownInfo(true)
        // entry appended, so 2 stored timers show 3 rows.
        if(list.size() >= 4)
            adapter.setItems(list);
        else {
            List<CooldownInfo> list1 = new ArrayList<>(list);
            list1.add(new CooldownInfo(true));
            adapter.setItems(list1);
        }
    }

    public final void saveTimer() {
        int adapterPosition = adapter.getSelectedPosition();
        String inputName = binding.etName.getText().toString().trim();
        int minuteIndex = binding.minute.getSelectedPosition();
        int secondIndex = binding.second.getSelectedPosition();

        // For example, minute position 2 and second position 5 give 125 seconds.
        int duration = minuteIndex * 60 + secondIndex;
        // The new entry is stored at the selected list position, and afterwards only that position
        // is sent to the cancel listener.
        CooldownStorage.replaceItem(adapterPosition,new CooldownInfo(duration,inputName));
        adapter.setSelected(null);
        updateCurrentTimer(null);
        cancelTimer(adapterPosition);

        // Saving runs on a new thread, so the click handler returns without waiting for it to
        // finish.
        new Thread(CooldownStorage::save).start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the content is visible, the height is at least the content's measured height.
        // Content that is GONE adds nothing.
        int needHeight = binding.handlerContent.getVisibility() == GONE? 0 : binding.handlerContent.getMeasuredHeight();
        if(getMeasuredHeight() < needHeight)
            setMeasuredDimension(getMeasuredWidth(),needHeight);
    }

    public final void updateLayoutSize() {
        boolean fold = currentState == HandlerState.Close
                || currentState == HandlerState.Fold;
        boolean panelVisible = binding.etName.getVisibility() == View.VISIBLE;
        if (fold) { // 折叠或者为关闭时修改为自适应高度
            CaptureHelper.setHeight(binding.getRoot(),ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // When open with the editor showing, the padding is removed and the root fills
            // screenHeight. When open without the editor, it gets 10dp padding and wrap height.
            if (panelVisible) { // 需要占满整个屏幕
                setVerticalPadding(0);
                CaptureHelper.setHeight(binding.getRoot(),screenHeight);
            } else {
                setVerticalPadding(UIUtils.dp2px(10f));
                CaptureHelper.setHeight(binding.getRoot(),ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public final void showTimerPanel() {
        binding.etName.setVisibility(VISIBLE);
        binding.tvCooldownTips.setVisibility(VISIBLE);
        binding.llCooldownTimeWheel.setVisibility(VISIBLE);
        binding.llSaveAndDelete.setVisibility(VISIBLE);
        updateLayoutSize();
    }

    public void setOnCancelCooldownTimerListener(Consumer<List<Integer>> listener) {
        this.cancelListener = listener;
    }

    public void setOnShowTimerClickListener(OnShowTimerClickListener onShowTimerClickListener) {
        this.showTimerListener = onShowTimerClickListener;
    }

    public void setSwitchShowChecked(boolean check) {
        binding.switchShowCooldown.setChecked(check);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Folding on detach means the next attach starts collapsed. Dropping the observer stops
        // storage updates from reaching a detached panel.
        setCurrentState(HandlerState.Fold);
        CooldownStorage.removeListener(cooldownObserver);
    }
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // If the panel becomes invisible while open, it folds.
        if(currentState == HandlerState.Open && !isVisible){
            setCurrentState(HandlerState.Fold);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        CooldownStorage.addListener(cooldownObserver);
    }

    @Override
    public void onLockStateChanged(boolean lock) {
        super.onLockStateChanged(lock);
        // Uses the same button rules as onStateChanged, but driven by the incoming lock value
        // instead of the field.
        boolean foldOrClose = currentState == HandlerState.Close || currentState == HandlerState.Fold;
        if (foldOrClose) {
            binding.btOpen.setVisibility(VISIBLE);
            binding.handlerStart.setVisibility(GONE);
            binding.handlerEnd.setVisibility(GONE);
        } else {
            binding.btOpen.setVisibility(GONE);
            binding.handlerStart.setVisibility(lock ? GONE : VISIBLE);
            binding.handlerEnd.setVisibility(lock ? VISIBLE : GONE);
        }
    }

}
