package ru.lorvimex.tds.sdk.device;

import json.JsonException;

import event.ProductDetailEvent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;
import ru.lorvimex.tds.sdk.util.ServiceLocator;

/**
 * Registers device readers as InfoItem entries: a code, an optional permission list, and a reader
 * that writes a string into item.value. Items keep registration order, which is not code order:
 * A070 and A072 sit among the global settings. overrides and defaults are TreeMaps, so they
 * iterate in key order; nothing in this class fills them.
 */
public final class DeviceInfoCollector {

    public final ProductDetailEvent host;
    public final Context context;

    public final List<InfoItem> items = new ArrayList<>();
    public final Map<String, String> overrides = new TreeMap<>();
    public final Map<String, String> defaults = new TreeMap<>();

    /**
     * Only registers readers; none of them runs here and no permission is checked. The add methods
     * look up the telephony, telecom, Wi-Fi and Bluetooth services now, so those lookups happen at
     * construction, while values are read later when a reader is invoked.
     */
    public DeviceInfoCollector(final ProductDetailEvent host, final Context context,
                        final String appId, final String appVersion, final Locale locale) {
        this.host = host;
        this.context = context;

        addBaseItems(context.getPackageName(), appId, appVersion, locale);
        addTelephonyItems();
        addWifiItems();
        addBluetoothItems();
        addHardwareItems();
        addVersionItems();
        addSecureSettingItems();
        addGlobalSettingItems();
        addSystemSettingItems();
        addPackageItems();
        addStorageStateItems();
        addLocaleItems();
        addDisplayItems();
        addRootStorageItem();
    }

    /**
     * A null permission list means the item needs nothing and always passes. ALL needs every
     * listed permission; any other requirement needs just one. With an empty array, ALL passes and
     * any other requirement fails.
     */
    public final boolean hasPermissions(final InfoItem item) {
        final String[] permissions = item.permissions;

        return permissions == null
                || (item.requirement == InfoItem.PermissionRequirement.ALL
                ? hasAllPermissions(permissions) : hasAnyPermission(permissions));
    }

