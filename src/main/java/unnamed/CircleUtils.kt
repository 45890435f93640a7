package unnamed

import com.melnetro.life.model.CircleTagsInfo

/** The circles a user has tagged, as the profile shows and logs them. */
object CircleUtils {
    /** The circles' names joined with commas, the text of the profile's circle-tag row; "" for none. */
    fun joinLabels(circleInfo: List<CircleTagsInfo>?): String =
        circleInfo?.joinToString(",") { it.circleName } ?: ""

    fun logInfo(info: CircleTagsInfo) {
        Logger.log("circle ${info.circleId} ${info.circleName} age:${info.circleAge} labelIds:${info.labelIds}")
    }
}
