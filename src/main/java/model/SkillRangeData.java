package model;

import java.util.List;

/** A named skill-range template; null ovals mean the name alone is known. */
public class SkillRangeData {
    public final String name;
    public final List<OvalData> ovals;

    public SkillRangeData(String name, List<OvalData> ovals) {
        this.name = name;
        this.ovals = ovals;
    }

    public SkillRangeData(String name) {
        this(name, null);
    }
}
