/*
 * Exercises DeviceUtils against Robolectric's emulated storage, locale, build fields and sticky
 * broadcasts. It checks the ID file kept under external storage, the CPU frequency read or
 * fallback, the country code, the hardware string and the comma-joined battery state. Tests that
 * change process-wide state, such as the default locale or UnityPlayer.currentActivity, rely on
 * the After hook to put it back so later tests start clean.
 */
package com.brarotra.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    /**
     * JUnit makes a new instance for each test, so this captures the locale before any test body
     * runs and lets restore undo Locale.setDefault.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        UnityPlayer.currentActivity = null;
        Locale.setDefault(locale);
    }

    /**
     * Both ID tests read and write the stored ID through this path, so they agree on its location.
     */
    private static Path idFile() {
        return new File(Environment.getExternalStorageDirectory(), ".brarotra/dvid").toPath();
    }

    @Test
    public void deviceIdIsCreatedOnceAndKept() throws Exception {
        String id = DeviceUtils.GetDeviceID();

        // Round-tripping through UUID.fromString proves the ID is a canonical UUID string, since
        // any other form would throw or come back changed.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, Files.readString(idFile()));
        // A second call must return the stored ID rather than generate a new one.
        assertEquals(id, DeviceUtils.GetDeviceID());
    }

    @Test
    public void existingIdFileIsReturnedAsItStands() throws Exception {
        Files.createDirectories(idFile().getParent());
        Files.write(idFile(), "saved-id\n".getBytes(StandardCharsets.UTF_8));

        // The returned value drops the trailing newline, yet the file keeps it, so reading must
        // not rewrite the file.
        assertEquals("saved-id", DeviceUtils.GetDeviceID());
        assertEquals("saved-id\n", Files.readString(idFile()));
    }

    @Test
    public void maxCpuFreqReadsCpu0OrFallsBack() throws Exception {
        Path limit = Path.of("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        // When cpu0's limit is readable, the expected value is that file's trimmed number;
        // otherwise it is the fixed fallback 1600000.
        int expected = Files.isReadable(limit) ? Integer.parseInt(Files.readString(limit).trim()) : 1600000;

        assertEquals(expected, DeviceUtils.GetMaxCpuFreq());
    }

    @Test
    public void countryComesFromTheDefaultLocale() {
        Locale.setDefault(Locale.JAPAN);

        assertEquals("JP", DeviceUtils.GetCountry());
    }

    @Test
    public void hardwareStringEndsWithBuildHardware() {
        ShadowBuild.setHardware("brarotra-hw");

        // A limit of -1 keeps trailing empty strings, and an empty first part also counts, so
        // "&brarotra-hw" still yields two parts.
        String[] parts = DeviceUtils.GetCPU().split("&", -1);

        assertEquals(2, parts.length);
        // The part before & is either empty or contains "hardware" in any letter case.
        assertTrue(parts[0], parts[0].isEmpty() || parts[0].toLowerCase().contains("hardware"));
        assertEquals("brarotra-hw", parts[1]);
    }

    @Test
    public void batteryStateListsTheStickyBroadcastsFields() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 285));
        UnityPlayer.currentActivity = activity;

        // Fields come in the order level, scale, status, health, voltage, temperature. CHARGING
        // and GOOD are both the constant 2, which gives 45,100,2,2,4100,285.
        assertEquals("45,100,2,2,4100,285", new DeviceUtils().MonitorBatteryState());
    }

    @Test
    public void batteryStateIsEmptyWithoutCurrentActivity() {
        // currentActivity is left null here, so the method must return an empty string rather than
        // fail.
        assertEquals("", new DeviceUtils().MonitorBatteryState());
    }
}
