/*
 * Carries a result code, a message and an optional untyped payload back from an activity.
 */
package coupon

data class ActivityResult(
    val resultCode : Int,
    val message : String,
    val data : Any?
)
