/*
 * Dialog with an open/close radio pair that selects the button matching checked each time it is
 * shown; isOpen reads the current choice.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.bytedance.tools.R;

/*
 * 带有开关的弹窗
 *
 * */
public class SwitchDialog extends CommonDialog {
    /**
     * Applied again on every show, so a choice made by the user doesn't change this field.
     */
    public boolean checked = false;

    public RadioGroup radioGroup;

    public SwitchDialog( Context context) {
        super(context, R.layout.dialog_content_radio_switch_layout);
    }

    private void findRadioGroup() {
        radioGroup = findViewById(R.id.radio_group);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOpen() {
        // Returns false until onCreate has found the radio group.
        return radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.open;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findRadioGroup();
    }

    @Override
    public void show() {
        super.show();
        if (radioGroup != null) {
            if (checked) {
                radioGroup.check(R.id.open);
            } else {
                radioGroup.check(R.id.close);
            }
        }
    }

}
