/*
 * Builds the translate tool's two floating windows when TranslateManager creates its overlay. The
 * button's click asks TranslateManager's singleton to read and translate the screen. showResult
 * puts the text into the panel and shows it. The panel does not snap to an edge and hides itself
 * on a tap, and hide closes both windows.
 */
package translate;

import android.content.Context;
import android.widget.TextView;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

/**
 * The translate tool over the game: a floating button that translates the screen, and a panel
 * with the last translation that a tap closes.
 */
public class TranslateOverlay {
    public final FloatNormalView button;
    public final FloatNormalView panel;
    public final TextView text;

    public TranslateOverlay(Context context) {
        button = new FloatNormalView(context);
        button.inflater.inflate(R.layout.view_translate_button, button, true);
        // The singleton is looked up at click time, not here, so TranslateManager.init must have
        // finished before the first tap.
        button.findViewById(R.id.bt_translate).setOnClickListener(v -> TranslateManager.getInstance().translateScreen());
        panel = new FloatNormalView(context);
        panel.snapToEdge = false;
        panel.inflater.inflate(R.layout.view_translate_text, panel, true);
        text = panel.findViewById(R.id.tv_text);
        panel.setOnClickListener(v -> panel.hideWindow());
    }

    public void show() {
        button.showWindow();
    }

    public boolean isShowing() {
        // The overlay counts as showing while the button is attached to a parent, whatever the
        // panel's state.
        return button.getParent() != null;
    }

    public void hide() {
        panel.hideWindow();
        button.hideWindow();
    }

    public void showResult(String result) {
        text.setText(result);
        panel.showWindow();
    }
}
