/*
 * Stores skill-range templates as JSON files and drives the floating SkillRangeView and
 * SkillRangeHandlerView that edit and list them. loadTemplateData writes built-in templates into
 * template/ and saveTemplate writes the shown view into custom/, both under a root picked by
 * templateIndex. listNames merges the two folders, drops names on the deleted list kept in
 * SharedPreferences, and orders the rest by a saved order or by creation time. File reads and
 * writes share one lock, and refreshed name lists reach the handler view on the main thread.
 */
package auxiliary;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import utils.FileContent;
import utils.FileDirs;
import utils.StringCompare;

import privacy.AppContext;

import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.skillRange.OvalView;
import com.sollelin.auxiliarytools.ui.skillRange.SkillRangeHandlerView;
import com.sollelin.auxiliarytools.ui.skillRange.SkillRangeView;

import model.OvalData;
import model.SkillRangeData;

import menu.TextItem;

import floating.FloatingWindow;
import floating.ToggleHelper;

import helper.CaptureHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * templateIndex starts at -1, so files go under a folder named -1 until loadTemplateData sets it.
 * Read in parseOval's argument order, defaultSkillRange is index 0, width 0.5, height 0.36,
 * topDown 0.65, leftRight 0.5, color 0.
 */
public class SkillRangeManager implements FloatingWindow {
    /** 技能区域视图 */
    public final SkillRangeView skillRangeView;
    /** 技能区域选择切换视图 */
    public final SkillRangeHandlerView handlerView;
    /** 用于管理界面存储的 SharedPreferences */
    public final SharedPreferences prefs;

    /** 文件读写的锁 */
    public final Object lock = new Object();

    /** 技能辅助线颜色 */
    public static final int[] skillLineColors = {
        ContextCompat.getColor(AppContext.get(), R.color.skill_line_color_blue),
        ContextCompat.getColor(AppContext.get(), R.color.skill_line_color_red),
        ContextCompat.getColor(AppContext.get(), R.color.skill_line_color_orange),
        ContextCompat.getColor(AppContext.get(), R.color.skill_line_color_green),
        ContextCompat.getColor(AppContext.get(), R.color.skill_line_color_pink),
    };


    /** 默认区域配置 */
    public static final OvalData defaultSkillRange = new OvalData(0, 0.5, 0.36, 0.65, 0.5, 0);
    /** 默认模板 */
    public static final SkillRangeData defaultTemplate = new SkillRangeData(null, SingleItemList.listOf(defaultSkillRange));


    /** 当前模板编号，用于区分保存目录 */
    public int templateIndex = -1;

    /**
     * The skill_range preferences hold deleted names, the sort order and creation times; the first
     * list read runs on a new thread so construction doesn't wait on disk.
     */
    public SkillRangeManager(final Context context) {
        prefs = context.getSharedPreferences("skill_range", Context.MODE_PRIVATE);
        skillRangeView = new SkillRangeView(context);
        handlerView = new SkillRangeHandlerView(context, skillRangeView);

        // 在后台线程读取模板列表
        new Thread(() -> postRefresh()).start();
    }

    /**
     * Lists the folders on the calling thread, then hands the sorted names to
     * CaptureHelper.runOnMainThread.
     */
    private void postRefresh() {
        final List sortedNames = listNames();
        CaptureHelper.runOnMainThread(() -> applyListAfterSort(sortedNames));
    }

    private void applyListAfterSave(final List sortedNames) {
        setHandlerList(sortedNames);
    }

    /**
     * The name is set even when data.ovals is null; only a non-null list clears the current ovals
     * and adds one OvalView per entry at its index, copying position, size and color index.
     */
    public void applyTemplate(final SkillRangeData data) {
        skillRangeView.setName(data.name);

        if (data.ovals != null) {
            skillRangeView.clearOvals();
            for (final OvalData page: (List<OvalData>) data.ovals) {
                final OvalView ovalView = skillRangeView.addOval(page.index);
                ovalView.setTopDown(page.topDown);
                ovalView.setLeftRight(page.leftRight);
                ovalView.setWidth(page.width);
                ovalView.setHeight(page.height);
                ovalView.setColorIndex(page.colorIndex);
            }
        }
    }

