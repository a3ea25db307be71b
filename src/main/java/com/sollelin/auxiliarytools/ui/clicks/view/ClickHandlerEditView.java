package com.sollelin.auxiliarytools.ui.clicks.view;

/** The click-template edit panel; the interval dialog reports the picked action type to it. */
public final class ClickHandlerEditView {

    private ClickHandlerEditView() {
    }

    /** Told the action type (0 to 3) and the interval in milliseconds the user picked. */
    public interface Listener {
        void onTypeSelected(int type, int interval);
    }
}
