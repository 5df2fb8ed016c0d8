/*
 * Builds a Jetpack Compose debug screen where a tester can switch the backend endpoint, copy
 * identifiers to the clipboard, log out, and edit stored preference values keyed by string names.
 * onCreate gets a SettingsViewModel, asks it to load settings, then composes DebugButtons followed
 * by TextSettingsSection inside one scrolling column. Every composable reads and writes through
 * that single view model, so it must be assigned before setContent runs. Endpoint choices flow
 * from the radio rows or the text field into the view model. When the view model emits a restart
 * event, the screen relaunches MainActivity in a new task and ends the process.
 */
package ru.cynetro.chitaigorod.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.ui.common.BaseActivity
import buttons.PrimaryButton
import app.extensions.setClearTopNewTask
import app.state.FeatureFlagsProvider
import app.prefs.AppPreferences
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.ui.settings.SettingsViewModel
import app.typography.AppTypography
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kotlin.system.exitProcess
import timber.log.Timber

/**
 * Hosts the debug UI; it inherits from BaseActivity, which is also where the viewModelFactory used
 * in onCreate comes from.
 */
class DebugActivity : BaseActivity() {

    /**
     * Passed to BaseChGTheme in onCreate; being lateinit, it must be set before setContent
     * composes the theme, or reading it throws.
     */
    lateinit var featureFlagsPublicProvider: FeatureFlagsProvider

    /**
     * Also handed to BaseChGTheme, with the same requirement to be set before onCreate composes
     * the content.
     */
    lateinit var preferencesProvider: AppPreferences

    /**
     * Shared by every composable in this activity; assigned in onCreate before setContent so that
     * no composable reads it uninitialised.
     */
    private lateinit var debugViewModel: SettingsViewModel

    /**
     * Disposed in onDestroy; nothing shown here adds to it.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Builds an explicit intent for this activity with no extras; callers start it themselves.
        fun createIntent(context: Context): Intent {
            return Intent(context, DebugActivity::class.java)
        }
    }

    /**
     * Checkbox bound to a boolean preference. The initial state comes from hasPreference and is
     * remembered, so it is read once when the row enters composition. Each toggle saves the new
     * boolean under the given key first and then updates the local state, so the checkbox reflects
     * the value just written.
     */
    @Composable
    private fun FeatureFlagSwitch(text: String, featureFlag: String) {
        var checked by remember { mutableStateOf(debugViewModel.hasPreference(featureFlag)) }

        CheckboxRow(
            text = text,
            checked = checked,
            onCheckedChange = {
                debugViewModel.saveBoolean(featureFlag, it)
                checked = it
            }
        )
    }


    /**
     * Text editor bound to a string preference. The starting text is read once through
     * getPreference. Pressing apply saves the typed text under the key, updates the local copy and
     * then calls finish(), so saving any one text setting closes the whole debug screen.
     */
    @Composable
    private fun TextSettingField(text: String, textBtnDscr: String, featureFlag: String, description: String? = null) {
        var ffValue by remember { mutableStateOf(debugViewModel.getPreference(featureFlag)) }

        EditableTextField(
            value = ffValue,
            text = text,
            textDescr = textBtnDscr,
            description = description,
            onApply = {
                debugViewModel.saveString(featureFlag, it)
                ffValue = it
                finish()
            }
        )
    }


