package unnamed

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.melnetro.life.model.CircleTagsInfo
import com.melnetro.life.model.LabelInfoVo

/** The labels of a circle as the backend sends them: JSON arrays of skills and of personality. */
object CircleTagHelper {
    /** A missing label list becomes an empty one, so pages always find an array. */
    fun prepare(info: CircleTagsInfo) {
        if (info.skillsLabels == null) info.skillsLabels = JsonArray()
        if (info.personalityLabels == null) info.personalityLabels = JsonArray()
    }

    /** Skills first, then personality, as the edit page shows them. */
    fun labelsOf(info: CircleTagsInfo): List<LabelInfoVo> =
        listOfNotNull(info.skillsLabels, info.personalityLabels)
            .filter { it.isJsonArray }
            .flatMap { Gson().fromJson(it, Array<LabelInfoVo>::class.java).toList() }
}
