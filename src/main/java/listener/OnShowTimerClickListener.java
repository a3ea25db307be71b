package listener;

/** Told whether the cooldown row should be shown when its switch is clicked. */
public interface OnShowTimerClickListener {

    OnShowTimerClickListener EMPTY = checked -> {};

    void onClick(boolean checked);
}