    /**
     * Stateless row: the caller owns the checked value and must update it inside onCheckedChange,
     * otherwise the checkbox stays as it was.
     */
    @Composable
    private fun CheckboxRow(
        text: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the label take all space left over after the checkbox, so long
            // labels wrap instead of pushing the checkbox off screen.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = BaseChGTheme.colorScheme.base1000
            )
            Checkbox(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) }
            )
        }
    }

    /**
     * Stateless apart from the text being typed. The value parameter only seeds that text: once
     * remembered, later changes to value do not reset what the user has typed.
     */
    @Composable
    private fun EditableTextField(
        value: String,
        text: String,
        textDescr: String,
        description: String? = null,
        onApply: (String) -> Unit
    ) {
        // Local edit buffer; nothing is persisted until the button passes it to onApply.
        var path by remember { mutableStateOf(value) }

        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = text, modifier = Modifier.fillMaxWidth(), color = BaseChGTheme.colorScheme.base1000)
            Spacer(modifier = Modifier.height(8.dp))
            TextField(
                value = path,
                onValueChange = { path = it },
                modifier = Modifier.fillMaxWidth()
            )
            // The caption shows the description after a fixed prefix, giving the user an example
            // of the expected format.
            Text(
                text = "пример: $description",
                color = BaseChGTheme.colorScheme.base400,
                style = AppTypography.caption
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Hands the current buffer contents to the caller, which decides where the text is
            // stored.
            PrimaryButton(
                onClick = {
                    onApply(path)
                },
                text = textDescr
            )
        }
    }

    /**
     * Endpoint picker plus action buttons. Index i ties three parallel lists together:
     * endpointsTitles[i] labels the row, endpoints[i] is the value compared for selection, and the
     * when branch with the same i calls the matching show method. All three must stay the same
     * length and order. For example, tapping the second row calls showDevelopmentEndpoint and
     * marks endpoints[1] as selected.
     */
    @Composable
    fun DebugButtons() {
        val endpointsTitles = listOf(getString(R.string.endpoint_staging), getString(R.string.endpoint_dev), getString(R.string.endpoint_test))
        // The order must match endpointsTitles: staging, development, test.
        val endpoints = listOf(
            debugViewModel.getStagingEndpoint(),
            debugViewModel.getDevelopmentEndpoint(),
            debugViewModel.getTestEndpoint())
        // Current endpoint as observed from the view model; it is null until the LiveData emits a
        // value.
        val viewStateSetEndpointUrl by debugViewModel.currentEndpointLiveData.observeAsState()
        // Seeded once from the observed endpoint. Later LiveData emissions do not move the
        // selection; only clicks do, through onOptionSelected.
        val (selectedEndpoint, onOptionSelected) = remember { mutableStateOf(viewStateSetEndpointUrl) }
        // Editable endpoint text, also seeded once from the observed value; it can be null, which
        // is why every reader falls back to an empty string.
        var textField by remember { mutableStateOf(viewStateSetEndpointUrl) }

        Column(modifier = Modifier.selectableGroup()) {
            // A row counts as selected when its endpoint string equals selectedEndpoint. If two
            // endpoints had the same string, both rows would show as selected.
            endpoints.forEachIndexed { i, endpoint ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .selectable(
                            selected = selectedEndpoint == endpoint,
                            onClick = {
                                when (i) {
                                    0 -> debugViewModel.showStagingEndpoint()
                                    1 -> debugViewModel.showDevelopmentEndpoint()
                                    2 -> debugViewModel.showTestEndpoint()
                                }
                                onOptionSelected(endpoint)
                                textField = viewStateSetEndpointUrl
                            }
                        )
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Repeats the row's click logic, so tapping either the radio button or the
                    // rest of the row has the same effect. In both handlers the text field is set
                    // to the endpoint value observed at the last composition.
                    RadioButton(
                        selected = selectedEndpoint == endpoint,
                        onClick = {
                            when (i) {
                                0 -> debugViewModel.showStagingEndpoint()
                                1 -> debugViewModel.showDevelopmentEndpoint()
                                2 -> debugViewModel.showTestEndpoint()
                            }
                            textField = viewStateSetEndpointUrl
                            onOptionSelected(endpoint)
                        }
                    )
                    Text(
                        text = endpointsTitles[i],
                        modifier = Modifier.fillMaxWidth(),
                        color = BaseChGTheme.colorScheme.base1000
                    )
                }
            }
        }

        // Each keystroke updates the local text and also reports the raw text to the view model
        // through onEndpointSelected, before Apply is pressed.
        OutlinedTextField(
            value = textField ?: "",
            onValueChange = {
                textField = it
                debugViewModel.onEndpointSelected(it)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = BaseChGTheme.colorScheme.base1000,
                focusedBorderColor = BaseChGTheme.colorScheme.brandBlue500,
                unfocusedBorderColor = BaseChGTheme.colorScheme.base300,
                focusedLabelColor = BaseChGTheme.colorScheme.brandBlue500,
                unfocusedLabelColor = BaseChGTheme.colorScheme.base300,
                placeholderColor = BaseChGTheme.colorScheme.base300
            )
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Controls whether Apply can be pressed; it defaults to true until the view model
            // emits its first value.
            val isApplyEnabled by debugViewModel.getCustomEndpointFlagLiveData().observeAsState(true)
            // Any non-null emission counts as a restart request; the value itself is not
            // inspected.
            val restartApp by debugViewModel.getRestartEvent().observeAsState()

            // Relaunch the app from scratch once the view model requests a restart
            if (restartApp != null &&
                baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName) != null
            ) {
                // The restart branch runs during composition, and only when the package manager
                // reports a launch intent for this package.
                val intent = MainActivity.createIntent(this@DebugActivity)
                // Clear-top and new-task flags make MainActivity start fresh, not on top of the
                // existing back stack.
                intent.setClearTopNewTask()
                startActivity(intent)
                // Ends the process right after queuing the new activity, so the next start begins
                // from a fresh process.
                exitProcess(0)
            }

            // Sends the text field contents, or an empty string if it is null, to changeEndpoint;
            // what happens next, including any restart, is up to the view model.
            Button(
                onClick = {
                    debugViewModel.changeEndpoint(textField ?: "")
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                enabled = isApplyEnabled,
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                    contentColor = BaseChGTheme.colorScheme.base0
                )
            ) {
                // uppercase with Locale.ROOT gives the same result on every device locale; the
                // plain uppercase() calls below are also locale-invariant in Kotlin.
                Text(text = getString(R.string.debug_btn_apply_endpoint).uppercase(Locale.ROOT))
            }

            // Buttons for Token Actions
            val copyPushToken by debugViewModel.getVersionLiveData().observeAsState()
            // When the observed value is null, a click does nothing and the label switches to the
            // empty-state string.
            Button(
                onClick = {
                    if (copyPushToken != null) {
                        Timber.tag("DEBUG_LOG").i("PUSH_TOKEN copied to clipboard")
                        // Each copy button fetches the clipboard service when clicked and replaces
                        // the primary clip with a plain-text entry.
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("Push Token", copyPushToken))
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                    contentColor = BaseChGTheme.colorScheme.base0
                )
            ) {
                Text(
                    text = if (copyPushToken == null) {
                        getString(R.string.debug_btn_push_token_empty).uppercase(Locale.ROOT)
                    } else {
                        getString(R.string.debug_btn_copy_fcm_token).uppercase(Locale.ROOT)
                    }
                )
            }

            // Same pattern as the button above: copying happens only for a non-null value, and the
            // label shows whether a value is present.
            val copyAuth by debugViewModel.getBuildInfoLiveData().observeAsState()
            Button(
                onClick = {
                    if (copyAuth != null) {
                        Timber.tag("DEBUG_LOG").i("AUTH_TOKEN copied to clipboard")
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("Auth Token", copyAuth))
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                    contentColor = BaseChGTheme.colorScheme.base0
                )
            ) {
                Text(
                    text = if (copyAuth == null) {
                        getString(R.string.debug_btn_auth_token_empty).uppercase()
                    } else {
                        getString(R.string.debug_btn_copy_Auth_token).uppercase()
                    }
                )
            }

            // The label of this button stays the same whether or not a value has arrived; a click
            // with a null value does nothing.
            val copyGalvenor by debugViewModel.getGalvenorDeviceIdLiveData().observeAsState()
            Button(
                onClick = {
                    if (copyGalvenor != null) {
                        // Logs the identifier value itself, not just the fact that it was copied.
                        Timber.tag("DEBUG_LOG").i("GalveNorUUID = $copyGalvenor")
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("GalveNorUUID", copyGalvenor))
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                    contentColor = BaseChGTheme.colorScheme.base0
                )
            ) {
                Text(text = getString(R.string.debug_btn_copy_galvenor_Uuid).uppercase())
            }

            // Delegates entirely to the view model's logout; this screen neither finishes nor
            // navigates afterwards.
            Button(
                onClick = {
                    debugViewModel.logout()
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                    contentColor = BaseChGTheme.colorScheme.base0
                )
            ) {
                Text(text = getString(R.string.debug_btn_logout).uppercase())
            }
        }
    }

    /**
     * The order matters: the view model is created and loadSettings is called before setContent,
     * so the first composition can read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity through the provider, so the same instance survives
        // configuration changes while the activity lives.
        debugViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
        debugViewModel.loadSettings()

        setContent {
            BaseChGTheme(
                featureFlagsProvider = featureFlagsPublicProvider,
                preferencesProvider = preferencesProvider
            ) {
                // A single scroll container holds both sections, because the full list of settings
                // is taller than the screen.
                Column(
                    modifier = Modifier
                        .background(BaseChGTheme.colorScheme.bgFlatBase)
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    DebugButtons()
                    TextSettingsSection()
                }
            }
        }
    }



    /**
     * Lists the editable preferences. Every entry pairs a visible label with a preference key:
     * switches store booleans through FeatureFlagSwitch, and text fields store strings through
     * TextSettingField. The order of calls is the order on screen, and each entry reads its own
     * stored value independently when it first composes.
     */
    @Composable
