/*
 * An overlay confirmation dialog that shows a message and a button label. The confirm button runs
 * confirmAction and the cancel button runs cancelAction, and each then dismisses the dialog. Both
 * actions start as CaptureHelper.emptyAction. confirmAction has a setter, while cancelAction can
 * only be replaced through its public field.
 */
package app.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sollelin.auxiliarytools.databinding.AuxDialogConfirmBinding;

import helper.CaptureHelper;

public class ConfirmDialog2 extends OverlayDialog {

    public AuxDialogConfirmBinding binding;
    public final String message;
    public final String buttonText;
    public Runnable confirmAction = CaptureHelper.emptyAction;
    public Runnable cancelAction = CaptureHelper.emptyAction;

    public ConfirmDialog2(WindowManager windowManager, String message, String buttonText) {
        super(windowManager);
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = AuxDialogConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view) {
        // binding is assigned in createContentView, which OverlayDialog.addView calls before
        // bindView, so it is set by the time this runs.
        binding.messageText.setText(message);
        binding.buttonText.setText(buttonText);
        binding.confirmButton.setOnClickListener(view1 -> onConfirmClick(view1));
        binding.cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
    }


    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    private void onCancelClick(View view) {
        cancelAction.run();
        dismiss();
    }

    /**
     * The action runs before dismiss, so the overlay is still attached while the action executes.
     * If the action throws, dismiss is skipped.
     */
    private void onConfirmClick(View view) {
        confirmAction.run();
        dismiss();
    }

}
