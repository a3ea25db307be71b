/*
 * An overlay dialog for entering a name, prefilled with defaultName. Confirm trims the text, cuts
 * it to at most 6 chars, hands it to nameConsumer and dismisses. Cancel only dismisses. Like the
 * other input dialogs, the constructor clears FLAG_NOT_FOCUSABLE so the text field can take
 * keyboard input.
 */
package app.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.sollelin.auxiliarytools.databinding.DialogSetNameBinding;

import privacy.AppContext;

public class NameInputDialog extends OverlayDialog {

    public DialogSetNameBinding binding;
    public final String defaultName;
    /**
     * The default consumer calls ignoreName, which has an empty body, so a name is dropped until
     * setNameListener is called.
     */
    public Consumer<String> nameConsumer = name -> ignoreName(name);

    public NameInputDialog(WindowManager windowManager, String defaultName) {
        super(windowManager);
        this.layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.defaultName = defaultName;
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding =
            DialogSetNameBinding.inflate(LayoutInflater.from(AppContext.getContext()), container, false);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view) {
        // String.valueOf turns a null defaultName into the text "null", not an empty field.
        binding.nameInput.setText(String.valueOf(defaultName));
        binding.cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
        binding.confirmButton.setOnClickListener(view1 -> onConfirmClick(view1));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        String msg = binding.nameInput.getText().toString().trim();
        // Input is cut rather than rejected: " abcdefgh " becomes "abcdefgh" and then "abcdef".
        // The cut counts UTF-16 chars, and an empty name is passed on as an empty string.
        if (msg.length() > 6) {
            msg = msg.substring(0, 6);
        }
        nameConsumer.accept(msg);
        dismiss();
    }

    public static void ignoreName(String name) {
    }

    public void setNameListener(Consumer<String> nameConsumer) {
        this.nameConsumer = nameConsumer;
    }
}
