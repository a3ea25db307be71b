package dimens

import com.melmeto.acc.common.utils.util.UIUtils

/** This many dp in pixels. */
fun Float.toPx(): Int = UIUtils.dp2px(this)