    /**
     * Items C001 to C015. Most need no permission; C009 to C012 are gated.
     */
    public final void addBaseItems(final String appPackageName, final String appId, final String appVersion, final Locale locale) {
        items.add(new InfoItem("C001", null, item -> item.value = "Android"));
        items.add(new InfoItem("C002", null, item -> item.value = Build.MODEL));
        items.add(new InfoItem("C003", null, item -> item.value = Build.VERSION.CODENAME));
        items.add(new InfoItem("C004", null, item -> item.value = Build.VERSION.RELEASE));
        // Uses the locale passed to the constructor, not the device default, for example "ru-RU".
        items.add(new InfoItem("C005", null, item -> item.value = locale.toLanguageTag()));
        // Display name of the default time zone, formatted for the default locale.
        items.add(new InfoItem("C006", null, item -> item.value = TimeZone.getDefault().getDisplayName()));
        items.add(new InfoItem("C007", null, this::readAndroidId));
        items.add(new InfoItem("C008", null, this::readScreenSize));
        // Reads the process-wide default adapter, not the BluetoothManager used by A039 to A041.
        items.add(new InfoItem("C009", new String[] {Manifest.permission.BLUETOOTH}, item -> item.value = BluetoothAdapter.getDefaultAdapter().getName()));
        items.add(new InfoItem("C010", new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}, item -> {
            String result = null;

            try {
                final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                // The labelled break leaves both loops at the first match, so the result is the
                // first qualifying address in interface enumeration order. If none qualifies, the
                // value is null.
                outer: while (interfaces.hasMoreElements()) {
                    final NetworkInterface networkInterface = interfaces.nextElement();

                    final Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        final InetAddress address = addresses.nextElement();

                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            result = address.getHostAddress();
                            break outer;
                        }
                    }
                }
            }
            catch (final SocketException ex) {
                // The failure is logged rather than rethrown, so the item still completes with a
                // null value.
                Logger.log(LogLevel.ERROR, "Error on getting Local IP Address value", ex);
            }

            item.value = result;
        }));
        // C011 and C012 need only one of coarse or fine location, hence ANY.
        items.add(new InfoItem("C011", new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, InfoItem.PermissionRequirement.ANY, this::readLatitude));
        items.add(new InfoItem("C012", new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, InfoItem.PermissionRequirement.ANY, this::readLongitude));
        // C013 to C015 echo the constructor arguments, so a null argument gives a null value.
        items.add(new InfoItem("C013", null, item -> item.value = appPackageName));
        items.add(new InfoItem("C014", null, item -> item.value = appId));
        items.add(new InfoItem("C015", null, item -> item.value = appVersion));
    }

    @SuppressLint("HardwareIds")
    public final void addTelephonyItems() {
        // One array is shared by every item from A001 to A027, so a change here alters the gate
        // for all of them. READ_PHONE_NUMBERS only exists from API 26, which is why it is added
        // only there.
        final String[] permissions = Build.VERSION.SDK_INT >= 26
                ? new String[] {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS}
                : new String[] {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE};

        // Looked up once and captured by every telephony reader. Each reader null-checks the
        // service and leaves item.value unset when it is missing.
        final TelephonyManager manager = (TelephonyManager) ServiceLocator.getService(context, Context.TELEPHONY_SERVICE);
        final TelecomManager telecom = (TelecomManager) ServiceLocator.getService(context, Context.TELECOM_SERVICE);

        items.add(new InfoItem("A001", permissions, item -> {
            if (manager != null)
                item.value = Build.VERSION.SDK_INT >= 26 ? manager.getImei() : manager.getDeviceId();
        }));
        items.add(new InfoItem("A002", permissions, item -> {
            if (manager != null)
                item.value = manager.getSubscriberId();
        }));
        items.add(new InfoItem("A003", permissions, item -> {
            if (manager != null)
                item.value = manager.getDeviceSoftwareVersion();
        }));
        items.add(new InfoItem("A004", permissions, item -> {
            if (manager != null)
                item.value = manager.getGroupIdLevel1();
        }));
        items.add(new InfoItem("A005", permissions, item -> {
            if (manager != null)
                item.value = manager.getLine1Number();
        }));
        items.add(new InfoItem("A006", permissions, item -> {
            if (manager != null)
                item.value = manager.getMmsUAProfUrl();
        }));
        items.add(new InfoItem("A007", permissions, item -> {
            if (manager != null)
                item.value = manager.getMmsUserAgent();
        }));
        items.add(new InfoItem("A008", permissions, item -> {
            if (manager != null)
                item.value = manager.getNetworkCountryIso();
        }));
        items.add(new InfoItem("A009", permissions, item -> {
            if (manager != null)
                item.value = manager.getNetworkOperator();
        }));
        items.add(new InfoItem("A010", permissions, item -> {
            if (manager != null)
                item.value = manager.getNetworkOperatorName();
        }));
        items.add(new InfoItem("A011", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.getNetworkType());
        }));
        items.add(new InfoItem("A012", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.getPhoneCount());
        }));
        items.add(new InfoItem("A013", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.getPhoneType());
        }));
        items.add(new InfoItem("A014", permissions, item -> {
            if (manager != null)
                item.value = manager.getSimCountryIso();
        }));
        items.add(new InfoItem("A015", permissions, item -> {
            if (manager != null)
                item.value = manager.getSimOperator();
        }));
        items.add(new InfoItem("A016", permissions, item -> {
            if (manager != null)
                item.value = manager.getSimOperatorName();
        }));
        items.add(new InfoItem("A017", permissions, item -> {
            if (manager != null)
                item.value = manager.getSimSerialNumber();
        }));
        items.add(new InfoItem("A018", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.getSimState());
        }));
        items.add(new InfoItem("A019", permissions, item -> {
            if (manager != null)
                item.value = manager.getVoiceMailAlphaTag();
        }));
        items.add(new InfoItem("A020", permissions, item -> {
            if (manager != null)
                item.value = manager.getVoiceMailNumber();
        }));
        items.add(new InfoItem("A021", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.hasIccCard());
        }));
        items.add(new InfoItem("A022", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isHearingAidCompatibilitySupported());
        }));
        items.add(new InfoItem("A023", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isNetworkRoaming());
        }));
        items.add(new InfoItem("A024", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isSmsCapable());
        }));
        items.add(new InfoItem("A025", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isTtyModeSupported());

            // Runs after the TelephonyManager result, so on API 28 and up with a TelecomManager
            // present the telecom answer replaces it. Below 28, or with no TelecomManager, the
            // TelephonyManager value stays.
            if (telecom != null && Build.VERSION.SDK_INT >= 28)
                item.value = String.valueOf(telecom.isTtySupported());
        }));
        items.add(new InfoItem("A026", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isVoiceCapable());
        }));
        items.add(new InfoItem("A027", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isWorldPhone());
        }));
    }

    @SuppressLint("HardwareIds")
    public final void addWifiItems() {
        final String[] permissions = new String[] {Manifest.permission.ACCESS_WIFI_STATE};
        // WifiManager is taken from the application context so the long-lived manager holds no
        // reference to a shorter-lived context.
        final WifiManager manager = (WifiManager) ServiceLocator.getService(context.getApplicationContext(), Context.WIFI_SERVICE);

        items.add(new InfoItem("A028", permissions, item -> {
            // getConnectionInfo is called again for the value, so the null check covers only the
            // first call.
            if (manager != null && manager.getConnectionInfo() != null)
                item.value = manager.getConnectionInfo().getMacAddress();
        }));
        items.add(new InfoItem("A029", permissions, item -> {
            if (manager != null && manager.getConnectionInfo() != null)
                item.value = manager.getConnectionInfo().getBSSID();
        }));
        items.add(new InfoItem("A030", permissions, item -> {
            if (manager != null && manager.getConnectionInfo() != null)
                item.value = manager.getConnectionInfo().getSSID();
        }));
        items.add(new InfoItem("A031", permissions, item -> {
            if (manager != null && manager.getConnectionInfo() != null)
                item.value = String.valueOf(manager.getConnectionInfo().getNetworkId());
        }));
        items.add(new InfoItem("A032", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.is5GHzBandSupported());
        }));
        items.add(new InfoItem("A033", permissions, item -> {
            // Below API 28 the answer comes from WifiManager; from 28 it is the FEATURE_WIFI_RTT
            // system feature. Even then a WifiManager must exist, or the value stays unset.
            if (manager != null)
                item.value = String.valueOf(Build.VERSION.SDK_INT < 28 ? manager.isDeviceToApRttSupported() : context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_RTT));
        }));
        items.add(new InfoItem("A034", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isEnhancedPowerReportingSupported());
        }));
        items.add(new InfoItem("A035", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isP2pSupported());
        }));
        items.add(new InfoItem("A036", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isPreferredNetworkOffloadSupported());
        }));
        items.add(new InfoItem("A037", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isScanAlwaysAvailable());
        }));
        items.add(new InfoItem("A038", permissions, item -> {
            if (manager != null)
                item.value = String.valueOf(manager.isTdlsSupported());
        }));
    }

    @SuppressLint("HardwareIds")
    public final void addBluetoothItems() {
        final String[] permissions = new String[] {Manifest.permission.BLUETOOTH};
        final BluetoothManager manager = (BluetoothManager) ServiceLocator.getService(context.getApplicationContext(), Context.BLUETOOTH_SERVICE);

        items.add(new InfoItem("A039", permissions, item -> {
            if (manager != null && manager.getAdapter() != null)
                item.value = manager.getAdapter().getAddress();
        }));
        items.add(new InfoItem("A040", permissions, item -> {
            if (manager != null && manager.getAdapter() != null) {
                // Names of bonded devices are serialised by host as a JSON list, for example
                // ["Headset","Car"]. A device with no name adds a null entry.
                final Set<BluetoothDevice> devices = manager.getAdapter().getBondedDevices();
                final List<String> result = new ArrayList<>(devices.size());

                for (final BluetoothDevice device : devices)
                    result.add(device.getName());

                try {
                    // If serialisation fails, the value is null rather than partial output.
                    item.value = host.toJson(result);
                } catch (final JsonException ex) {
                    item.value = null;
                }
            }
        }));
        items.add(new InfoItem("A041", permissions, item -> {
            if (manager != null && manager.getAdapter() != null)
                item.value = String.valueOf(manager.getAdapter().isEnabled());
        }));
    }

    public final void addHardwareItems() {
        items.add(new InfoItem("A042", null, item -> item.value = Build.BOARD));
        items.add(new InfoItem("A043", null, item -> item.value = Build.BOOTLOADER));
        items.add(new InfoItem("A044", null, item -> item.value = Build.BRAND));
        items.add(new InfoItem("A045", null, item -> item.value = Build.DEVICE));
        items.add(new InfoItem("A046", null, item -> item.value = Build.DISPLAY));
        items.add(new InfoItem("A047", null, item -> item.value = Build.FINGERPRINT));
        items.add(new InfoItem("A048", null, item -> item.value = Build.HARDWARE));
        items.add(new InfoItem("A049", null, item -> item.value = Build.ID));
        items.add(new InfoItem("A050", null, item -> item.value = Build.MANUFACTURER));
        items.add(new InfoItem("A051", null, item -> item.value = Build.PRODUCT));
        items.add(new InfoItem("A052", null, item -> item.value = Build.getRadioVersion()));
        // From API 26 the serial comes from getSerial; older versions use the static field.
        items.add(new InfoItem("A053", null, item -> item.value = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL));
        // A054 and A055 are JSON arrays produced by host, for example ["armeabi-v7a","armeabi"]. A
        // device with no 64-bit ABIs gives an empty array for A055.
        items.add(new InfoItem("A054", null, this::readSupported32BitAbis));
        items.add(new InfoItem("A055", null, this::readSupported64BitAbis));
        items.add(new InfoItem("A056", null, item -> item.value = Build.TAGS));
        items.add(new InfoItem("A057", null, item -> item.value = String.valueOf(Build.TIME)));
        items.add(new InfoItem("A058", null, item -> item.value = Build.TYPE));
        items.add(new InfoItem("A059", null, item -> item.value = Build.USER));
    }

    public final void addVersionItems() {
        // Same source as C003; both codes are reported.
        items.add(new InfoItem("A060", null, item -> item.value = Build.VERSION.CODENAME));
        items.add(new InfoItem("A061", null, item -> item.value = Build.VERSION.INCREMENTAL));
        items.add(new InfoItem("A062", null, item -> item.value = String.valueOf(Build.VERSION.PREVIEW_SDK_INT)));
        items.add(new InfoItem("A063", null, item -> item.value = String.valueOf(Build.VERSION.SDK_INT)));
        items.add(new InfoItem("A064", null, item -> item.value = Build.VERSION.SECURITY_PATCH));
    }

    public final void addSecureSettingItems() {
        items.add(new InfoItem("A065", null, this::readAccessibilityDisplayInversionEnabled));
        items.add(new InfoItem("A066", null, this::readAccessibilityEnabled));
        items.add(new InfoItem("A067", null, this::readSpeakPassword));
        items.add(new InfoItem("A068", null, this::readAllowedGeolocationOrigins));
        // Reads the same setting as C007 under a second code.
        items.add(new InfoItem("A069", null, this::readSecureAndroidId));
        items.add(new InfoItem("A071", null, this::readDefaultInputMethod));
        items.add(new InfoItem("A073", null, this::readEnabledAccessibilityServices));
        items.add(new InfoItem("A074", null, this::readEnabledInputMethods));
        items.add(new InfoItem("A075", null, this::readInputMethodSelectorVisibility));
        items.add(new InfoItem("A076", null, this::readInstallNonMarketApps));
        items.add(new InfoItem("A077", null, this::readLocationMode));
        items.add(new InfoItem("A078", null, this::readSkipFirstUseHints));
        // A079 has no value on any version; its reader always throws UnsupportedParamException out
        // of the reader, so whoever runs items must expect it.
        items.add(new InfoItem("A079", null, this::failUnsupportedParam));
        items.add(new InfoItem("A080", null, this::readTtsDefaultPitch));
        items.add(new InfoItem("A081", null, this::readTtsDefaultRate));
        items.add(new InfoItem("A082", null, this::readTtsDefaultSynth));
        items.add(new InfoItem("A083", null, this::readTtsEnabledPlugins));
    }

    public final void addGlobalSettingItems() {
        items.add(new InfoItem("A084", null, this::readAdbEnabled));
        items.add(new InfoItem("A085", null, this::readAirplaneModeRadios));
        items.add(new InfoItem("A086", null, this::readAlwaysFinishActivities));
        items.add(new InfoItem("A087", null, this::readAnimatorDurationScale));
        items.add(new InfoItem("A088", null, this::readGlobalAutoTime));
        items.add(new InfoItem("A089", null, this::readGlobalAutoTimeZone));
        // A070 and A072 are registered here, between global settings, not in
        // addSecureSettingItems.
        items.add(new InfoItem("A070", null, this::readDataRoaming));
        items.add(new InfoItem("A090", null, this::readDevelopmentSettingsEnabled));
        items.add(new InfoItem("A072", null, this::readDeviceProvisioned));
        items.add(new InfoItem("A091", null, this::readHttpProxy));
        items.add(new InfoItem("A092", null, this::readNetworkPreference));
        items.add(new InfoItem("A093", null, this::readStayOnWhilePluggedIn));
        items.add(new InfoItem("A094", null, this::readTransitionAnimationScale));
        items.add(new InfoItem("A095", null, this::readUsbMassStorageEnabled));
        items.add(new InfoItem("A096", null, this::readUseGoogleMail));
        items.add(new InfoItem("A097", null, this::readWaitForDebugger));
        items.add(new InfoItem("A098", null, this::readWifiNetworksAvailableNotification));
    }

    public final void addSystemSettingItems() {
        items.add(new InfoItem("A099", null, this::readAccelerometerRotation));
        items.add(new InfoItem("A100", null, this::readBluetoothDiscoverability));
        items.add(new InfoItem("A101", null, this::readBluetoothDiscoverabilityTimeout));
        items.add(new InfoItem("A102", null, this::readDateFormat));
        items.add(new InfoItem("A103", null, this::readDtmfToneType));
        items.add(new InfoItem("A104", null, this::readDtmfTone));
        items.add(new InfoItem("A105", null, this::readEndButtonBehavior));
        items.add(new InfoItem("A106", null, this::readFontScale));
        items.add(new InfoItem("A107", null, this::readHapticFeedbackEnabled));
        items.add(new InfoItem("A108", null, this::readModeRingerStreamsAffected));
        items.add(new InfoItem("A109", null, this::readNotificationSound));
        items.add(new InfoItem("A110", null, this::readMuteStreamsAffected));
        items.add(new InfoItem("A111", null, this::readRingtone));
        items.add(new InfoItem("A112", null, this::readScreenBrightness));
        items.add(new InfoItem("A113", null, this::readScreenBrightnessMode));
        items.add(new InfoItem("A114", null, this::readScreenOffTimeout));
        items.add(new InfoItem("A115", null, this::readSoundEffectsEnabled));
        items.add(new InfoItem("A116", null, this::readAutoCaps));
        items.add(new InfoItem("A117", null, this::readAutoPunctuate));
        items.add(new InfoItem("A118", null, this::readAutoReplace));
        items.add(new InfoItem("A119", null, this::readShowPassword));
        items.add(new InfoItem("A120", null, this::readTime12_24));
        items.add(new InfoItem("A121", null, this::readUserRotation));
        items.add(new InfoItem("A122", null, this::readVibrateOn));
        items.add(new InfoItem("A123", null, this::readVibrateWhenRinging));
    }

    public final void addPackageItems() {
        items.add(new InfoItem("A124", null, this::readSafeMode));
        items.add(new InfoItem("A125", null, this::readInstalledPackages));
        items.add(new InfoItem("A126", null, this::readInstallerPackage));
        // A127 and A128 report counts only, such as "142", not the feature or library names.
        items.add(new InfoItem("A127", null, this::readSystemFeatureCount));
        items.add(new InfoItem("A128", null, this::readSharedLibraryCount));
    }

    public final void addStorageStateItems() {
        // Reported as the platform's storage state string, for example "mounted".
        items.add(new InfoItem("A129", null, item -> item.value = Environment.getExternalStorageState()));
    }

    public final void addLocaleItems() {
        // Count of locales the runtime offers, not the user's chosen locale.
        items.add(new InfoItem("A130", null, item -> item.value = String.valueOf(Locale.getAvailableLocales().length)));
    }

    public final void addDisplayItems() {
        items.add(new InfoItem("A131", null, this::readScreenDensity));
        items.add(new InfoItem("A132", null, this::readScreenDensityDpi));
        items.add(new InfoItem("A133", null, this::readScaledDensity));
        items.add(new InfoItem("A134", null, this::readXdpi));
        items.add(new InfoItem("A135", null, this::readYdpi));
    }

    @SuppressWarnings("deprecation")
    public final void addRootStorageItem() {
        // Total size in bytes of the partition holding the system root directory, as a decimal
        // string.
        items.add(new InfoItem("A136", null, item -> item.value = String.valueOf(new StatFs(Environment.getRootDirectory().getAbsolutePath()).getTotalBytes())));
    }

    private void readAndroidId(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void readScreenSize(final InfoItem item) {
        // getRealSize includes system bars and follows the current rotation, so width and height
        // swap when the device turns. An example value is "1080x2340".
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point size = new Point();

        display.getRealSize(size);

        item.value = String.format(Locale.getDefault(), "%dx%d", size.x, size.y);
    }

    private void readScreenDensity(final InfoItem item) {
        final DisplayMetrics display = context.getResources().getDisplayMetrics();
        item.value = String.valueOf(display.density);
    }

    private void readScreenDensityDpi(final InfoItem item) {
        final DisplayMetrics display = context.getResources().getDisplayMetrics();
        item.value = String.valueOf(display.densityDpi);
    }

    private void readScaledDensity(final InfoItem item) {
        final DisplayMetrics display = context.getResources().getDisplayMetrics();
        item.value = String.valueOf(display.scaledDensity);
    }

    private void readXdpi(final InfoItem item) {
        final DisplayMetrics display = context.getResources().getDisplayMetrics();
        item.value = String.valueOf(display.xdpi);
    }

    private void readYdpi(final InfoItem item) {
        final DisplayMetrics display = context.getResources().getDisplayMetrics();
        item.value = String.valueOf(display.ydpi);
    }

    private void readTtsDefaultPitch(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_PITCH);
    }

    private void readTtsDefaultRate(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_RATE);
    }

    private void readTtsDefaultSynth(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH);
    }

    private void readTtsEnabledPlugins(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_ENABLED_PLUGINS);
    }

    private void readLatitude(final InfoItem item) {
        final LocationManager manager = (LocationManager) ServiceLocator.getService(context, Context.LOCATION_SERVICE);

        if (manager != null) {
            // Uses only cached fixes, preferring GPS over network; no new fix is requested. With
            // neither, the value stays unset. Latitude and longitude are read by separate calls,
            // so each takes whatever fix is cached at that moment.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null)
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null)
                return;

            item.value = String.valueOf(location.getLatitude());
        }
    }

    private void readLongitude(final InfoItem item) {
        final LocationManager manager = (LocationManager) ServiceLocator.getService(context, Context.LOCATION_SERVICE);

        if (manager != null) {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null)
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null)
                return;

            item.value = String.valueOf(location.getLongitude());
        }
    }

    private void readSafeMode(final InfoItem item) {
        item.value = String.valueOf(context.getPackageManager().isSafeMode());
    }

    private void readInstalledPackages(final InfoItem item) {
        // Flag 0 returns every application visible to this app. Only package names are kept, as a
        // JSON list produced by host; on JsonException the value becomes null.
        final List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        final List<String> result = new ArrayList<>(packages.size());

        for (final ApplicationInfo info : packages)
            result.add(info.packageName);

        try {
            item.value = host.toJson(result);
        } catch (final JsonException ex) {
            item.value = null;
        }
    }

    private void readInstallerPackage(final InfoItem item) {
        // Installer of this app's own package; the platform returns null when no installer is
        // recorded.
        item.value = context.getPackageManager().getInstallerPackageName(context.getApplicationContext().getPackageName());
    }

    private void readSystemFeatureCount(final InfoItem item) {
        item.value = String.valueOf(context.getPackageManager().getSystemAvailableFeatures().length);
    }

    private void readSharedLibraryCount(final InfoItem item) {
        item.value = String.valueOf(context.getPackageManager().getSystemSharedLibraryNames().length);
    }

    /**
     * Settings getString returns null when the key is absent on this device, and the item then
     * carries null.
     */
    private void readAdbEnabled(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.ADB_ENABLED);
    }

    private void readAirplaneModeRadios(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_RADIOS);
    }

    private void readAlwaysFinishActivities(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES);
    }

    private void readAnimatorDurationScale(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE);
    }

    private void readGlobalAutoTime(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME);
    }

    private void readGlobalAutoTimeZone(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
    }

    private void readDataRoaming(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.DATA_ROAMING);
    }

    private void readDevelopmentSettingsEnabled(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }

    private void readDeviceProvisioned(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED);
    }

    private void readHttpProxy(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.HTTP_PROXY);
    }

    private void readNetworkPreference(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.NETWORK_PREFERENCE);
    }

    private void readStayOnWhilePluggedIn(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.STAY_ON_WHILE_PLUGGED_IN);
    }

    private void readTransitionAnimationScale(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE);
    }

    private void readUseGoogleMail(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.USE_GOOGLE_MAIL);
    }

    private void readUsbMassStorageEnabled(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.USB_MASS_STORAGE_ENABLED);
    }

    private void readWaitForDebugger(final InfoItem item) {
        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.WAIT_FOR_DEBUGGER);
    }

    @SuppressWarnings("deprecation")
    private void readWifiNetworksAvailableNotification(final InfoItem item) {
        // From API 26 this reader throws instead of reading; only older versions produce a value.
        if (Build.VERSION.SDK_INT >= 26)
            throw new UnsupportedParamException("Parameter not supported in this Android version");

        item.value = Settings.Global.getString(context.getContentResolver(), Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON);
    }

    @SuppressWarnings("deprecation")
    private void readAccelerometerRotation(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
    }

    @SuppressWarnings("deprecation")
    private void readBluetoothDiscoverability(final InfoItem item) {
        // Some settings are read by raw key names because no public constant is used for them;
        // absent keys give null.
        item.value = Settings.System.getString(context.getContentResolver(), "bluetooth_discoverability");
    }

    @SuppressWarnings("deprecation")
    private void readBluetoothDiscoverabilityTimeout(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), "bluetooth_discoverability_timeout");
    }

    @SuppressWarnings("deprecation")
    private void readDateFormat(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
    }

    @SuppressWarnings("deprecation")
    private void readDtmfToneType(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.DTMF_TONE_TYPE_WHEN_DIALING);
    }

    @SuppressWarnings("deprecation")
    private void readDtmfTone(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING);
    }

    @SuppressWarnings("deprecation")
    private void readEndButtonBehavior(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), "end_button_behavior");
    }

    @SuppressWarnings("deprecation")
    private void readFontScale(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.FONT_SCALE);
    }

    @SuppressWarnings("deprecation")
    private void readHapticFeedbackEnabled(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED);
    }

    @SuppressWarnings("deprecation")
    private void readModeRingerStreamsAffected(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.MODE_RINGER_STREAMS_AFFECTED);
    }

    @SuppressWarnings("deprecation")
    private void readNotificationSound(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND);
    }

    @SuppressWarnings("deprecation")
    private void readMuteStreamsAffected(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.MUTE_STREAMS_AFFECTED);
    }

    @SuppressWarnings("deprecation")
    private void readRingtone(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE);
    }

    @SuppressWarnings("deprecation")
    private void readScreenBrightness(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    }

    @SuppressWarnings("deprecation")
    private void readScreenBrightnessMode(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
    }

    @SuppressWarnings("deprecation")
    private void readScreenOffTimeout(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    }

    @SuppressWarnings("deprecation")
    private void readSoundEffectsEnabled(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED);
    }

    @SuppressWarnings("deprecation")
    private void readAutoCaps(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_CAPS);
    }

    @SuppressWarnings("deprecation")
    private void readAutoPunctuate(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_PUNCTUATE);
    }

    @SuppressWarnings("deprecation")
    private void readAutoReplace(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_REPLACE);
    }

    @SuppressWarnings("deprecation")
    private void readShowPassword(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD);
    }

    @SuppressWarnings("deprecation")
    private void readTime12_24(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
    }

    @SuppressWarnings("deprecation")
    private void readUserRotation(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.USER_ROTATION);
    }

    @SuppressWarnings("deprecation")
    private void readVibrateOn(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), "vibrate_on");
    }

    @SuppressWarnings("deprecation")
    private void readVibrateWhenRinging(final InfoItem item) {
        item.value = Settings.System.getString(context.getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING);
    }

    @SuppressWarnings("deprecation")
    private void readSecureAndroidId(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressWarnings("deprecation")
    private void readAccessibilityDisplayInversionEnabled(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), "accessibility_display_inversion_enabled");
    }

    @SuppressWarnings("deprecation")
    private void readAccessibilityEnabled(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
    }

    @SuppressWarnings("deprecation")
    private void readSpeakPassword(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD);
    }

    @SuppressWarnings("deprecation")
    private void readAllowedGeolocationOrigins(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS);
    }

    @SuppressWarnings("deprecation")
    private void readDefaultInputMethod(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    @SuppressWarnings("deprecation")
    private void readEnabledAccessibilityServices(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }

    @SuppressWarnings("deprecation")
    private void readEnabledInputMethods(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
    }

    @SuppressWarnings("deprecation")
    private void readInputMethodSelectorVisibility(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY);
    }

    @SuppressWarnings("deprecation")
    private void readInstallNonMarketApps(final InfoItem item) {
        // Below API 26 this is the global INSTALL_NON_MARKET_APPS setting. From 26 it is whether
        // this app may request package installs, a per-app answer given as "true" or "false".
        item.value = Build.VERSION.SDK_INT < 26
                ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS)
                : Boolean.toString(context.getPackageManager().canRequestPackageInstalls());
    }

    @SuppressWarnings("deprecation")
    private void readLocationMode(final InfoItem item) {
        // Below API 28 the value is the raw LOCATION_MODE setting; from 28 it is "true" or "false"
        // from isLocationEnabled. The same code therefore carries different kinds of value by
        // version. If no LocationManager is found, the value is left untouched.
        if (Build.VERSION.SDK_INT < 28) {
            item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } else {
            final LocationManager manager = (LocationManager) ServiceLocator.getService(context, Context.LOCATION_SERVICE);
            if (manager == null)
                return;

            item.value = String.valueOf(manager.isLocationEnabled());
        }
    }

    @SuppressWarnings("deprecation")
    private void readSkipFirstUseHints(final InfoItem item) {
        item.value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.SKIP_FIRST_USE_HINTS);
    }

    private void failUnsupportedParam(final InfoItem item) {
        throw new UnsupportedParamException("Param is not available in this Android version");
    }

    private void readSupported32BitAbis(final InfoItem item) {
        try {
            item.value = host.toJson(Build.SUPPORTED_32_BIT_ABIS);
        } catch (final JsonException ex) {
            item.value = null;
        }
    }

    private void readSupported64BitAbis(final InfoItem item) {
        try {
            item.value = host.toJson(Build.SUPPORTED_64_BIT_ABIS);
        } catch (final JsonException ex) {
            item.value = null;
        }
    }

    /**
     * Stops at the first permission not granted. Each check is against this app's own package.
     */
    private boolean hasAllPermissions(final String[] permissions) {
        for (final String permission : permissions) {
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }

    /**
     * Stops at the first permission that is granted. An empty array returns false.
     */
    private boolean hasAnyPermission(final String[] permissions) {
        for (final String permission : permissions) {
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
                return true;
        }

        return false;
    }
}
