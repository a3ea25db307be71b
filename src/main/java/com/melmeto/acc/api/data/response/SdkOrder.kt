/*
 * Declares an empty marker interface with no members to implement.
 */
package com.melmeto.acc.api.data.response

interface SdkOrder {

}
