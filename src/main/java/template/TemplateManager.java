package template;

import android.content.Context;

import com.sollelin.auxiliarytools.ui.clicks.ClicksManager;
import com.sollelin.auxiliarytools.ui.clicks.view.GestureView;
import com.sollelin.auxiliarytools.ui.clicks.view.LongPressGestureView;
import com.sollelin.auxiliarytools.ui.clicks.view.MoveGestureSubView;
import com.sollelin.auxiliarytools.ui.clicks.view.MoveGestureView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import auxiliary.SingleItemList;
import floating.FloatingWindow;
import floating.ToggleHelper;
import helper.CaptureHelper;
import menu.TextItem;
import model.ClickConfig;
import model.ClickTemplate;

/**
 * The click-template overlay: it opens templates in the store and shows one marker per action of
 * each opened template. A marker moved by the user writes its new place back to the template, and
 * hiding saves the templates to their file.
 */
public class TemplateManager implements FloatingWindow {
    public final Context context;
    public final ClicksManager clicksManager;
    /** The markers shown, by template id. */
    public final Map<Integer, List<GestureView>> markers = new LinkedHashMap<>();

    public TemplateManager(Context context, ClicksManager clicksManager) {
        this.context = context;
        this.clicksManager = clicksManager;
    }

    /**
     * Worker thread only. Adds the template (its JSON holds type and name) and opens it; when its
     * type is stored already and allowSameType is false, the stored one is opened instead. Null
     * opens nothing new.
     */
    public void showTemplate(String json, boolean allowSameType) {
        JSONObject template = ClicksManager.parseJsonObject(json);
        if (template == null) {
            return;
        }
        int id = clicksManager.addTemplate(json, allowSameType);
        if (id == -1) {
            ClickTemplate stored = clicksManager.getFirstTemplateOfType(template.optInt("type", -1000));
            if (stored == null) {
                return;
            }
            id = stored.id;
        }
        clicksManager.markOpened(id);
    }

    @Override
    public List getMenuItems() {
        return SingleItemList.listOf(new TextItem("用于配置你的连点模板"));
    }

    @Override
    public boolean canShow(Context context) {
        return ToggleHelper.canShow(this, context);
    }

    /** Shows the markers of every opened template not shown yet. */
    @Override
    public void show() {
        CaptureHelper.checkMainThread();
        for (Object id : clicksManager.getOpenedIds()) {
            ClickTemplate template = clicksManager.getTemplate((Integer) id);
            if (template == null || markers.containsKey(template.id)) {
                continue;
            }
            List<GestureView> views = new ArrayList<>();
            for (ClickConfig.ActionData action : template.config.actions) {
                GestureView view = createMarker(action);
                view.setActionData(action);
                view.onChangedListener = () -> storePositions(template.id);
                view.attach();
                views.add(view);
            }
            markers.put(template.id, views);
        }
    }

    private GestureView createMarker(ClickConfig.ActionData action) {
        if (action instanceof ClickConfig.LongPress) {
            return new LongPressGestureView(context, action.index);
        } else if (action instanceof ClickConfig.Move) {
            return new MoveGestureView(context, action.index);
        }
        return new MoveGestureSubView(context, action.index);
    }

    /** Writes the markers' places into the template in the store. */
    public void storePositions(int id) {
        ClickTemplate template = clicksManager.getTemplate(id);
        List<GestureView> views = markers.get(id);
        if (template == null || views == null) {
            return;
        }
        List<ClickConfig.ActionData> actions = new ArrayList<>();
        for (GestureView view : views) {
            actions.add(view.getActionData());
        }
        clicksManager.updateTemplate(id, template.name, new ClickConfig(template.config.loopCount, actions));
    }

    @Override
    public boolean isShowing() {
        return canShow(context) && !markers.isEmpty();
    }

    /** Keeps the markers' places, closes the opened templates and saves them on a worker thread. */
    @Override
    public void hide() {
        for (Map.Entry<Integer, List<GestureView>> entry : markers.entrySet()) {
            storePositions(entry.getKey());
            for (GestureView view : entry.getValue()) {
                view.release();
            }
        }
        markers.clear();
        clicksManager.clearOpened();
        new Thread(clicksManager::saveTemplates).start();
    }

    @Override
    public void toggle() {
        ToggleHelper.toggle(this);
    }
}
