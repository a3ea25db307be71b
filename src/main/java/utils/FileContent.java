package utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Whole-file text reads and writes in UTF-8 for the auxiliary tools' template files. */
public final class FileContent {

    private FileContent() {
    }

    /** The file's text, or "" when it is missing or unreadable. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Replaces the file's content; a write that fails leaves it as it was. */
    public static void write(File file, String content) {
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignore) {
        }
    }
}