    /**
     * A missing index or color becomes 0 and a missing double becomes NaN, as optDouble returns;
     * the keys match those ovalToJson writes, so saved files read back.
     */
    public static OvalData parseOval(final JSONObject skillPage) {
        return new OvalData(
            skillPage.optInt("index", 0),
            skillPage.optDouble("width"),
            skillPage.optDouble("height"),
            // 上下
            skillPage.optDouble("topDown"),
            // 左右
            skillPage.optDouble("leftRight"),
            skillPage.optInt("color")
        );
    }

    private void applyListAfterRemove(final List sortedNames) {
        setHandlerList(sortedNames);
    }

    private void applyListAfterLoad(final List sortedNames) {
        setHandlerList(sortedNames);
    }

    private void applyListAfterTemplate(final List sortedNames) {
        setHandlerList(sortedNames);
    }

    private void applyListAfterSort(final List sortedNames) {
        setHandlerList(sortedNames);
    }

    /**
     * Index -1 makes loadTemplateData store -1 and only refresh the list.
     */
    public void resetTemplate() {
        loadTemplateData(null, -1);
    }

    /** 模板保存的位置 */
    public final File templateDir() {
        // Created if absent on every call; each built-in template is one file named after it.
        final File ret = new File(rootDir(), "template");
        FileDirs.ensureDir(ret);
        return ret;
    }

    /** 自定义的模板保存位置 */
    public final File customDir() {
        final File ret = new File(rootDir(), "custom");
        FileDirs.ensureDir(ret);
        return ret;
    }

    /** 保存根目录 */
    public final File rootDir() {
        // Example: templateIndex 2 gives filesDir/aux/skill_range/v1/2, so each index keeps its
        // own template and custom folders, while the preferences are shared by all indexes.
        final File ret = new File(AppContext.get().getFilesDir(), "aux/skill_range/v1/" + templateIndex);
        FileDirs.ensureDir(ret);
        return ret;
    }

    /** 模板名列表 */
    public final List listNames() {
        // Both listings are taken under the lock so no locked write lands between them; a null
        // listing, as File.list returns on an I/O error, counts as empty.
        final String[] divider;
        final String[] single;
        synchronized (lock) {
            divider = templateDir().list();
            single = customDir().list();
        }

        final String[] dividerNames = divider != null ? divider : new String[0];
        final String[] singleNames = single != null ? single : new String[0];

        // The HashSet keeps a name found in both folders only once; setOf throws on a null or
        // repeated entry.
        final Set nameSet = new HashSet(dividerNames.length + singleNames.length);
        nameSet.addAll(UniqueSetFactory.setOf(dividerNames));
        nameSet.addAll(UniqueSetFactory.setOf(singleNames));

        // Removing deleted names here is what hides a built-in template after deleteTemplate or
        // renameTemplate, since its file stays on disk.
        nameSet.removeAll(getDeletedList());

        final List ret = new ArrayList(nameSet);
        final List names = getSortOrderList();
        Collections.sort(ret, (first, second) -> compareByOrder(names, (String) first, (String) second));

        return ret;
    }

    /** 读取某个名称的配置 */
    public SkillRangeData readTemplate(final String name) {
        // A custom file wins over a built-in one of the same name; when neither exists the result
        // is null.
        final File target;
        synchronized (lock) {
            final File single = new File(customDir(), name);
            final File divider = new File(templateDir(), name);
            target = single.exists() ? single : (divider.exists() ? divider : null);
        }
        if (target == null) {
            return null;
        }

        Log.d("SkillRange", "加载数据 " + target.getAbsolutePath());
        return readTemplateFile(target);
    }

    /** 读取某个名称的配置 */
    public SkillRangeData readBuiltInTemplate(final String name) {
        // Looks only in the built-in folder, skipping any custom file of that name.
        if (name == null) {
            return null;
        }

        final File target;
        synchronized (lock) {
            final File divider = new File(templateDir(), name);
            target = divider.exists() ? divider : null;
        }
        if (target == null) {
            return null;
        }

        Log.d("SkillRange", "加载数据 " + target.getAbsolutePath());
        return readTemplateFile(target);
    }

