/*
 * Models the same snack bar and modal window payloads as the sealed Dto hierarchy, with
 * backgrounds typed as SearchFacetsEvent and elements as DtoElement lists. Snack bar content adds
 * a position whose margin can check itself through isValid. The modal window has no position.
 */
package content.dto

import serialization.FieldLabel
import util.isInRange

sealed class Dto{
    data class SnackbarDto(
        @FieldLabel("content") val content: ContentDto?,
        @FieldLabel("\$type") val type: String?
    ) : Dto() {
        /**
         * The empty companion lets extension functions be attached to SnackbarDto.Companion and
         * called on the class name itself.
         */
        companion object;

        /**
         * elements is a var, so the list can be replaced after construction. It takes part in the
         * data class equals and hashCode, so replacing it changes both.
         */
        data class ContentDto(
            @FieldLabel("background") val background: SearchFacetsEvent?,
            @FieldLabel("elements") var elements: List<DtoElement>?,
            @FieldLabel("position") val position: PositionDto
        ) {
            data class PositionDto(@FieldLabel("gravity") val gravity: GravityDto?,
                                   @FieldLabel("margin") val margin: MarginDto) {

                data class GravityDto(@FieldLabel("horizontal") val horizontal: String?,
                                      @FieldLabel("vertical") val vertical: String?)


                data class MarginDto(@FieldLabel("bottom") val bottom: Double?,
                                     @FieldLabel("kind") val kind: String?,
                                     @FieldLabel("left") val left: Double?,
                                     @FieldLabel("right") var right: Double?,
                                     @FieldLabel("top") val top: Double?) {
                    /**
                     * isValid is recomputed on every read. If kind is null it returns false at
                     * once, and the && chain never calls isInRange. Otherwise each of the four
                     * sides must pass isInRange(0.0, Double.MAX_VALUE).
                     */
                    val isValid : Boolean
                        get() {
                            return kind != null && bottom.isInRange(0.0, Double.MAX_VALUE) && top.isInRange(0.0, Double.MAX_VALUE) &&
                                    left.isInRange(0.0, Double.MAX_VALUE) && right.isInRange(0.0, Double.MAX_VALUE);
                        }
                }


            }

        }
    }
data class ModalWindowDto(
    @FieldLabel("content") val content: ContentDto?,
    @FieldLabel("\$type") val type: String?
) : Dto() {

    /**
     * The empty companion serves the same purpose as the one on SnackbarDto, giving extension
     * functions a receiver on ModalWindowDto.
     */
    companion object;

    data class ContentDto(
        @FieldLabel("background") val background: SearchFacetsEvent?,
        @FieldLabel("elements") val elements: List<DtoElement>?
    )

}}
