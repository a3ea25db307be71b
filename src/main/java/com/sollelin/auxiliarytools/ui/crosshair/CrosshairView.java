package com.sollelin.auxiliarytools.ui.crosshair;

import android.content.Context;
import android.view.Gravity;

import com.sollelin.auxiliarytools.databinding.ViewCrosshairBinding;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import com.melmeto.acc.common.utils.util.UIUtils;

import helper.CaptureHelper;

/** The crosshair itself: an image centred on the screen that can be dragged to the game's aim. */
public class CrosshairView extends FloatNormalView {
    public final ViewCrosshairBinding binding;

    public CrosshairView(Context context) {
        super(context);
        binding = ViewCrosshairBinding.inflate(inflater, this, true);
        layoutParams.gravity = Gravity.CENTER;
        snapToEdge = false;
    }

    /** Scale 0..100 gives a side of 20dp to 80dp; alpha is a percent. */
    public void apply(int drawable, int color, int alpha, int scale) {
        binding.image.setImageResource(drawable);
        binding.image.setColorFilter(color);
        binding.image.setImageAlpha(alpha * 255 / 100);
        int side = UIUtils.dp2px(20f + 60f * scale / 100f);
        layoutParams.width = side;
        layoutParams.height = side;
        binding.image.getLayoutParams().width = side;
        binding.image.getLayoutParams().height = side;
        binding.image.requestLayout();
        CaptureHelper.updateViewLayout(windowManager, this, layoutParams);
    }
}
