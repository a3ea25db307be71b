package com.melmeto.acc.app.utils

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/** How many points a line keeps; older ones scroll out. */
private const val MAX_POINTS = 60

/**
 * Adds [value] as the next point of the chart's line [setIndex] (made, in [color], when missing)
 * and redraws; a line keeps its last [MAX_POINTS] points.
 */
fun LineChart.appendLineChartData(setIndex: Int, color: Int, value: Float) {
    val lineData = data ?: LineData().also { data = it }
    while (lineData.dataSetCount <= setIndex) {
        lineData.addDataSet(LineDataSet(mutableListOf(), "line${lineData.dataSetCount}"))
    }
    val line = lineData.getDataSetByIndex(setIndex) as LineDataSet
    line.color = color
    val nextX = if (line.entryCount == 0) 0f else line.getEntryForIndex(line.entryCount - 1).x + 1f
    line.addEntry(Entry(nextX, value))
    while (line.entryCount > MAX_POINTS) {
        line.removeFirst()
    }
    lineData.notifyDataChanged()
    notifyDataSetChanged()
    invalidate()
}
