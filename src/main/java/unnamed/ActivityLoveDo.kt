/*
 * Holds one activity record as a mutable data class; every field defaults to empty text or zero.
 */
package unnamed

data class ActivityLoveDo(
    var accountNo: String = "",
    var activityDesc: String = "",
    var activityEndTime: String = "",
    var activityId: Int = 0,
    var activityName: String = "",
    var activityPlace: String = "",
    var activityStartTime: String = "",
    var activityType: String = "",
    var userId: Int = 0
)
