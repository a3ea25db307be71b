/*
 * Dialog that shows one labeled text field for each (label, value) pair and returns what was
 * entered as a single comma-joined string. setValues has to be called before the first show,
 * because the rows are added once, in onCreate, to the inflated content layout.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.tools.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 带有输入栏的弹窗
 *
 * */
public class InputDialog extends CommonDialog {

    public List<Pair<String, String>> values;
    /**
     * Holds the fields in row order; entries are added and never removed.
     */
    public List<TextView> inputViews = new ArrayList<TextView>();

    public InputDialog( Context context) {
        super(context, R.layout.dialog_content_value_edit_layout);
    }

    private void addInputRows() {
        if (null == values || values.isEmpty()) {
            return;
        }
        View view = getContentView();
        // Rows are added only when the content root is a LinearLayout; otherwise the dialog shows
        // no fields.
        if (view instanceof LinearLayout) {
            LinearLayout container = (LinearLayout) view;
            //采用遍历
            for (Pair<String, String> item : values) {
                View row = createInputRow(item.first, item.second);
                container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

    }

    public final View createInputRow(String label, String content) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_input, null);
        TextView titleTxt = view.findViewById(R.id.label);
        // Appends a colon to the label; for example, "Time" is shown as "Time:".
        titleTxt.setText(label + ":");
        EditText v = view.findViewById(R.id.value);
        // A null value shows as an empty field.
        v.setText(content == null ? "" : content);
        this.inputViews.add(v);
        return view;
    }

    public void setValues(List<Pair<String, String>> values) {
        this.values = values;
    }

    /*
     * 返回输入内容
     * */
    public String getInputValues() {
        // Trims each field, joins them with commas and drops the last comma, so " 5 " and "x" give
        // "5,x"; at least one row must exist.
        StringBuilder sb = new StringBuilder();
        for (TextView view : inputViews) {
            sb.append(view.getText() != null ? view.getText().toString().trim() : "");
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addInputRows();
    }

    @Override
    public void show() {
        super.show();
    }

}
