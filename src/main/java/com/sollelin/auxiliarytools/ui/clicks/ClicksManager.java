/*
 * Keeps click templates in three places: an in-memory store keyed by id, a JSON array file under
 * the app's files directory, and a LiveData set of "opened" ids. The constructor starts a thread
 * that reads the file, then posts parsing and the registered callbacks to the main thread. Edits
 * go through the synchronized TemplateStore, which republishes its map to listeners on the main
 * thread; MappedSource turns that map into derived values for observers. saveTemplates writes the
 * store back to the file, while appendTemplate writes to the file first and then reloads. Changes
 * to the opened set are posted to the main thread, because LiveData.setValue must run there.
 */
package com.sollelin.auxiliarytools.ui.clicks;

import android.text.TextUtils;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import utils.FileContent;
import utils.FileDirs;

import privacy.AppContext;

import model.ClickConfig;
import model.ClickTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClicksManager {

    /**
     * The template JSON file, at filesDir/aux/click/v3/custom/custom: customDirFor makes the
     * directory, and this adds a file inside it.
     */
    public final File customDir;


    public final TemplateStore store = new TemplateStore();
    /**
     * Holds a Set of Integer ids. It is replaced with a fresh copy on each change and never
     * mutated in place, so a set that was already emitted stays unchanged.
     */
    public final MutableLiveData openedIds = new MutableLiveData<>();



    public ClicksManager() {
        customDir = new File(customDirFor(CLICKS_VERSION), "custom");

        FileDirs.ensureFile(customDir);

        // The file read runs off the main thread, so the store is empty until the posted
        // loadTemplates runs.
        new Thread(this::loadInBackground).start();
    }

    /**
     * Stores the raw JSON for a type in template/type_<type>. Any failure is swallowed, so a
     * failed write does not stop addTemplate.
     */
    public final synchronized void saveTypeConfig(int type, String content) {
        try {
            File dir = templateDir(CLICKS_VERSION);
            File typeFile = new File(dir, "type_" + type);
            FileDirs.ensureFile(typeFile);
            FileContent.write(typeFile, content);
        } catch (Exception ignored) { }
    }


    /**
     * Reads the file under this object's lock, the same lock saveTemplates and appendTemplate hold
     * while writing, so a read never sees a half-written file from this manager.
     */
    public final void loadFromFile() {
        helper.CaptureHelper.checkWorkerThread();
        if (!fileExists(customDir)) {
            return;
        }

        String rawContent;
        synchronized (this) {
            rawContent = FileContent.read(customDir);
        }

        if (!TextUtils.isEmpty(rawContent)) {
            helper.CaptureHelper.runOnMainThread(() -> this.loadTemplates(rawContent));
        } else {
            // An empty or blank file clears the store and the opened set, rather than leaving the
            // previous templates in place.
            store.clearAll();
            clearOpened();
        }

        // Callbacks are posted to the main thread after the parse, so they run once loadTemplates()
        // has filled the store.
        helper.CaptureHelper.runOnMainThread(() -> {
            for (Runnable triggers : new ArrayList<>(callbacks)) {
                triggers.run();
            }
        });
    }

    private void loadInBackground() {
        loadFromFile();
    }

    /**
     * Runs on the main thread. Array entries that are not objects are skipped. An entry whose id
     * is already stored replaces the old template but keeps its place in the LinkedHashMap order.
     */
    private void loadTemplates(String rawContent) {
        JSONArray contentJson = parseJsonArray(rawContent);
        int size = contentJson.length();
        for (int index = 0; index < size; index++) {
            JSONObject templateJson = contentJson.optJSONObject(index);
            if (templateJson == null) {
                continue;
            }
            ClickTemplate template = new ClickTemplate(templateJson);
            store.put(template.id, template);
        }
        // Drop opened ids whose template no longer exists
        Set<Integer> curList = (Set<Integer>) openedIds.getValue();
        if (curList != null) {
            Set<Integer> aliveId = new HashSet<>(curList);
            Iterator<Integer> iterator = aliveId.iterator();
            while (iterator.hasNext()) {
                int id = iterator.next();
                if (getTemplate(id) == null) {
                    iterator.remove();
                }
            }
            openedIds.setValue(aliveId);
        }
    }


    /**
     * Returns the new id, or -1 in three cases: the JSON is empty or invalid, "type" is missing
     * (the -1000 sentinel), or a template of that type exists and allowSameType is false. The type
     * config is written before that last check, so it is saved even when -1 is returned.
     */
    public int addTemplate(String json, boolean allowSameType) {
        helper.CaptureHelper.checkWorkerThread();
        JSONObject rawData = parseJsonObject(json);
        if (rawData != null) {
            int type = rawData.optInt("type", -1000);
            if (type == -1000) {
                return -1;
            }

            saveTypeConfig(type, json);

            ClickTemplate targetGroup = getFirstTemplateOfType(type);
            Log.d("ClicksTemplate", "addTemplate: "+rawData
                    +". type:"+type
                    +". group: "+targetGroup
                    +". allowSameType: "+allowSameType);

            if ((targetGroup == null) || allowSameType) {
                return appendTemplate(rawData);
            }
        }

        return -1;
    }


    /**
     * Returns one more than the largest stored id, and 1 when the store is empty or every id is
     * zero or negative. For example, ids {3, 7} give 8, ids {-2} give 1, and an empty store keeps
     * MIN_VALUE, which also gives 1.
     */
    public synchronized int nextId() {
        int curMaxId = Integer.MIN_VALUE;
        Map<Integer, ClickTemplate> groups = TemplateStore.templatesByIdOf(store);
        // The store's live map is read directly, so the store's lock is held while iterating to
        // keep put or remove from changing it.
        synchronized (store) {
            for (int id : groups.keySet()) {
                curMaxId = Math.max(id, curMaxId);
            }
        }

        return curMaxId <= 0 ? 1 : (curMaxId+1);
    }

    /**
     * The returned source gives the template with this id, or null, each time the store publishes.
     */
    public synchronized DataSource observeTemplate(int id) {
        return store.transform((Function<Map, ClickTemplate>) map -> findTemplate(id, map));
    }

    /**
     * The returned source gives the templates as a list, newest inserted first (see toValueList).
     */
    public synchronized DataSource observeTemplates() {
        return store.transform((Function<Map, List>) map -> toValueList(map));
    }




    public synchronized ClickTemplate getTemplate(int id) {
        return store.get(id);
    }

    /**
     * Returns the first match in insertion order, or null if no template has this type.
     */
    public synchronized ClickTemplate getFirstTemplateOfType(int typeId) {
        for (ClickTemplate t : store.asList()) {
            if (t.type == typeId) {
                return t;
            }
        }
        return null;
    }

    public synchronized List<ClickTemplate> templatesOfType(int typeId) {
        List<ClickTemplate> result = new ArrayList<>();
        for (ClickTemplate template : store.asList()) {
            if (template.type == typeId) {
                result.add(template);
            }
        }

        return result;
    }

    /**
     * Only publishes when the id is new or the stored template is not equal to the new one, so
     * unchanged templates cause no listener callbacks.
     */
    public synchronized void putIfChanged(ClickTemplate newTemplate) {
        if (newTemplate == null) {
            return;
        }

        ClickTemplate template = store.get(newTemplate.id);
        if (template == null) {
            store.put(newTemplate.id, newTemplate);
            return;
        }
        if (!template.equals(newTemplate)) {
            store.put(newTemplate.id, newTemplate);
        }
    }

    /**
     * Each emission is a new HashSet, so observers can change what they receive without affecting
     * the stored set.
     */
    public synchronized LiveData observeOpenedIds() {
        return Transformations.map(
                openedIds,
                (kotlin.jvm.functions.Function1<Set, Set>) openedIds -> copySet(openedIds)
        );
    }

    public synchronized Set getOpenedIds() {
        Set value = (Set) openedIds.getValue();
        if (value == null) {
            return new HashSet<>();
        }
        return new HashSet<>(value);
    }

    public static Set copySet(Set set) {
        return new HashSet(set);
    }

    // Values in reverse insertion order
    public static List toValueList(Map<Integer, ClickTemplate> map) {
        if (map == null) {
            return null;
        }
        List<ClickTemplate> list = new ArrayList(map.size());
        for (Map.Entry<Integer, ClickTemplate> entry : map.entrySet()) {
            list.add(0, entry.getValue());
        }
        return list;
    }

    public static ClickTemplate findTemplate(int id, Map<Integer, ClickTemplate> store) {
        return store.get(id);
    }

    /**
     * Must run on the main thread. Adding an id that is already present sets nothing, so observers
     * are not called again.
     */
    private void markOpenedNow(int id) {
        Set<Integer> oldSet = (Set<Integer>) openedIds.getValue();
        Set<Integer> newSet = (oldSet == null) ? new HashSet<>() : new HashSet<>(oldSet);
        if (!newSet.contains(id)) {
            newSet.add(id);
            openedIds.setValue(newSet);
            Log.d(TAG, "openClick: "+id+" notnull. 打开新的 id");
        } else {
            Log.d(TAG, "openClick: "+id+" 已经打开过, 不执行任何操作");
        }
    }
    public void markOpened(int id) {
        helper.CaptureHelper.runOnMainThread(() -> markOpenedNow(id));
    }





    /**
     * Sets an empty set rather than null, so later reads of the value see an initialised set.
     */
    private void clearOpenedNow() {
        openedIds.setValue(new HashSet<>());
    }

    public void clearOpened() {
        helper.CaptureHelper.runOnMainThread(this::clearOpenedNow);
    }

    /**
     * Removing an id that is not present sets nothing.
     */
    private void unmarkOpenedNow(int id) {
        Set<Integer> oldSet = (Set<Integer>) openedIds.getValue();
        Set<Integer> newSet = (oldSet == null) ? new HashSet<>() : new HashSet<>(oldSet);
        if (newSet.contains(id)) {
            newSet.remove(id);
            openedIds.setValue(newSet);
        }
    }
    public void unmarkOpened(int id) {
        helper.CaptureHelper.runOnMainThread(() -> unmarkOpenedNow(id));
    }

    /**
     * The store publishes only if the id was present. The opened-set update is posted, so it lands
     * after this call returns.
     */
    public synchronized void deleteTemplate(int id) {
        store.remove(id);
        unmarkOpened(id);
    }

    /**
     * Serialises the snapshot rebuilt at the last publish, in insertion order. Only the file write
     * holds this object's lock.
     */
    public void saveTemplates() {
        List<ClickTemplate> templates = store.asList();

        JSONArray json = new JSONArray();
        for (ClickTemplate template : templates) {
            json.put(template.toJson());
        }
        synchronized (this) {
            FileContent.write(customDir, json.toString());
        }
    }

    /**
     * A new template has type -1, a default name made from a fixed prefix and its id, and an empty
     * step list. It is stored and published but not written to disk until saveTemplates runs.
     */
    public synchronized ClickTemplate createTemplate() {
        int id = nextId();
        ClickTemplate template = new ClickTemplate(id, -1, "点击模板" + id,
                new ClickConfig(1, new ArrayList()));
        store.put(id, template);
        return template;
    }


    /**
     * The id is the larger of nextId() and one more than each id in the file. For example, a store
     * max of 4 and a file id of 9 give 10, not 5. The object is written to the file and then the
     * file is reloaded. Any exception returns -1.
     */
    public final synchronized int appendTemplate(JSONObject json) {
        try {
            String curContent = FileContent.read(customDir);
            JSONArray curConfig = parseJsonArray(curContent);
            int newId = nextId();
            for (int i = 0; i < curConfig.length(); i++) {
                JSONObject item = curConfig.optJSONObject(i);
                if (item != null) {
                    newId = Math.max(newId, item.optInt("id", 0) + 1);
                }
            }
            json.put("id", newId);
            curConfig.put(json);
            FileContent.write(customDir, curConfig.toString());
            // The reload re-parses the whole file into the store and then runs the callbacks on
            // the main thread.
            loadFromFile();
            return newId;
        } catch (Exception exp) {
            return -1;
        }
    }

    /**
     * The template is replaced by a new instance with the same id, type and config. Unknown ids
     * are ignored.
     */
    public synchronized void renameTemplate(int id, String newText) {
        ClickTemplate current = store.get(id);
        if (current == null) {
            return;
        }
        ClickTemplate renamed = new ClickTemplate(
                current.id, current.type, newText, current.config
        );
        store.put(id, renamed);
    }

    /**
     * A null config or an unknown id leaves the store unchanged. Type and id are kept from the
     * current template.
     */
    public synchronized void updateTemplate(int id, String newName, ClickConfig newConfig) {
        if (newConfig == null) {
            return;
        }
        ClickTemplate current = store.get(id);
        if (current == null) {
            return;
        }
        ClickTemplate updated = new ClickTemplate(
                current.id, current.type, newName, newConfig
        );
        store.put(id, updated);
    }





    /**
     * Run on the main thread after each file load. Being a set, it ignores a second registration
     * of the same Runnable and runs them in no set order.
     */
    public final Set<Runnable> callbacks = new HashSet<>();

    public synchronized void addCallback(Runnable callback) {
        callbacks.add(callback);
    }

    public static final class TemplateStore {

        /**
         * A LinkedHashMap keeps insertion order. Re-putting an existing key keeps its original
         * position.
         */
        public final Map<Integer, ClickTemplate> templatesById = new LinkedHashMap<>();
        /**
         * A list snapshot of the map's values, rebuilt on each publish. Reads through asList use
         * this snapshot, so they see the contents as of the last publish.
         */
        public final ArrayList<ClickTemplate> templateList = new ArrayList<>();
        public final List<Consumer<Map<Integer, ClickTemplate>>> listeners = new ArrayList<>();

        public synchronized MappedSource transform(Function mapper) {
            return new MappedSource(this, mapper);
        }

        public TemplateStore() {

        }

        /**
         * Always publishes, even if the map was already empty.
         */
        public synchronized void clearAll() {
            templatesById.clear();
            publish();
        }

        public final synchronized void rebuildList() {
            templateList.clear();
            templateList.ensureCapacity(templatesById.size());
            for (Map.Entry<Integer, ClickTemplate> entry : templatesById.entrySet()) {
                templateList.add(entry.getValue());
            }
        }

        public synchronized ClickTemplate get(int id) {
            return templatesById.get(id);
        }

        /** A copy, taken under the store's lock, so callers on other threads may iterate it. */
        public synchronized List<ClickTemplate> asList() {
            return new ArrayList<>(templateList);
        }

        public synchronized void publish() {
            rebuildList();
            // The list is rebuilt at once on the caller's thread, but listeners are called later
            // on the main thread.
            helper.CaptureHelper.runOnMainThread(this::notifyListeners);
        }

        /**
         * Listeners receive the live map, not a copy, so they should read it before the store
         * changes again.
         */
        private void notifyListeners() {
            List<Consumer<Map<Integer, ClickTemplate>>> curListeners = new ArrayList<>(listeners);
            for (Consumer<Map<Integer, ClickTemplate>> listener : curListeners) {
                listener.accept(templatesById);
            }
        }

        /**
         * The new listener is called at once, on the caller's thread, with the current map;
         * MappedSource relies on this to give its first observer the initial value.
         */
        public synchronized void addListener(Consumer<Map<Integer, ClickTemplate>> listener) {
            listeners.add(listener);

            listener.accept(templatesById);
        }

        public synchronized void put(int id, ClickTemplate template) {
            templatesById.put(id, template);
            publish();
        }

        /**
         * The containsKey check means removing an unknown id causes no publish.
         */
        public synchronized void remove(int id) {
            boolean contains = templatesById.containsKey(id);
            templatesById.remove(id);
            if (contains) {
                publish();
            }
        }

        public synchronized void removeListener(Consumer<Map<Integer, ClickTemplate>> listener) {
            listeners.remove(listener);
        }

        public static Map<Integer, ClickTemplate> templatesByIdOf(TemplateStore src) {
            return src.templatesById;
        }
    }

    /**
     * Maps the store's contents through a function and pushes the result to
     * observers; listens to the store only while at least one observer is attached.
     */
    public static final class MappedSource implements DataSource {
        /**
         * Holds Consumer callbacks. Its size decides when to attach to, or detach from, the store.
         */
        public final List observers = new ArrayList();

        public final Consumer listener;

        public final TemplateStore store;

        public final Function mapper;


        public MappedSource(TemplateStore store, Function mapper) {
            listener = (Consumer<Map>) map -> onStoreChanged(map);
            this.store = store;
            this.mapper = mapper;
        }

        /**
         * The mapper runs once per change and all observers share the result. A copy of the
         * observer list is iterated, so an observer may remove itself during the callback.
         */
        public final synchronized void notifyObservers() {
            if (observers.size() == 0) {
                return;
            }

            Map source = TemplateStore.templatesByIdOf(this.store);
            Object mapped = mapper.apply(source);
            for (Object curObserver : new ArrayList(observers)) {
                Consumer observer = (Consumer) curObserver;
                observer.accept(mapped);
            }
        }

        /**
         * addListener calls the listener at once, which reaches notifyObservers; since the
         * observer was already added, the first observer receives the current value this way.
         */
        public final synchronized void attach() {
            store.addListener(listener);
        }

        public final synchronized void detach() {
            store.removeListener(listener);
        }

        /**
         * When the last observer leaves, the store listener is removed, so the mapper stops
         * running on changes.
         */
        @Override
        public synchronized void removeObserver(Consumer observer) {
            observers.remove(observer);
            if (observers.size() <= 0) {
                detach();
            }
        }

        /**
         * The first observer triggers attach and is given the value through the store's immediate
         * callback. Later observers are given data() directly.
         */
        @Override
        public synchronized void addObserver(Consumer observer) {
            int curSize = observers.size();
            observers.add(observer);

            if (curSize <= 0) {
                attach();
            } else {
                observer.accept(data());
            }
        }

        @Override
        public Object data() {
            return mapper.apply(TemplateStore.templatesByIdOf(store));
        }

        private void onStoreChanged(Map map) {
            this.notifyObservers();
        }
    }

    public interface DataSource {
        void removeObserver(Consumer observer);

        void addObserver(Consumer observer);

        Object data();
    }

    private static final String TAG = "ClicksManager";

    /**
     * Returns "[...]" as parsed and wraps "{...}" in a one-element array. Any other start,
     * including leading whitespace, or malformed JSON gives an empty array, because the thrown
     * exception is caught.
     */
    public static JSONArray parseJsonArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONArray();
        }

        try {
            if (json.startsWith("[")) {
                return new JSONArray(json);
            } else if (json.startsWith("{")) {
                JSONObject item = new JSONObject(json);
                JSONArray group = new JSONArray();
                group.put(item);
                return group;
            }

            throw new JSONException("字符串 \"" + json + "\" 不是一个 JsonArray 也不是一个 JsonObject");
        } catch (JSONException exp) {
            return new JSONArray();
        }
    }

    /**
     * Returns null for empty or malformed input, which callers treat as "nothing to add".
     */
    public static JSONObject parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return new JSONObject(json);
        } catch (JSONException exp) {
            return null;
        }
    }

    public static File customDirFor(String version) {
        String path = "custom";
        File dir = new File(versionDir(version), path);
        FileDirs.ensureDir(dir);
        return dir;
    }

    public static File templateDir(String version) {
        String path = "template";
        File dir = new File(versionDir(version), path);
        FileDirs.ensureDir(dir);
        return dir;
    }

    /**
     * Each version number gets its own directory, so files from different versions do not mix.
     */
    public static File versionDir(String version) {
        File dir = new File(AppContext.getContext().getFilesDir(), "aux/click/v" + version);
        FileDirs.ensureDir(dir);
        return dir;
    }

    public static boolean fileExists(File file) {
        return ((file != null) && file.exists());
    }

    /**
     * Used as the version segment of every path, "v3".
     */
    private static final String CLICKS_VERSION = "3";
}
