/*
 * Plays the game's part for the plug-in on a Robolectric phone: starts an activity, hands it to
 * Unity's player (the stand-in under stubs/), gives the phone a battery state, then calls each job
 * as the game's scripts would and prints what comes back. Run: mvn -B -q test -Pexample
 */
import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import com.brarotra.device.DeviceInfo;
import com.brarotra.device.DeviceUtils;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real phone always holds this sticky broadcast; the Robolectric phone needs one sent.
        UnityPlayer.currentActivity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));

        System.out.println("GetAndroidOSInfo:" + DeviceInfo.GetAndroidOSInfo());
        System.out.println("\nGetAndroidCPUInfo:" + DeviceInfo.GetAndroidCPUInfo());
        System.out.println("\nGetDeviceID: " + DeviceUtils.GetDeviceID());
        System.out.println("GetMaxCpuFreq: " + DeviceUtils.GetMaxCpuFreq());
        System.out.println("GetCountry: " + DeviceUtils.GetCountry());
        System.out.println("GetCPU: " + DeviceUtils.GetCPU());
        System.out.println("MonitorBatteryState: " + new DeviceUtils().MonitorBatteryState());
    }
}
