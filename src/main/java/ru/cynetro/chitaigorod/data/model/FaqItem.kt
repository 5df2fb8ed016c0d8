/*
 * Rows of a FAQ list: a question section, an answer title, answer text, an answer image and a
 * support phone line. Each row supplies the identity and content checks that Similarable requires.
 * Every check first requires other to be the same subclass, so items of different kinds never
 * match.
 */
package ru.cynetro.chitaigorod.data.model

import ru.cynetro.chitaigorod.data.remote.response.FaqQuestionSection

sealed class FaqItem : Similarable<FaqItem> {

    /**
     * Both checks compare only sectionId. A section with the same id therefore counts as unchanged
     * even if other fields of FaqQuestionSection differ.
     */
    class SectionItem(val faqQuestionSection: FaqQuestionSection) : FaqItem() {

        override fun areContentsTheSame(other: FaqItem): Boolean = other is SectionItem
                && faqQuestionSection.sectionId == other.faqQuestionSection.sectionId

        override fun areItemsTheSame(other: FaqItem): Boolean = other is SectionItem
                && faqQuestionSection.sectionId == other.faqQuestionSection.sectionId

    }

    /**
     * For this kind and the three below it, identity and content use the same test. A change of
     * text or URL makes the row a different item rather than an updated one.
     */
    class AnswerTitleItem(val text: String) : FaqItem() {

        override fun areContentsTheSame(other: FaqItem): Boolean =
            this is AnswerTitleItem && other is AnswerTitleItem && text == other.text

        override fun areItemsTheSame(other: FaqItem): Boolean =
            this is AnswerTitleItem && other is AnswerTitleItem && text == other.text

    }

    class AnswerTextItem(val text: String) : FaqItem() {

        override fun areContentsTheSame(other: FaqItem): Boolean =
            this is AnswerTextItem && other is AnswerTextItem && text == other.text

        override fun areItemsTheSame(other: FaqItem): Boolean =
            this is AnswerTextItem && other is AnswerTextItem && text == other.text

    }

    class AnswerImageItem(val imageUrl: String) : FaqItem() {

        override fun areContentsTheSame(other: FaqItem): Boolean =
            this is AnswerImageItem && other is AnswerImageItem && imageUrl == other.imageUrl

        override fun areItemsTheSame(other: FaqItem): Boolean =
            this is AnswerImageItem && other is AnswerImageItem && imageUrl == other.imageUrl

    }

    class SupportPhoneItem(val text: String) : FaqItem() {

        override fun areContentsTheSame(other: FaqItem): Boolean =
            this is SupportPhoneItem && other is SupportPhoneItem && text == other.text

        override fun areItemsTheSame(other: FaqItem): Boolean =
            this is SupportPhoneItem && other is SupportPhoneItem && text == other.text

    }

}
