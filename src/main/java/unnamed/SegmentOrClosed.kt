/*
 * Holds either a segment or the ClosedSegment.closed marker, compared by identity; reading segment
 * on the marker throws.
 */
package unnamed

import kotlin.jvm.JvmInline

@JvmInline
internal value class SegmentOrClosed<S : Segment<S>>(val holder: Any?) {

    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() {
            check(holder !== ClosedSegment.closed) { "Does not contain segment" }
            return holder as S
        }

    val isClosed: Boolean
        get() = holder === ClosedSegment.closed
}
