package ru.cynetro.chitaigorod.data.model

private fun ReserveStatus.toReserveStatusWithDatetimeAsLong() =
    ReserveWithDatetimeAsLong.ReserveStatusWithDatetimeAsLong(
        code = code,
        title = title,
        dateDescription = dateDescription,
        dateStatus = dateStatus?.time
    )

/**
 * Each date becomes its `time` value, and a null date stays null instead of becoming a number.
 */
fun Reserve.toReserveWithDatetimeAsLong() = ReserveWithDatetimeAsLong(
    amount = amount,
    fullAddress = fullAddress,
    id = id,
    items = items,
    reserveDate = reserveDate?.time,
    schedule = schedule,
    status = status.toReserveStatusWithDatetimeAsLong(),
    storageDate = storageDate?.time,
    userInfo = userInfo,
    shopName = shopName
)
