/*
 * Shows a bottom sheet for choosing between a light and a system theme mode. renderContent reads
 * the theme from a view model shared with the host activity and passes it to themeSheet, which
 * lays out a close bar and two options drawn by themeOption. Tapping an option reports its mode
 * back up to renderContent. Picking a mode that differs from the current one calls setTheme and
 * then restarts MainActivity. Any pick, even the current one, closes the sheet.
 */
package ru.cynetro.chitaigorod.ui.darkmode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.topbar.CloseTopBar
import app.prefs.AppPreferences
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.typography.defaultTypography
import app.typography.textStyle16Line24Spacing05Weight400

class DarkModeBottomSheet : BaseComposableBottomSheetDialogFragment() {

    /**
     * activityViewModels scopes this view model to the host activity, so the instance outlives the
     * sheet and is shared with other fragments of that activity.
     */
    private val viewModel: DarkModeViewModel by activityViewModels()

    @Composable
    override fun renderContent() {
        // collectAsState recomposes the sheet on each new state, and screenState.theme decides
        // which option is highlighted.
        val screenState by viewModel.state.collectAsState()

        // Only the top corners are rounded. The background comes after clip, so its fill follows
        // the rounded shape.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            themeSheet(
                screenState = screenState,
                onClose = { dismiss() },
                onThemeSelected = {
                    // Only a newly chosen theme is saved and applied
                    if (screenState.theme != it) {
                        // setTheme runs before restartApp, so the view model has the new mode
                        // before the activity restarts.
                        viewModel.setTheme(it)
                        // requireActivity throws if the fragment is detached, and the cast throws
                        // unless the host is MainActivity, so this sheet must be shown from
                        // MainActivity.
                        val activity = requireActivity()
                        (activity as MainActivity).restartApp()
                    }

                    dismiss()

                }
            )
        }

    }

    /**
     * Takes no view model. It renders only from the state and callbacks it is given.
     */
    @Composable
    private fun themeSheet(
        screenState: ScreenState,
        onClose: () -> Unit,
        onThemeSelected: (AppPreferences.Companion.ThemeMode) -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            CloseTopBar(
                title = stringResource(id = R.string.dark_mode_title),
                containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                titleColor = BaseChGTheme.colorScheme.base1000,
                iconColor = BaseChGTheme.colorScheme.base500,
                onClose = onClose
            )

            // Each option has weight 1f, so the two split the width equally. For example, a 360dp
            // row minus 32dp of padding and the 8dp spacer leaves 160dp per option.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
            ) {
                // An option is highlighted only when the theme equals its mode exactly, so a theme
                // matching neither option highlights nothing.
                themeOption(
                    text = stringResource(id = R.string.dark_mode_light),
                    iconRes = R.drawable.ic_light_mode,
                    selected = screenState.theme == AppPreferences.Companion.ThemeMode.LIGHT,
                    onClick = { onThemeSelected(AppPreferences.Companion.ThemeMode.LIGHT)},
                    modifier = Modifier.weight(1f)
                )

                Spacer(modifier = Modifier.width(8.dp))

                themeOption(
                    text = stringResource(id = R.string.dark_mode_system),
                    iconRes = R.drawable.ic_site,
                    selected = screenState.theme == AppPreferences.Companion.ThemeMode.SYSTEM,
                    onClick = { onThemeSelected(AppPreferences.Companion.ThemeMode.SYSTEM)},
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

    @Composable
    private fun themeOption(
        text: String,
        iconRes: Int,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The modifier order matters here: the border is drawn first, clickable then covers the
        // whole bordered card, and the padding sits inside the border.
        Column(
            modifier = modifier
                .border(
                    width = if (selected) 2.dp else 1.dp,
                    color = if (selected) {
                        BaseChGTheme.colorScheme.brandBlue500
                    } else {
                        BaseChGTheme.colorScheme.base100
                    },
                    shape = MaterialTheme.shapes.medium
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 42.dp)
                .padding(top = 16.dp, bottom = 12.dp)
        ) {
            // The description is null because the text label below names the option. FillHeight
            // scales the icon to the available height and keeps its aspect ratio.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillHeight
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = BaseChGTheme.colorScheme.base700,
                textAlign = TextAlign.Center,
                style = defaultTypography.textStyle16Line24Spacing05Weight400()
            )
        }
    }
}
