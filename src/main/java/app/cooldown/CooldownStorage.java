/*
 * Keeps one process-wide list of cooldown entries, stored on disk as a JSON array, and pushes a
 * copy of that list to registered listeners after each load or edit. Class loading runs
 * loadDefault, which reads the "default" file in the custom directory. setActive either repeats
 * that or writes the given content into a named template file, creates a same-named custom file
 * only if none exists yet, and reads the custom file. Parsing is posted to the main thread. save
 * writes the in-memory list back to defaultFile, and reload restores defaultFile from currentFile.
 * save and setActive check that they run on a worker thread.
 */
package app.cooldown;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import utils.FileContent;
import utils.FileDirs;

import privacy.AppContext;

import model.CooldownInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import helper.CaptureHelper;

public abstract class CooldownStorage {

    /**
     * A HashSet, so registering the same consumer twice keeps a single entry and it is called once
     * per change.
     */
    public static final Set<Consumer<List<CooldownInfo>>> listeners = new HashSet<>();

    /**
     * The file that save and reload write to; after loadNamed it is the custom-directory copy that
     * carries the template's name.
     */
    public static File defaultFile;

    /**
     * Set only by loadNamed; while it is null, reload clears the list instead of restoring from a
     * template.
     */
    public static File currentFile;

    /**
     * Iteration over this synchronized list must hold its lock, as parseItems and save do, so that
     * concurrent adds can't interleave.
     */
    public static final List<CooldownInfo> items = Collections.synchronizedList(new ArrayList<>());

    static {
        // Runs on the thread that first touches the class; the entries arrive later, through the
        // main-thread post in loadDefault.
        loadDefault();
    }

    public static void loadDefault() {
        defaultFile = new File(getCustomDir("1"), "default");
        FileDirs.ensureFile(defaultFile);
        String content = FileContent.read(defaultFile);
        // Parsing is deferred to the main thread, so the list is replaced and listeners are called
        // there.
        CaptureHelper.runOnMainThread(() -> onDefaultLoaded(content));
    }

    public static void loadNamed(String name, String content) {
        currentFile = new File(getTemplateDir("1"), name);
        defaultFile = new File(getCustomDir("1"), name);
        FileDirs.ensureFile(currentFile);
        FileContent.write(currentFile, content);
        // An existing custom copy wins over the incoming content, so its stored entries survive a
        // later setActive with the same name.
        if (!defaultFile.exists()) {
            FileDirs.ensureFile(defaultFile);
            FileContent.write(defaultFile, content);
        }
        // Reads the custom copy rather than currentFile, so the loaded entries may differ from the
        // content just passed in.
        final String finalContent = FileContent.read(defaultFile);
        CaptureHelper.runOnMainThread(() -> onSavedLoaded(finalContent));
    }

    public static void onDefaultLoaded(String content) {
        parseItems(content);
    }

    public static void parseItems(String content) {
        try {
            // Null or empty text means no entries, and listeners still hear about the now-empty
            // list.
            if (TextUtils.isEmpty(content)) {
                items.clear();
                notifyListeners();
                return;
            }
            // If the text isn't a JSON array, this throws before the clear, so items and listeners
            // are left untouched.
            JSONArray array = new JSONArray(content);
            final int len = array.length();
            synchronized (items) {
                items.clear();
                for (int i = 0; i < len; ++i) {
                    JSONObject ob = array.optJSONObject(i);
                    CooldownInfo item = new CooldownInfo(ob);
                    items.add(item);
                }
            }
            notifyListeners();
        }
        catch (JSONException e) {
        }
    }

    public static void onSavedLoaded(String content) {
        parseItems(content);
    }

    public static void notifyListeners() {
        // Each listener receives this snapshot copy, so later edits to items don't change a list a
        // listener already holds.
        ArrayList<CooldownInfo> clickIds = new ArrayList<>(items);
        for (Consumer<List<CooldownInfo>> listener : listeners) {
            listener.accept(clickIds);
        }
    }

    public static File getCustomDir(String suffix) {
        File dir = new File(getClickDir(suffix), "custom");
        FileDirs.ensureDir(dir);
        return dir;
    }

    public static File getClickDir(String suffix) {
        // For example, suffix "1" resolves to files/aux/click/v1 inside the app's private files
        // directory.
        File dir = new File(AppContext.get().getFilesDir(), "aux/click/v" + suffix);
        FileDirs.ensureDir(dir);
        return dir;
    }

    public static synchronized void setActive(String name, String content) {
        CaptureHelper.checkWorkerThread();
        // A missing name or content falls back to the default file, which is how
        // CooldownTimerController.resetStorage clears the active template.
        if (name == null || content == null) {
            loadDefault();
        }
        else {
            loadNamed(name, content);
        }
    }

    public synchronized static void save() {
        CaptureHelper.checkWorkerThread();
        // Before any load has set defaultFile there is nowhere to write, so nothing is saved.
        if (defaultFile == null) {
            return;
        }
        FileDirs.ensureFile(defaultFile);
        JSONArray array = new JSONArray();
        synchronized (items) {
            for (CooldownInfo item : items) {
                array.put(item.toJson());
            }
        }
        FileContent.write(defaultFile, array.toString());
    }

    public synchronized static void reload() {
        if (currentFile == null) {
            // With no template active, the stored file and the list are both emptied.
            FileContent.write(defaultFile, "");
            parseItems("");
        }
        else {
            String content = FileContent.read(currentFile);
            FileContent.write(defaultFile, content);
            parseItems(content);
        }
    }

    public static File getTemplateDir(String version) {
        File dir = new File(getClickDir(version), "template");
        FileDirs.ensureDir(dir);
        return dir;
    }

    public static void addListener(Consumer<List<CooldownInfo>> listener) {
        listeners.add(listener);
        // A new listener gets the current entries at once and doesn't wait for the next change.
        listener.accept(new ArrayList<>(items));
    }

    public static void removeListener(Consumer<List<CooldownInfo>> listener) {
        listeners.remove(listener);
    }

    public static CooldownInfo addItem(CooldownInfo item) {
        // The list holds at most four entries; when it is full, the item is dropped and null is
        // returned.
        if (items.size() < 4) {
            items.add(item);
            notifyListeners();
            return item;
        }

        return null;
    }

    public static void removeItem(int index) {
            items.remove(index);
            notifyListeners();
    }

    public static void replaceItem(int index, CooldownInfo clickId) {
        // An out-of-range index is ignored silently and listeners are not notified.
        if (index < 0) return;
        if (index >= items.size()) return;
        items.set(index, clickId);
        notifyListeners();
    }
}