fun TextSettingsSection() {
    // Alignment.End right-aligns each child's column within the full width, including the save
    // buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Text setting whose description is shown as the example caption below the input.
        TextSettingField(
            text = "Для ЯВМ С оплатами должен быть выбран тестовый сервер",
            textBtnDscr = "сохранить url",
            featureFlag = "inshop_test_url_ANDROID",
            description = "https://retail-shop-app.dev.store.example"
        )

        // Stores a string under its key; saving it closes the screen like every TextSettingField.
        TextSettingField(
            text = "тестовый домен для кук в вебвью",
            textBtnDscr = "сохранить домен",
            featureFlag = "webview_cookie_test_domain_ANDROID",
            description = ".store.example"
        )

        // Feature Flags Section
        FeatureFlagSwitch(
            text = "appdev-5900: сервисные пуши",
            featureFlag = "service_push_center_ANDROID"
        )
        // Each switch entry is independent; the key string is the only link to the stored value,
        // so renaming a key starts that flag from its unset state.
        FeatureFlagSwitch(
            text = "appdev-5933: показывать для бронирования цену в оффлайн",
            featureFlag = "offline_price_for_reserve_ANDROID"
        )
        FeatureFlagSwitch(
            text = "ЯвМ: ведем в приложение при бронировании и добавлении в корзину",
            featureFlag = "inshop_reserve_in_app_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-5642: Сloud payments: 'Запомнить карту' по умолчанию включено",
            featureFlag = "cloud_payment_save_card_enabled_by_default_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-5694: микро вибро",
            featureFlag = "enable_vibration_when_click_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-5675: блюр в КТ в циклах включен",
            featureFlag = "enable_blur_in_kt_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-5228: Анимация загрузки мерцающими серыми блоками",
            featureFlag = "shimmer_effect_loader_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-5206: Версия дашборда v2 с двумя блоками с баннерами",
            featureFlag = "dashboard_v2_two_banners_blocks_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-5152: Альтернативный метод для похожих товаров",
            featureFlag = "recommend_product_annoy_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-4699: При регистрации передавать issueId в /signup/suggestions",
            featureFlag = "sign_up_suggestion_with_issue_id_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-4999: Покупка ЭПС",
            featureFlag = "gift_certificate_buy_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-4787: Книга в подарок",
            featureFlag = "book_as_gift_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-4660: Определять на клиенте находится ли продукт в закладках",
            featureFlag = "local_in_bookmark_state_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-3358: Уведомлять только о мажорных версиях приложения",
            featureFlag = "app_update_notification_only_major_ANDROID"
        )

        // Path Settings Section
        TextSettingField(
            text = "Для тестирования конструктора, который создан на dev (должен быть выбран тестовый сервер)",
            textBtnDscr = "Сохранить path для дев конструктора",
            featureFlag = "constructor_path_ANDROID",
            description = "/lp/for-mobile-app-android"
        )

        // Feature section
        FeatureFlagSwitch(
            text = "Отображать 2 полки в корзине ",
            featureFlag = "shelfs_in_cart_v2_ANDROID"
        )
        FeatureFlagSwitch(
            text = "appdev-4266: Оплата заказа электронным подарочным сертификатом",
            featureFlag = "gift_certificate_ANDROID"
        )
        FeatureFlagSwitch(
            text = "мультистек навигации",
            featureFlag = "navigation_with_multistack_ANDROID"
        )
        FeatureFlagSwitch(
            text = "Открывать по клику \"Задать вопрос\" сайт",
            featureFlag = "activateFaqAskQuestionToSite"
        )
        // Last switch in the list; keys here mix naming styles and are passed through to the view
        // model unchanged.
        FeatureFlagSwitch(
            text = "СБП",
            featureFlag = "enable_sbp_v3_ANDROID"
        )

    }
    }

    /**
     * Releases the disposables before the base class finishes its own teardown.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

}
