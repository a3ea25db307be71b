package translate;

import java.util.List;

/** The server side of screen translation. Both calls block, so they run off the main thread. */
public interface TranslateApi {

    /** The lines of text found in a PNG or JPEG image given in Base64, or null when it fails. */
    List<String> recognizeText(String imageBase64);

    /** The lines translated, in order, or null when it fails. */
    List<String> translate(List<String> texts);
}
