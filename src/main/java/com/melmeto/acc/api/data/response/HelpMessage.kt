/*
 * Holds one help question and answer, tagged with an integer deviceType.
 */
package com.melmeto.acc.api.data.response

data class HelpMessage(
    val id:String?,
    val deviceType:Int,
    val question:String?,
    val answer:String?
)
