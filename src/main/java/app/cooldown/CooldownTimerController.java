/*
 * Drives the cooldown floating window. On the first show on the main thread it creates a
 * CooldownHandler control panel and a CooldownView timer display. The panel's show switch opens
 * and closes the timer view, and a cancel callback makes the view refresh its timers with the list
 * it was given. hide closes both windows and unchecks the switch. The storage helpers forward to
 * CooldownStorage.setActive, which must run on a worker thread.
 */
package app.cooldown;

import android.content.Context;

import com.sollelin.auxiliarytools.ui.cooldown.CooldownHandler;
import com.sollelin.auxiliarytools.ui.cooldown.CooldownView;

import auxiliary.SingleItemList;

import menu.TextItem;

import floating.FloatingWindow;
import floating.ToggleHelper;

import java.util.List;

import helper.CaptureHelper;

public class CooldownTimerController implements FloatingWindow {
    public final Context context;
    public CooldownHandler handler;
    public CooldownView view;

    /**
     * Guards the lazy creation in initHandlers; handler and view stay null until the first show.
     */
    public boolean initialized = false;

    public CooldownTimerController(Context context) {
        this.context = context;
    }

    public final void initHandlers() {
        CaptureHelper.checkMainThread();
        initialized = true;
        handler = new CooldownHandler(this.context);
        view = new CooldownView(this.context);
        handler.setOnShowTimerClickListener(this::onShowTimerToggled);
        handler.setOnCancelCooldownTimerListener(this::onCancelCooldown);
    }

    private void onShowTimerToggled(boolean checked) {
        if (checked) {
            this.view.showWindow();
        } else {
            this.view.hideWindow();
        }
    }

    private void onCancelCooldown(List items) {
        this.view.refreshTimers(items);
    }


    @Override
    public List getMenuItems() {
        return SingleItemList.listOf(new TextItem("用于配置你的计时器"));
    }


    @Override
    public boolean canShow(Context context) {
        return ToggleHelper.canShow(this, context);
    }


    @Override
    public boolean isShowing() {
        // Counts as showing only if toggling is allowed in this context and the panel is attached
        // to a window.
        return canShow(context) && isAttached();
    }


    public boolean isAttached() {
        // The panel is attached when it has a parent view.
        return handler != null && handler.getParent() != null;
    }


    @Override
    public void show() {
        CaptureHelper.checkMainThread();
        if (!initialized) {
            initHandlers();
        }
        handler.showWindow();
    }


    @Override
    public void hide() {
        // Before the first show there are no windows to hide.
        if (!initialized) return;
        this.view.hideWindow();
        handler.hideWindow();
        // Unchecks the switch so that it matches the timer view that was just hidden.
        handler.setSwitchShowChecked(false);
        this.view.refreshAllTimers();
    }


    @Override
    public void toggle() {
        ToggleHelper.toggle(this);
    }


    public void resetStorage() {
        CooldownStorage.setActive(null, null);
    }


    public void saveCooldown(String buffId, int cTime) {
        // The countdown time becomes part of the file name and the buff id becomes the file
        // content; for example, 30 gives the template "game_30".
        CooldownStorage.setActive("game_" + cTime, buffId);
    }
}
