/*
 * An overlay dialog that reads a click interval in milliseconds and reports it to a
 * ClickHandlerEditView.Listener together with a type code from 0 to 3, chosen by the button
 * pressed. Each type button validates the input through readInterval. Only a value of 50 or more
 * reaches the listener and closes the dialog; otherwise readInterval shows a toast and the dialog
 * stays open. The default listener is onListenerChanged, which has an empty body, so setListener
 * must be called before results are used.
 */
package app.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.databinding.DialogClickTypeBinding;
import com.sollelin.auxiliarytools.ui.clicks.view.ClickHandlerEditView;

import privacy.AppContext;

public class IntervalDialog extends OverlayDialog {

    public DialogClickTypeBinding binding;
    public ClickHandlerEditView.Listener listener = (type, interval) -> onListenerChanged(type, interval);

    public IntervalDialog(WindowManager windowManager) {
        super(windowManager);
        // The base flags make the window not focusable, so clearing that flag is what lets the
        // interval field get focus and keyboard input.
        this.layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // This inflates with the AppContext context, not the inflater handed in by addView.
        binding =
            DialogClickTypeBinding.inflate(LayoutInflater.from(AppContext.getContext()), container, false);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view) {
        binding.cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
        binding.typeZeroButton.setOnClickListener(view1 -> onTypeZeroClick(view1));
        // The button-to-code mapping follows the button names: typeTwoButton sends 2 and
        // typeOneButton sends 1, whatever order the click listeners are set in.
        binding.typeTwoButton.setOnClickListener(view1 -> onTypeTwoClick(view1));
        binding.typeOneButton.setOnClickListener(view1 -> onTypeOneClick(view1));
        binding.typeThreeButton.setOnClickListener(view1 -> onTypeThreeClick(view1));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onTypeZeroClick(View view) {
        int readInterval = readInterval();
        // readInterval returns -1 for every invalid input, so this check keeps the dialog open and
        // the listener uncalled after a toast.
        if (readInterval > 0) {
            listener.onTypeSelected(0, readInterval);
            dismiss();
        }
    }

    private void onTypeTwoClick(View view) {
        int readInterval = readInterval();
        if (readInterval > 0) {
            listener.onTypeSelected(2, readInterval);
            dismiss();
        }
    }

    private void onTypeOneClick(View view) {
        int readInterval = readInterval();
        if (readInterval > 0) {
            listener.onTypeSelected(1, readInterval);
            dismiss();
        }
    }

    private void onTypeThreeClick(View view) {
        int readInterval = readInterval();
        if (readInterval > 0) {
            listener.onTypeSelected(3, readInterval);
            dismiss();
        }
    }

    /**
     * The text is trimmed and then parsed. "  120 " gives 120. "30" shows the minimum-interval
     * toast and returns -1. "abc", an empty field, or "99999999999" (beyond int) throws
     * NumberFormatException, which shows the not-a-number toast and returns -1.
     */
    public final int readInterval() {
        String txt = binding.intervalInput.getText().toString().trim();
        try {
            int result = Integer.parseInt(txt);
            if (result < 50) {
                ToastUtils.showShort("最小时间间隔不能低于50ms");
                return -1;
            }
            return result;
        } catch (Exception ignore) {
            ToastUtils.showShort("输入文本不是一个合法的数字");
            return -1;
        }
    }

    public static void onListenerChanged(int type, int interval) {
    }

    public void setListener(ClickHandlerEditView.Listener listener) {
        this.listener = listener;
    }
}
