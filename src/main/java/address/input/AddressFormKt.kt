/*
 * Renders an address input block as a stateless Compose function. Every shown value and error flag
 * is read from an AddressInputState, and every edit or tap goes out through a callback, so nothing
 * on screen changes until the caller supplies a new state. isManualAddressInput picks the layout:
 * separate street, house, housing and building fields, or one read-only full-address field whose
 * taps go to onAddressFullClick. Both layouts then show a flat field, a postal index field when
 * the mode or isAutoFilled allows it, and an error line when addressErrorText is set. When
 * showExtraFields is true, a courier comment section follows, toggled by isCommentFieldShown, with
 * hint chips taken from DeliveryCourierFragment.deliveryNotes.
 */
package address.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight4
import app.typography.textStyle16Line20Weight3
import app.ui.components.outlinedTextField
import app.ui.components.outlinedTextFieldColors
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment

/**
 * The caller owns all state. Each onXxxChanged callback must write the new TextFieldValue back
 * into addressState, or the field keeps showing the old text. Each show, hide or collapse callback
 * must flip the matching flag. isAutoFilled defaults to false, which hides the index field outside
 * manual mode. showExtraFields defaults to true, which renders the comment section.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderAddressBlock(
    addressState: AddressInputState,
    blockTitle: String,
    isAutoFilled: Boolean = false,
    showExtraFields: Boolean = true,
    onAddressStreetChanged: (TextFieldValue) -> Unit,
    onAddressHouseChanged: (TextFieldValue) -> Unit,
    onAddressHousingChanged: (TextFieldValue) -> Unit,
    onAddressBuildingChanged: (TextFieldValue) -> Unit,
    onAddressFlatChanged: (TextFieldValue) -> Unit,
    onAddressIndexChanged: (TextFieldValue) -> Unit,
    onShowAddressCommentClick: () -> Unit,
    onHideAddressCommentClick: () -> Unit,
    onAddressCommentChanged: (TextFieldValue) -> Unit,
    onAddressCommentHintClick: (String) -> Unit,
    onAddressFullClick: () -> Unit,
    onCollapseManualAddressClick: () -> Unit,
) {
    // Read once here so every colour below comes from the same theme object, including those
    // inside the hint-chip loop.
    val theme = BaseChGTheme
    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            // weight(1f) gives the title all the width the collapse link does not take, which pins
            // the link to the right edge of the row.
            Text(
                text = blockTitle,
                modifier = Modifier
                    .weight(1f),
                color = theme.colorScheme.base700,
                style = defaultTypography.textStyle16Line20Weight3(),
            )
            // The collapse link exists only in manual mode, so it is the way back from the split
            // fields to the single full-address field.
            if (addressState.isManualAddressInput) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.address_manual_input_collapse),
                    color = theme.colorScheme.brandBlue500,
                    style = defaultTypography.textStyle13Line18SpacingNeg008Weight4(),
                    modifier = Modifier.clickable { onCollapseManualAddressClick() }
                )
            }
        }
        if (addressState.isManualAddressInput) {
            //Ввод всех полей адреса по отдельности
            Spacer(Modifier.height(8.dp))
            // Street and house have error flags of their own, while housing and building below
            // pass no isError and keep their normal styling whatever the state holds.
            outlinedTextField(
                value = addressState.street,
                onValueChange = { onAddressStreetChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                label = { Text(text = "Улица") },
                placeholder = { Text(text = "Введите улицу") },
                isError = addressState.isErrorInStreet,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                colors = outlinedTextFieldColors(),
            )
            Spacer(Modifier.height(4.dp))
            // The three fields share weight(1f) and sit between two fixed 8dp spacers. On a
            // 360dp-wide row each field gets (360 − 16) / 3 ≈ 114.7dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                outlinedTextField(
                    value = addressState.house,
                    onValueChange = { onAddressHouseChanged(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    label = { Text(text = "Дом") },
                    placeholder = { Text(text = "Номер дома") },
                    isError = addressState.isErrorInHouse,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = outlinedTextFieldColors(),
                )
                Spacer(Modifier.width(8.dp))
                outlinedTextField(
                    value = addressState.housing,
                    onValueChange = { onAddressHousingChanged(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    label = { Text(text = "Корпус") },
                    placeholder = { Text(text = "Номер корпуса") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = outlinedTextFieldColors(),
                )
                Spacer(Modifier.width(8.dp))
                outlinedTextField(
                    value = addressState.building,
                    onValueChange = { onAddressBuildingChanged(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    label = { Text(text = "Строение") },
                    placeholder = { Text(text = "Номер строения") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = outlinedTextFieldColors(),
                )
            }
        } else {
            //Поле только для чтения, нажатие обрабатывает накрывающий его Box
            Spacer(Modifier.height(8.dp))
            Box(modifier = Modifier.fillMaxWidth()) {
                // onValueChange does nothing because the field is read-only, and the full text is
                // replaced only through addressState. In isError, && binds before ||, so the field
                // turns red when the full address is wrong, or when index has an error and
                // isAutoFilled is false. In that second case the index field below is not shown,
                // so its error is surfaced here instead.
                outlinedTextField(
                    value = addressState.full,
                    onValueChange = { },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    label = { Text(text = "Адрес") },
                    placeholder = { Text(text = "Город, улица, дом") },
                    isError = addressState.isErrorInFullAddress || !isAutoFilled && addressState.isErrorInIndex,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    colors = outlinedTextFieldColors(),
                )
                // Declared after the text field, so it is drawn above it and receives its taps. It
                // covers a 48dp-high strip starting 8dp below the top of the outer Box, whose size
                // comes from the text field.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .height(48.dp)
                        .clickable { onAddressFullClick() }
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        // In manual mode flat and index split the row evenly. Otherwise the row starts at the left
        // edge so the fixed-width flat field lines up with the fields above.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (addressState.isManualAddressInput) Arrangement.SpaceEvenly else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Manual mode shares the row by weight with the index field. Otherwise the flat field
            // takes half the screen width, for example 180dp on a 360dp screen. When isAutoFilled
            // is true, the index field then takes what is left after the 8dp spacer.
            val flatModifier = if (addressState.isManualAddressInput) {
                Modifier.weight(1f)
            } else {
                Modifier.width(LocalConfiguration.current.screenWidthDp.dp / 2)
            }
            outlinedTextField(
                value = addressState.flat,
                onValueChange = { onAddressFlatChanged(it) },
                modifier = flatModifier,
                textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                label = { Text(text = "Квартира") },
                placeholder = { Text(text = "Номер квартиры") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                colors = outlinedTextFieldColors(),
            )
            // Index is editable only in manual mode or after auto-fill. It sets no
            // keyboardOptions, so unlike the other single-line fields its IME action keeps the
            // default.
            if (addressState.isManualAddressInput || isAutoFilled) {
                Spacer(Modifier.width(8.dp))
                outlinedTextField(
                    value = addressState.index,
                    onValueChange = { onAddressIndexChanged(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    label = { Text(text = "Индекс") },
                    placeholder = { Text(text = "Почтовый индекс") },
                    isError = addressState.isErrorInIndex,
                    singleLine = true,
                    colors = outlinedTextFieldColors(),
                )
            }
        }
        // The whole row, with its icon and spacing, appears only for a non-null error text. A null
        // value removes the row, so no empty gap is left.
        if (addressState.addressErrorText != null) {
            Spacer(Modifier.height(6.dp))
            Row {
                // contentDescription is null, so accessibility services skip the icon and announce
                // only the text next to it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error_16),
                    contentDescription = null,
                    tint = theme.colorScheme.orange500,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = addressState.addressErrorText,
                    color = theme.colorScheme.orange500,
                    style = defaultTypography.textStyle13Line18SpacingNeg008Weight4(),
                )
            }
        }
        // With showExtraFields false, neither the comment field nor its show and hide links
        // render, whatever isCommentFieldShown holds.
        if (showExtraFields) {
            Spacer(Modifier.height(12.dp))
            // Either the open comment editor with its hide link, or only the show link. Both
            // depend on the caller flipping isCommentFieldShown in the click callbacks.
            if (addressState.isCommentFieldShown) {
                // Adds to the 12dp spacer above, giving the open editor 20dp of top spacing
                // against 12dp before the plain show link.
                Spacer(Modifier.height(8.dp))
                // Not single-line: it wraps and shows at most 3 lines before scrolling. It passes
                // no keyboardOptions, so it keeps the default IME action.
                outlinedTextField(
                    value = addressState.comment,
                    onValueChange = { onAddressCommentChanged(it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    label = { Text(text = "Комментарий") },
                    placeholder = { Text(text = "Комментарий для курьера") },
                    maxLines = 3,
                    colors = outlinedTextFieldColors(),
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.address_comment_hints_title),
                    color = theme.colorScheme.base400,
                    style = defaultTypography.textStyle16Line20Weight3(),
                )
                Spacer(Modifier.height(8.dp))
                //Готовые подсказки, нажатие передаёт текст подсказки
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Chips follow the order of deliveryNotes. A tap passes the hint text
                    // itself, and the callback decides how it merges into the comment.
                    for (hint in DeliveryCourierFragment.deliveryNotes) {
                        // Modifier order matters here. clip comes before background so the fill
                        // gets the 4dp rounded corners, and clickable comes before padding so the
                        // padded area also responds to taps.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(theme.colorScheme.base200)
                                .clickable { onAddressCommentHintClick(hint) }
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = hint,
                                color = theme.colorScheme.base1000,
                                style = defaultTypography.textStyle16Line20Weight3(),
                            )
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                // Only calls the callback; the editor stays open until the caller clears
                // isCommentFieldShown.
                Text(
                    text = stringResource(R.string.address_comment_hide),
                    color = theme.colorScheme.brandBlue500,
                    style = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    modifier = Modifier.clickable { onHideAddressCommentClick() }
                )
            } else {
                // The collapsed state shows this link alone; the comment text stays in
                // addressState.comment while the editor is hidden.
                Text(
                    text = stringResource(R.string.address_comment_show),
                    color = theme.colorScheme.brandBlue500,
                    style = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                    modifier = Modifier.clickable { onShowAddressCommentClick() }
                )
            }
        }
    }
}
