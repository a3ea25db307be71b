package floating;

import android.content.Context;

import java.util.List;

/** An auxiliary tool that shows itself as overlay windows over the game. */
public interface FloatingWindow {

    /** The rows that describe the tool in its menu. */
    List getMenuItems();

    /** Whether the app may draw over other apps, which every overlay needs. */
    boolean canShow(Context context);

    void show();

    boolean isShowing();

    void hide();

    void toggle();
}
