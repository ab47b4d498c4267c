/*
 * Gathers device details: a random id kept in a hidden folder on external storage, the maximum
 * frequency of CPU 0, the default locale's country, a hardware string, and a battery snapshot. The
 * id is created on first use and reused while its file survives. Every method except
 * MonitorBatteryState is static, and that one needs an instance and reads
 * UnityPlayer.currentActivity.
 */
package com.brarotra.device;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {

    /**
     * The result ends with a slash so the file name can be appended directly, e.g. a storage root
     * of /sdcard gives /sdcard/.brarotra/ and an id path of /sdcard/.brarotra/dvid.
     */
    static private String GetFolder()
    {
        return Environment.getExternalStorageDirectory().getPath() + "/.brarotra/";
    }

    static private final String _FILE_NAME = "dvid";


    // Returns the id stored on external storage, creating and storing a random one when none is readable.
    public static String GetDeviceID()
    {
        String folder = GetFolder();
        File file = new File(folder + _FILE_NAME);
        String devid = null;
        // When the id file is missing, this step only ensures the folder exists and leaves devid
        // null, so a new id is generated below.
        if (!file.exists())
        {
            File current = new File(folder);
            if (!current.exists())
                current.mkdirs();
        }
        else
        {
            try
            {
                InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder builder = new StringBuilder();
                String line;
                // Lines are appended without separators, and an empty file leaves devid null, so a
                // new id is written below.
                while ((line = bufferedReader.readLine()) != null)
                    builder.append(line);

                devid = builder.length() > 0 ? builder.toString() : null;
                bufferedReader.close();
                inputStreamReader.close();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                devid = null;
            }
        }

        // Reached when the file did not exist, was empty or reading it failed. A failed write below
        // makes the method return null.
        if (devid == null)
        {
            devid = UUID.randomUUID().toString();
            try
            {
                if (!file.exists())
                    file.createNewFile();

                BufferedWriter output = new BufferedWriter(new FileWriter(file));
                output.write(devid);
                output.close();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                devid = null;
            }
        }

        return devid;
    }

    // Falls back to 1600000 when the frequency file cannot be read.
    public static int GetMaxCpuFreq() {
        // Reads only cpu0's limit. cpufreq reports kilohertz, so the fallback 1600000 means 1.6
        // GHz.
        String CPU_MAX_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(CPU_MAX_FREQ_FILE);
            br = new BufferedReader(fr);
            String text = br.readLine();
            // An empty file makes readLine return null and trim throw. That case and a non-numeric
            // value both end in the catch and then the fallback.
            text = text.trim();
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The two readers are closed in separate try blocks so a failure closing one does not
            // skip the other, and close errors are ignored.
            try {
                if (fr != null)
                    fr.close();
            } catch (IOException e) {
            }
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) { }
        }

        return 1600000;
    }

    static public String GetCountry()
    {
        // Returns an empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    static public String GetCPU() {
        try {
            String[] result = new String[] { "", "" };

            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader bufferedReader = new BufferedReader(fr, 8192);

            String key = "hardware";
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // This is a case-insensitive substring match, and the first matching line is kept
                // whole, including its key and separator.
                if (line.toLowerCase().indexOf(key) != -1) {
                    result[0] = line;
                    break;
                }
            }
            // When no line matched, result[0] stays "", so the return is "&" followed by
            // Build.HARDWARE. Any exception returns "" instead.
            result[1] = Build.HARDWARE;

            bufferedReader.close();
            return result[0] + "&" + result[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String MonitorBatteryState()
    {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null)
            return "";

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing and just returns the last sticky battery
        // broadcast.
        Intent batteryStatus = activity.getApplicationContext().registerReceiver(null, ifilter);

        // Missing extras default to 0. The level divided by the scale gives the charge, e.g. level
        // 45 with scale 100 is 45 percent.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

        // The fields come in a fixed comma order (level, scale, status, health, voltage,
        // temperature), so callers must parse them by position.
        return level + "," + scale + "," + status + "," + health + "," + voltage + "," + temperature;
    }
}
