package bindingadapter;

import android.view.View;

/**
 * Visibility helpers the bindings call: a view is shown when the flag is true and gone otherwise.
 */
public final class ViewAdapters {
    private ViewAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setShown(View view, boolean shown) {
        setVisible(view, shown);
    }
}
