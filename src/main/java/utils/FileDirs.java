package utils;

import com.melmeto.acc.common.utils.util.FileUtils;

import java.io.File;

/** Folder and file housekeeping for the auxiliary tools' storage. */
public final class FileDirs {

    private FileDirs() {
    }

    public static void ensureDir(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /** Creates the file and its folders when it is missing. */
    public static void ensureFile(File file) {
        createFile(file);
    }

    public static void createFile(File file) {
        try {
            FileUtils.INSTANCE.createFile(file);
        } catch (Exception ignore) {
        }
    }

    /** Deletes everything inside the folder and keeps the folder. */
    public static void clearDir(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }

    public static void delete(File file) {
        FileUtils.INSTANCE.deleteRecursively(file);
    }

    public static void rename(File from, File to) {
        from.renameTo(to);
    }
}
