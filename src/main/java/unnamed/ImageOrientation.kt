/*
 * Pairs a flip flag with a rotation in degrees; Default is unflipped with zero rotation.
 */
package unnamed

import kotlin.jvm.JvmField

class ImageOrientation(
    val isFlipped: Boolean,
    val rotationDegrees: Int
) {
    companion object {

        /**
         * 默认属性
         */
        @JvmField
        val Default = ImageOrientation(isFlipped = false, rotationDegrees = 0)
    }
}
