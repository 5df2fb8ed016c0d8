package app.contacts

import J0.f_2
import R.p1_2
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.R

object PreviewComposables {
    /**
     * Each preview passes a string resource; PREVIEW_2 and PREVIEW_3 use the same one.
     */
    val PREVIEW_1: @Composable () -> Unit = {
        p1_2.b(f_2.b(R.string.cancel))
    }

    val PREVIEW_2: @Composable () -> Unit = {
        p1_2.b(f_2.b(R.string.booking_policy_btn_delete))
    }

    val PREVIEW_3: @Composable () -> Unit = {
        p1_2.b(f_2.b(R.string.booking_policy_btn_delete))
    }
}
