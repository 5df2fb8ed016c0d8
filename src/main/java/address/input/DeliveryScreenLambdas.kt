/*
 * Supplies composable content for the delivery address screen. Most entries show one localized
 * string through stringResource, either with Text's default style or with
 * textStyle15Line20SpacingNeg001Weight4 from getDefaultTypography(). One entry instead renders the
 * whole address block with fixed sample data. Callers pass the vals of DeliveryScreenLambdas
 * wherever a slot of type @Composable () -> Unit is expected. Nothing here holds state, so each
 * string is looked up again whenever its content composes and follows the current configuration.
 */
package address.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4

/**
 * Composable-лямбды с текстами экрана адреса доставки и превью формы адреса.
 *
 * Тела лямбд вынесены в `Content()`-функции отдельных object-классов;
 * сами лямбды являются тривиальными вызовами этих `Content()`.
 */
internal object DeliveryScreenLambdas {
    /**
     * These are vals in an object, so each lambda is created once and every caller gets the same
     * instance. Compose can then see the slot argument as unchanged between recompositions.
     */
    val labelPlain: @Composable () -> Unit = { LabelPlain.Content() }
    val labelIcon: @Composable () -> Unit = { LabelIcon.Content() }
    val hintPlain: @Composable () -> Unit = { HintPlain.Content() }
    val hintIcon: @Composable () -> Unit = { HintIcon.Content() }
    val subtitlePlain: @Composable () -> Unit = { SubtitlePlain.Content() }
    val subtitleIcon: @Composable () -> Unit = { SubtitleIcon.Content() }
    val captionPlain: @Composable () -> Unit = { CaptionPlain.Content() }
    val captionIcon: @Composable () -> Unit = { CaptionIcon.Content() }
    val titlePlain: @Composable () -> Unit = { TitlePlain.Content() }
    val buttonPlain: @Composable () -> Unit = { ButtonPlain.Content() }
    val buttonIcon: @Composable () -> Unit = { ButtonIcon.Content() }
    val errorPlain: @Composable () -> Unit = { ErrorPlain.Content() }
    val errorIcon: @Composable () -> Unit = { ErrorIcon.Content() }
    val bodyPlain: @Composable () -> Unit = { BodyPlain.Content() }
    val bodyIcon: @Composable () -> Unit = { BodyIcon.Content() }
    val notePlain: @Composable () -> Unit = { NotePlain.Content() }
    val addressForm: @Composable () -> Unit = { AddressFormLambda.Content() }

    /**
     * Shows the screen label string in Text's default style, while LabelIcon shows the same string
     * with the typography style. The Hint, Subtitle and Caption pairs split the same way: Plain is
     * unstyled and Icon is styled.
     */
    object LabelPlain {
        @Composable
        fun Content() {
            Text(stringResource(R.string.delivery_address_screen_label))
        }
    }

    object LabelIcon {
        @Composable
        fun Content() {
            Text(
                stringResource(R.string.delivery_address_screen_label),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }

    object HintPlain {
        @Composable
        fun Content() {
            Text(stringResource(R.string.delivery_address_screen_contacts_hint))
        }
    }

    object HintIcon {
        @Composable
        fun Content() {
            Text(
                stringResource(R.string.delivery_address_screen_contacts_hint),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }

    object SubtitlePlain {
        @Composable
        fun Content() {
            Text(stringResource(R.string.delivery_address_screen_entrance))
        }
    }

    object SubtitleIcon {
        @Composable
        fun Content() {
            Text(
                stringResource(R.string.delivery_address_screen_entrance),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }

    object CaptionPlain {
        @Composable
        fun Content() {
            Text(stringResource(R.string.delivery_address_city_caption))
        }
    }

    object CaptionIcon {
        @Composable
        fun Content() {
            Text(
                stringResource(R.string.delivery_address_city_caption),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }

    object AddressFormLambda {
        @Composable
        fun Content() {
            // Builds the form from literal values: a street marked as confirmed plus a visible
            // house error, so the filled state and the error state appear together. Every callback
            // is an empty lambda, so events raised by the form reach nothing in this object. The
            // input is rebuilt from the same literals on each call.
            renderAddressBlock(
                input = AddressFormInput(
                    street = TextFieldValue("ул. Ленина"),
                    isStreetConfirmed = true,
                    houseError = "Введите номер дома",
                    isHouseErrorVisible = true,
                ),
                labelText = "Куда доставить",
                isIconStyle = false,
                useSplitLabels = false,
                onStreetChanged = {},
                onHouseChanged = {},
                onEntranceChanged = {},
                onFloorChanged = {},
                onApartmentChanged = {},
                onIntercomChanged = {},
                onCityClick = {},
                onDoneClick = {},
                onCommentChanged = {},
                onPhoneChanged = {},
                onBackClick = {},
                onCloseClick = {},
            )
        }
    }

    /**
     * From here the pairing shifts by one. TitlePlain shows the save-button string unstyled, and
     * ButtonPlain shows that same string with the typography style.
     */
    object TitlePlain {
        @Composable
        fun Content() {
            Text(stringResource(R.string.delivery_address_save_button))
        }
    }

    object ButtonPlain {
        @Composable
        fun Content() {
            Text(
                stringResource(R.string.delivery_address_save_button),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }

    /**
     * Shows the location error string in the default style; ErrorPlain below shows the same string
     * styled.
     */
    object ButtonIcon {
        @Composable
        fun Content() {
            Text(stringResource(R.string.delivery_address_screen_location_error))
        }
    }

    object ErrorPlain {
        @Composable
        fun Content() {
            Text(
                stringResource(R.string.delivery_address_screen_location_error),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }

    /**
     * ErrorIcon and BodyPlain share the checking string: the first is unstyled and the second is
     * styled.
     */
    object ErrorIcon {
        @Composable
        fun Content() {
            Text(stringResource(R.string.delivery_address_screen_checking))
        }
    }

    object BodyPlain {
        @Composable
        fun Content() {
            Text(
                stringResource(R.string.delivery_address_screen_checking),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }

    object BodyIcon {
        @Composable
        fun Content() {
            // The resource id is an integer literal rather than an R.string field, and
            // stringResource resolves it the same way as any other id. NotePlain shows this same
            // string with the typography style.
            Text(stringResource(2132017623))
        }
    }

    object NotePlain {
        @Composable
        fun Content() {
            Text(
                stringResource(2132017623),
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4(),
            )
        }
    }
}
