package model;

/** One skill-range oval: its index, size and centre as screen ratios, and its colour index. */
public class OvalData {
    public final int index;
    public final double width;
    public final double height;
    public final double topDown;
    public final double leftRight;
    public final int colorIndex;

    public OvalData(int index, double width, double height, double topDown, double leftRight, int colorIndex) {
        this.index = index;
        this.width = width;
        this.height = height;
        this.topDown = topDown;
        this.leftRight = leftRight;
        this.colorIndex = colorIndex;
    }
}
