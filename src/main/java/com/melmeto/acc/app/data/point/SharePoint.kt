/*
 * Pairs a share detail string with a share type string as one value.
 */
package com.melmeto.acc.app.data.point

data class SharePoint(val shareDetail: String, val shareType: String)
