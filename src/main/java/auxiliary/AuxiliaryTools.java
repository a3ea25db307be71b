package auxiliary;

import android.content.Context;

import com.sollelin.auxiliarytools.ui.clicks.ClicksManager;
import com.sollelin.auxiliarytools.ui.crosshair.CrosshairManager;

import app.cooldown.CooldownTimerController;
import privacy.AppContext;
import template.TemplateManager;

/**
 * The one holder of the auxiliary tools, through which the app and the tools' own panels reach
 * each other. Made on first use with the app context.
 */
public class AuxiliaryTools {
    private static AuxiliaryTools instance;

    public final ClicksManager clicksManager;
    public final TemplateManager templateManager;
    public final SkillRangeManager skillRangeManager;
    public final CooldownTimerController cooldownManager;
    public final CrosshairManager crosshairManager;

    private AuxiliaryTools(Context context) {
        clicksManager = new ClicksManager();
        templateManager = new TemplateManager(context, clicksManager);
        skillRangeManager = new SkillRangeManager(context);
        cooldownManager = new CooldownTimerController(context);
        crosshairManager = new CrosshairManager(context);
    }

    public static synchronized AuxiliaryTools getInstance() {
        if (instance == null) {
            instance = new AuxiliaryTools(AppContext.get());
        }
        return instance;
    }
}
