package com.sollelin.auxiliarytools.ui.cooldown.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sollelin.auxiliarytools.databinding.ViewCooldownTimeBinding;
import com.sollelin.auxiliarytools.utils.Timer;

import model.CooldownInfo;

/**
 * One tile of the cooldown row. A tap starts (or restarts) the countdown of its timer's seconds;
 * the tile shows the seconds left, and the full length again once it ends or is cancelled.
 */
public class CooldownTimeView extends FrameLayout {
    public final ViewCooldownTimeBinding binding;
    public CooldownInfo config;

    public final Timer timer = new Timer() {
        @Override
        public void onTick2(long millisUntilFinished) {
            showRunning(millisUntilFinished);
        }

        @Override
        public void onFinished() {
            showIdle();
        }

        @Override
        public void onCancelled() {
            showIdle();
        }

        @Override
        public void onDurationSet(long durationMillis) {
            showIdle();
        }
    };

    public CooldownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCooldownTimeBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(v -> timer.start());
    }

    /** A new length stops a running countdown; the same length keeps it running. */
    public void setConfig(CooldownInfo info) {
        config = info;
        binding.name.setText(info.name);
        timer.setDuration(info.seconds * 1000L);
    }

    public void cancelTimer() {
        timer.cancel();
    }

    private void showRunning(long millisLeft) {
        binding.ivPlay.setVisibility(GONE);
        binding.tvTime.setText(String.valueOf((millisLeft + 999) / 1000));
    }

    private void showIdle() {
        binding.ivPlay.setVisibility(VISIBLE);
        binding.tvTime.setText(config == null ? "" : String.valueOf(config.seconds));
    }
}
