// Stand-in for MPAndroidChart's chart data (see components/ComponentBase.java): its lines.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
    }

    /** The real library recomputes its bounds here; the plain drawing reads the points as it goes. */
    public void notifyDataChanged() {
    }
}
