package menu;

/** A row of plain text in a tool's menu. */
public class TextItem {
    public final String text;

    public TextItem(String text) {
        this.text = text;
    }
}
