/*
 * Pairs a mobile number with its validation code, both strings.
 */
package com.melmeto.acc.api.data.request

data class SmsLoginRequest(val mobile: String, val validateCode: String)