    /**
     * <pre>
     * 加载技能模板 json 数据，并写入模板目录。
     *
     * [
     *   {
     *     "name": "模板名称",
     *     "list": [
     *       {
     *         "index": 0,
     *         "width": 0.5,
     *         "height": 0.5,
     *         "topDown": 0.5,
     *         "leftRight": 0.5,
     *         "color": 0
     *       },
     *       // 下一个 index 值
     *     ]
     *   },
     *   // 下一个 name 值
     * ]
     * </pre>
     * @param data 模板 json 数据，为 null 时只刷新列表。
     * @param templateIndex 模板编号，为 -1 时只刷新列表。
     */
    public void loadTemplateData(final String data, final int templateIndex) {
        // Stored first because templateDir and listNames read this field to pick the root folder.
        this.templateIndex = templateIndex;
        Log.d("SkillRange", "loadTemplate " + templateIndex);

        // With -1 no data is read; only the names under the -1 root are listed and posted.
        if (templateIndex == -1) {
            final List sortedNames = listNames();
            CaptureHelper.runOnMainThread(() -> applyListAfterRemove(sortedNames));
            return;
        }

        final File parentDir = templateDir();

        if (data == null) {
            final List sortedNames = listNames();
            CaptureHelper.runOnMainThread(() -> applyListAfterLoad(sortedNames));
            return;
        }

        // The built-in folder is emptied only after the data parses. Unparsable data leaves it
        // untouched and skips the list refresh.
        try {
            final JSONArray array = new JSONArray(data);
            FileDirs.clearDir(parentDir);
            final int len = array.length();
            final List sortedList = new ArrayList(len);

            for (int i = 0; i < len; i++) {
                // Non-object entries, entries without a list array and names that resolve outside
                // the folder, such as ../x, are skipped and left out of the sort order.
                final JSONObject curr = array.optJSONObject(i);
                if (curr != null) {
                    final String currName = curr.optString("name");
                    final JSONArray skillPage = curr.optJSONArray("list");
                    final File target = new File(parentDir, currName);
                    if (skillPage != null && isInsideDir(parentDir, target)) {
                        sortedList.add(currName);
                        // Written under the lock so readTemplateFile, which reads under it too,
                        // doesn't overlap the write.
                        synchronized (lock) {
                            FileDirs.createFile(target);
                            FileContent.write(target, skillPage.toString());
                        }
                    }
                }
            }

            // The JSON's order becomes the sort order, e.g. names B then A are saved as "B,A" and
            // B lists first.
            saveSortOrder(sortedList);
            final List sortedNames = listNames();
            // Posted through a Handler on the main Looper, where view updates belong.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> applyListAfterTemplate(sortedNames));
        } catch (final JSONException e) {
            // 无法解析的数据直接忽略
        }
    }

    /** 标记删除 */
    public final void markDeleted(final String name) {
        // Appends without checking for an existing entry, then rewrites the whole list.
        final List names = getDeletedList();
        names.add(name);
        saveDeletedList(names);
    }

    /** 取消标记删除 */
    public final void unmarkDeleted(final String name) {
        // List.remove(Object) drops only the first matching entry.
        final List names = getDeletedList();
        names.remove(name);
        saveDeletedList(names);
    }

    /**
     * Only the custom file is renamed; marking the old name deleted keeps a built-in file of that
     * name out of the list.
     */
    public void renameTemplate(String oldName, String curName) {
        if (oldName != null && curName != null) {
            synchronized (lock) {
                File oldFile = new File(customDir(), oldName);
                File newFile = new File(customDir(), curName);
                FileDirs.rename(oldFile, newFile);
            }
        }
        markDeleted(oldName);
    }

    public boolean containsName(final String name) {
        return listNames().contains(name);
    }

    /**
     * Un-marking comes first so a name deleted earlier lists again; a creation time is stored only
     * when the file is new, so resaving keeps the first time for ordering. Write errors are
     * swallowed and the list still refreshes.
     */
    public void saveTemplate() {
        final String curName = skillRangeView.getName();
        Log.d("SkillRage", "执行保存 " + curName);

        if (TextUtils.isEmpty(curName)) {
            ToastUtils.showShort("无法保存, 英雄名称为空");
            return;
        }

        unmarkDeleted(curName);

        synchronized (lock) {
            try {
                final File target = new File(customDir(), curName);
                if (!target.exists()) {
                    saveCreateTime(curName);
                }
                FileDirs.createFile(target);
                FileContent.write(target, viewToJson(skillRangeView).toString());
            } catch (final Exception e) {}
        }

        final List sortedNames = listNames();
        CaptureHelper.runOnMainThread(() -> applyListAfterSave(sortedNames));
    }

