/*
 * Describes the serialized shape of two on-screen payloads, a snack bar and a modal window, as a
 * sealed hierarchy, so a `when` over BlankDto can cover both cases. Each wrapper holds an optional
 * type tag and a content block. Only the snack bar's content adds a position, built from gravity
 * and margin. The backslash in "\$type" stops Kotlin from reading it as a template, so the label
 * is literally $type.
 */
package content.dto

import com.google.gson.m_2
import serialization.FieldLabel

sealed class BlankDto {
    data class SnackBarBlankDto(@FieldLabel("content") val content: ContentBlankDto?,
                                @FieldLabel("\$type") val type: String?
    ) : BlankDto() {
        data class ContentBlankDto(@FieldLabel("background") val background: DashboardItem?,
                                   @FieldLabel("elements") val elements: List<m_2>?,
                                   @FieldLabel("position") val position: PositionBlankDto
        ) {
            data class PositionBlankDto(@FieldLabel("gravity") val gravity: GravityBlankDto?,
                                        @FieldLabel("margin") val margin: MarginBlankDto) {

                data class GravityBlankDto(@FieldLabel("horizontal") val horizontal: String?,
                                           @FieldLabel("vertical") val vertical: String?)

                /**
                 * margin is non-null in PositionBlankDto while all of its own fields are nullable,
                 * so a margin object must exist even when every side is absent.
                 */
                data class MarginBlankDto(@FieldLabel("bottom") val bottom: Double?,
                                          @FieldLabel("kind") val kind: String?,
                                          @FieldLabel("left") val left: Double?,
                                          @FieldLabel("right") val right: Double?,
                                          @FieldLabel("top") val top: Double?)

            }

        }
    }
    data class ModalWindowBlankDto(@FieldLabel("content") val content: ContentBlankDto?,
                                   @FieldLabel("\$type") val type: String?
    ) : BlankDto() {
        data class ContentBlankDto(@FieldLabel("background") val background: DashboardItem?,
                                   @FieldLabel("elements") val elements: List<m_2>?
        )
    }


}
