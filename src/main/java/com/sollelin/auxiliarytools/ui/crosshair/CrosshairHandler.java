/*
 * Wires the crosshair panel's controls to a CrosshairManager. The style images pass 0 to 3, the
 * colour group passes the checked button's place among six ids, and the seek bars pass their
 * progress as alpha or scale. showSettings goes the other way and copies the manager's colour,
 * alpha and scale onto the controls, which fires the same listeners. A state change shows either
 * the content or the open button, allows dragging only when the panel isn't open, and makes the
 * window focusable only while it is open.
 */
package com.sollelin.auxiliarytools.ui.crosshair;

import android.content.Context;
import android.widget.SeekBar;

import java.util.Arrays;
import java.util.List;

import com.sollelin.auxiliarytools.databinding.ViewCrosshairHandlerBinding;
import com.sollelin.auxiliarytools.ui.HandlerNormalView;
import com.sollelin.auxiliarytools.ui.HandlerState;

/**
 * The crosshair's panel: four styles, six colours, alpha and size bars, reset, and close-and-save.
 * Folded it is a button at the screen edge.
 */
public class CrosshairHandler extends HandlerNormalView {
    public final ViewCrosshairHandlerBinding binding;
    public final CrosshairManager manager;

    public CrosshairHandler(Context context, CrosshairManager manager) {
        super(context);
        this.manager = manager;
        binding = ViewCrosshairHandlerBinding.inflate(inflater, this, true);

        binding.btOpen.setOnClickListener(v -> setCurrentState(HandlerState.Open));
        binding.btFold.setOnClickListener(v -> setCurrentState(HandlerState.Fold));
        binding.btReset.setOnClickListener(v -> manager.reset());
        binding.btCloseAndSave.setOnClickListener(v -> {
            manager.save();
            setCurrentState(HandlerState.Fold);
        });
        binding.ivCrosshair1.setOnClickListener(v -> manager.setStyle(0));
        binding.ivCrosshair2.setOnClickListener(v -> manager.setStyle(1));
        binding.ivCrosshair3.setOnClickListener(v -> manager.setStyle(2));
        binding.ivCrosshair4.setOnClickListener(v -> manager.setStyle(3));
        binding.rgColor.setOnCheckedChangeListener((group, checkedId) -> {
            // The position in the fixed list is the colour number, so checking rbBlue gives 3. An
            // unknown id, or -1 from a cleared group, gives -1 and is ignored.
            int color = colorButtonIds().indexOf(checkedId);
            if (color >= 0) {
                manager.setColor(color);
            }
        });
        binding.seekAlpha.setOnSeekBarChangeListener(new SeekListener(true));
        binding.seekScale.setOnSeekBarChangeListener(new SeekListener(false));
        // The panel starts folded, so the constructor leaves the window draggable and not
        // focusable.
        setCurrentState(HandlerState.Fold);
    }

    /** Puts the manager's current settings on the controls. */
    public void showSettings() {
        // manager.color indexes the same six-id list, so it has to be 0 to 5 or get throws.
        binding.rgColor.check(colorButtonIds().get(manager.color));
        binding.seekAlpha.setProgress(manager.alpha);
        binding.seekScale.setProgress(manager.scale);
    }

    private List<Integer> colorButtonIds() {
        return Arrays.asList(binding.rbRed.getId(), binding.rbYellow.getId(), binding.rbGreen.getId(),
                binding.rbBlue.getId(), binding.rbDarkBlue.getId(), binding.rbPurple.getId());
    }

    @Override
    public void onStateChanged(HandlerState state) {
        super.onStateChanged(state);
        boolean open = state == HandlerState.Open;
        // Dragging is off while the panel is open, so moves on its content are not taken for
        // window drags.
        draggable = !open;
        binding.handlerContent.setVisibility(open ? VISIBLE : GONE);
        binding.btOpen.setVisibility(open ? GONE : VISIBLE);
        setExpanded(open);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching always sets the state back to Fold, so the panel starts folded the next time
        // it is attached.
        setCurrentState(HandlerState.Fold);
    }

    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        private final boolean alpha;

        SeekListener(boolean alpha) {
            this.alpha = alpha;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is not checked, so changes made by showSettings are written back to the
            // manager the same way user changes are.
            if (alpha) {
                manager.setAlpha(progress);
            } else {
                manager.setScale(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