    /** 创建时间，-1 表示没有记录 */
    public final long getCreateTime(final String name) {
        return prefs.getLong("create_time_" + name, -1);
    }

    public final void saveCreateTime(final String name) {
        prefs.edit().putLong("create_time_" + name, System.currentTimeMillis()).apply();
    }

    public final List getDeletedList() {
        // Names are stored as one comma-joined string; the result is a new mutable ArrayList, so
        // callers may add and remove entries.
        final String deleted = prefs.getString("deleted_list", "");

        if (deleted == null) {
            return new ArrayList();
        } else {
            final String[] names = deleted.split(",");
            return new ArrayList(Arrays.asList(names));
        }
    }

    public final void saveDeletedList(final List list) {
        // Joins with commas and trims the last one, e.g. [a, b] becomes "a,b" and an empty list
        // becomes ""; apply writes asynchronously.
        final StringBuilder sb = new StringBuilder();
        for (final String name: (List<String>) list) {
            sb.append(name);
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        prefs.edit().putString("deleted_list", sb.toString()).apply();
    }

    public final List getSortOrderList() {
        // Same format as getDeletedList, under the sortSet key that saveSortOrder writes.
        final String deleted = prefs.getString("sortSet", "");

        if (deleted == null) {
            return new ArrayList();
        } else {
            final String[] names = deleted.split(",");
            return new ArrayList(Arrays.asList(names));
        }
    }

    public final void saveSortOrder(final List list) {
        final StringBuilder sb = new StringBuilder();
        for (final String name: (List<String>) list) {
            sb.append(name);
            sb.append(',');
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        prefs.edit().putString("sortSet", sb.toString()).apply();
    }

    public void deleteTemplate(final String name) {
        Log.d("SkillRange", "执行删除: " + name);

        // Only the custom file is deleted; marking the name hides a built-in file of that name
        // too. If deletion throws, the mark is skipped and the error swallowed.
        synchronized (lock) {
            try {
                final File target = new File(customDir(), name);
                FileDirs.delete(target);
                markDeleted(name);
            } catch (final Exception e) {}
        }

        Log.d("SkillRange", "删除完成: " + name);
        final List sortedNames = listNames();
        CaptureHelper.runOnMainThread(() -> clearViewIfNamed(sortedNames, name));
    }

    /**
     * Always refreshes the names; only if the deleted name is the one on screen are its ovals and
     * name cleared, the range view detached and the selection reset.
     */
    private void clearViewIfNamed(final List sortedNames, final String name) {
        handlerView.setTemplateNames(sortedNames);

        if (StringCompare.isEqual(name, skillRangeView.getName())) {
            Log.d("SkillRange", name + "==" + skillRangeView.getName() + ", 于是要清空界面");
            skillRangeView.clearOvals();
            skillRangeView.setName(null);

            skillRangeView.detach();
            handlerView.clearSelection();
        } else {
            Log.d("SkillRange", name + "!=" + skillRangeView.getName() + ", 于是不清空界面");
        }
    }

    public final void setHandlerList(final List sortedNames) {
        handlerView.setTemplateNames(sortedNames);
    }

    /**
     * Reads under the lock and names the result after the file; unparsable JSON gives
     * SkillRangeData("") instead of null.
     */
    public final SkillRangeData readTemplateFile(final File target) {
        try {
            final String json;
            synchronized (lock) {
                json = FileContent.read(target);
            }
            Log.d("SkillRange", "json: " + json);
            return parseTemplate(target.getName(), new JSONArray(json));
        } catch (final JSONException e) {}

        return new SkillRangeData("");
    }

    /** [{ index, width, height, topDown, leftRight, color }, ...] */
    public final SkillRangeData parseTemplate(final String name, JSONArray skillRangePages) {
        // A null array counts as empty, giving a template with no ovals; entries are parsed in
        // array order.
        if (skillRangePages == null) {
            skillRangePages = new JSONArray();
        }
        final int len = skillRangePages.length();
        final List pageList = new ArrayList(len);

        for (int i = 0; i < len; i++) {
            final JSONObject skillPage = skillRangePages.optJSONObject(i);
            pageList.add(parseOval(skillPage));
            Log.d("SkillRange", "skillPage: " + skillPage + ", 解析: " + pageList.get(pageList.size() - 1));
        }

        return new SkillRangeData(name, pageList);
    }

    public final JSONArray viewToJson(final SkillRangeView view) throws JSONException {
        final JSONArray ret = new JSONArray();
        // One object per indexViewMap entry, in the map's iteration order, with the key written as
        // index.
        for (final Map.Entry e: (Set<Map.Entry>) view.indexViewMap.entrySet()) {
            final JSONObject obj = ovalToJson(e);
            Log.d("RangeView", "obj: " + obj);
            ret.put(obj);
        }
        return ret;
    }

    public final JSONObject ovalToJson(final Map.Entry e) throws JSONException {
        // The map must hold Integer keys and OvalView values, or these casts throw
        // ClassCastException.
        final int index = (Integer) e.getKey();
        final OvalView view = (OvalView)e.getValue();
        final JSONObject ret = new JSONObject();

        ret.put("index", index);
        ret.put("width", view.getOvalWidth());
        ret.put("height", view.getOvalHeight());
        ret.put("topDown", view.getOvalTopDown());
        ret.put("leftRight", view.getOvalLeftRight());
        ret.put("color", view.getColorIndex());

        return ret;
    }

    /** 从保存的模板中恢复 */
    public void restoreLastTemplate() {
        // Replaces what is shown with the saved file, custom before built-in; does nothing when
        // the view has no name or no file matches.
        final String name = skillRangeView.getName();
        Log.d("SkillRange", "恢复文件中的数据");
        if (TextUtils.isEmpty(name)) {
            return;
        }

        final SkillRangeData skillRangeData = readTemplate(name);
        if (skillRangeData == null) {
            return;
        }

        CaptureHelper.runOnMainThread(() -> applyTemplate(skillRangeData));
    }

    @Override
    public List getMenuItems() {
        return SingleItemList.listOf(new TextItem("用于配置你的辅助线"));
    }

    @Override
    public boolean canShow(final Context context) {
        return ToggleHelper.canShow(this, context);
    }

    @Override
    public void show() {
        // Attaches both views and starts blank: no ovals, no name, and the handler opened at -1.
        handlerView.attach();
        skillRangeView.attach();
        skillRangeView.clearOvals();

        skillRangeView.setName(null);
        handlerView.setOpened(-1);
    }

    public boolean isAttached() {
        // Attachment is judged by the handler view having a parent.
        return handlerView.getParent() != null;
    }

    @Override
    public boolean isShowing() {
        // Showing needs both canShow and attachment.
        return canShow(AppContext.get()) && isAttached();
    }

    @Override
    public void hide() {
        skillRangeView.detach();
        handlerView.detach();
        // templateIndex is reset to -1 here. The list refresh reads from disk, so it runs off the
        // main thread.
        templateIndex = -1;
        new Thread(() -> postRefresh()).start();
    }

    @Override
    public void toggle() {
        ToggleHelper.toggle(this);
    }

    /** 判断文件是否位于指定目录之内 */
    private static boolean isInsideDir(final File dir, final File file) {
        // The separator is appended so a sibling like template2 doesn't pass as inside template;
        // canonical paths resolve .. first, and an IOException counts as outside.
        try {
            final String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (final IOException e) {
            return false;
        }
    }

    /** 按保存的顺序排序，都不在顺序中时按创建时间倒序 */
    private int compareByOrder(final List sorted, final String a, final String b) {
        // Names are ranked by their place in the saved order, -1 when absent. Only when both are
        // absent does creation time decide, negated so newer sorts first: 2000 and 1000 give -2000
        // < -1000; a name never saved has time -1, negated to 1, so it follows timed ones.
        long sa = sorted.indexOf(a);
        long sb = sorted.indexOf(b);

        if (sa == -1 && sb == -1) {
            sa = -getCreateTime(a);
            sb = -getCreateTime(b);
        }

        return Long.compare(sa, sb);
    }
}
