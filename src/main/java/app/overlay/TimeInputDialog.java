/*
 * An overlay dialog that asks for an action interval in milliseconds, prefilled with defaultTime.
 * Confirm passes a value of 20 or more to timeConsumer and dismisses. Invalid input shows a toast
 * through CaptureHelper and leaves the dialog open, and cancel only dismisses. The constructor
 * clears FLAG_NOT_FOCUSABLE so the time field can take keyboard input.
 */
package app.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.sollelin.auxiliarytools.databinding.DialogSetTimeBinding;

import privacy.AppContext;
import helper.CaptureHelper;

public class TimeInputDialog extends OverlayDialog {

    public DialogSetTimeBinding binding;
    public final int defaultTime;
    /**
     * The default consumer calls ignoreTime, which has an empty body, so a value is dropped until
     * setTimeListener is called.
     */
    public Consumer<Integer> timeConsumer = name -> ignoreTime(name);

    public TimeInputDialog(WindowManager windowManager, int defaultTime) {
        super(windowManager);
        this.layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.defaultTime = defaultTime;
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = DialogSetTimeBinding.inflate(LayoutInflater.from(AppContext.getContext()), container, false);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view) {
        binding.timeInput.setText(String.valueOf(defaultTime));
        binding.cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
        binding.confirmButton.setOnClickListener(view1 -> onConfirmClick(view1));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        int result = readTime();
        // readTime returns -1 for every rejected input, so this check keeps both the consumer and
        // dismiss from running.
        if (result > 0) {
            timeConsumer.accept(result);
            dismiss();
        }
    }

    /**
     * " 100 " gives 100. "15" shows a toast that quotes 15 and returns -1. "2147483648" overflows
     * int, so parseInt throws and the not-a-number toast is shown instead.
     */
    public final int readTime() {
        String msg = binding.timeInput.getText().toString().trim();
        try {
            int result = Integer.parseInt(msg);
            if (result < 20) {
                CaptureHelper.showToast("最低支持动作间隔为20毫秒, 当前输入:" + result + "毫秒");
                return -1;
            }
            return result;
        } catch (Exception ignore) {
            CaptureHelper.showToast("输入文本不是一个合法的数字");
            return -1;
        }
    }

    public static void ignoreTime(Integer name) {
    }

    public void setTimeListener(Consumer<Integer> timeConsumer) {
        this.timeConsumer = timeConsumer;
    }
}
