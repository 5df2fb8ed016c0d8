/*
 * Carries the inputs for starting an order: the optional last-order info and the delivery info.
 * userToContacts validates the stored user's name and email with the given FormValidator. It then
 * builds OrderContacts from the name, email and phone, using empty strings when they are absent.
 * It attaches an error title and description when the data is invalid or a postal order lacks a
 * full name. EMPTY supplies an instance with no last order.
 */
package ru.cynetro.chitaigorod.data.model.checkout

import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import ru.cynetro.chitaigorod.data.model.FullDeliveryInfo
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.remote.response.LastOrderInfo

data class InitOrderData(
        val lastOrderInfo: LastOrderInfo?,
        val deliveryInfo: FullDeliveryInfo
) {

    data class GiftReceiverContacts(
            /**
             * Имя получателя
             */
            val name: String,
            /**
             * Телефон получателя
             */
            val phone: String,
            /**
             * Id города получателя
             */
            val cityId: Int?,
            /**
             * Название города получателя
             */
            val cityName: String
    )

    fun userToContacts(validator: FormValidator, isBookAsGift: Boolean): OrderContacts {
        val statusName = validator.validateFlexibleName(lastOrderInfo?.user?.name)
        val statusEmail = validator.validateEmail(lastOrderInfo?.user?.email)
        /**
         * The data is valid only when the name status is OK_FI or OK_FIO, the email is OK and the
         * phone is non-empty. With no last order the phone is "", so the invalid branch is taken.
         */
        val validationHintPair = if ((statusName == NameStatus.OK_FI || statusName == NameStatus.OK_FIO) &&
                statusEmail == EmailStatus.OK && (lastOrderInfo?.user?.phone.orEmpty().isNotEmpty())) {
            // Valid data still gets a hint when the last order went by post and the name status is
            // only OK_FI. In every other valid case the pair is null.
            if (lastOrderInfo?.deliveryIsPost == true && statusName == NameStatus.OK_FI) {
                "Не хватает отчества" to "Пожалуйста, укажите ваше отчество — почта не принимает посылки, в которых его нет."
            } else null
        } else {
            // isBookAsGift changes only the title wording (sender or receiver); the description
            // stays the same.
            if (isBookAsGift) "Отправитель указан некорректно" to
                    "Пожалуйста, внесите изменения в ваши данные."
            else "Получатель указан некорректно" to
                    "Пожалуйста, внесите изменения в ваши данные."
        }
        return OrderContacts(
                fio = lastOrderInfo?.user?.name.orEmpty(),
                email = lastOrderInfo?.user?.email.orEmpty(),
                phone = lastOrderInfo?.user?.phone.orEmpty()
        ).apply {
            // error and errorDescr are assigned only when a hint pair exists.
            validationHintPair?.let {
                error = it.first
                errorDescr = it.second
            }
        }
    }

    companion object {
        /**
         * With no last order, userToContacts on EMPTY yields an empty fio, email and phone, plus
         * an error pair.
         */
        val EMPTY = InitOrderData(null, FullDeliveryInfo.EMPTY)
    }
}
