package com.melmeto.acc.app.ui.accelerator

/**
 * Where an acceleration stands: nothing started, starting at a percentage, failed (with whether a
 * retry may help), running (Finished: the start finished), or stopped.
 */
sealed class AcceleratorState {
    object Idle : AcceleratorState()

    object Stopped : AcceleratorState()

    object Finished : AcceleratorState()

    class Progress(val percent: Int) : AcceleratorState()

    class Error(val title: String, val message: String, val canRetry: Boolean) : AcceleratorState()
}
