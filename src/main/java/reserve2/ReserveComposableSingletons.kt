/*
 * Provides fixed composable lambdas, each showing one button or label text, mostly taken from
 * string resources. They come in identical pairs for reserve, clear, change shop and yes. lambda7
 * shows the in-shop text alone. Because they are vals in an object, each lambda is created once
 * and reused.
 */
package reserve2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.R

internal object ReserveComposableSingletons {

    /**
    Тексты элементов экрана
     */
    val lambda1: @Composable () -> Unit = {
        val string = stringResource(id = R.string.reserve_btn)
        Text(text = string)
    }

    val lambda2: @Composable () -> Unit = {
        val string = stringResource(id = R.string.reserve_btn)
        Text(text = string)
    }


    val lambda3: @Composable () -> Unit = {
        val string = stringResource(id = R.string.clear_btn_text)
        Text(text = string)
    }

    val lambda4: @Composable () -> Unit = {
        val string = stringResource(id = R.string.clear_btn_text)
        Text(text = string)
    }

    val lambda5: @Composable () -> Unit = {
        val string = stringResource(id = R.string.change_shop_text)
        Text(text = string)
    }

    val lambda6: @Composable () -> Unit = {
        val string = stringResource(id = R.string.change_shop_text)
        Text(text = string)
    }

    val lambda7: @Composable () -> Unit = {
        val string = stringResource(id = R.string.inshop)
        Text(text = string)
    }

    /**
     * This phone mask is a literal rather than a string resource, so it shows the same in every
     * locale.
     */
    val lambda8: @Composable () -> Unit = {
        val string = "+7 ___ ___-__-__"
        Text(text = string)
    }

    val lambda9: @Composable () -> Unit = {
        val string = stringResource(id = R.string.dialog_accept_yes)
        Text(text = string)
    }

    val lambda10: @Composable () -> Unit = {
        val string = stringResource(id = R.string.dialog_accept_yes)
        Text(text = string)
    }
}
