/*
 * Checks how TaifunBattery turns ACTION_BATTERY_CHANGED extras into its six readings and into the
 * BatteryChanged event. Each test sends a sticky intent built by battery() and idles the main
 * looper so the receiver runs. It then compares readings() with the expected text and with the
 * events RecordingScreen recorded. One test drives the activity through stop, restart and destroy
 * to check that broadcasts are ignored while it is stopped.
 */
package com.cyreza;

import static org.junit.Assert.assertEquals;
import static testscreen.RecordingScreen.idle;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import testscreen.RecordingScreen;

@RunWith(RobolectricTestRunner.class)
public class TaifunBatteryTest {
    private static Intent battery(int level, int scale, int status, int plugged, int health, int temperature, int voltage) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage);
    }

    /**
     * The order matches the arguments of the BatteryChanged event, so both assertions compare the
     * same text.
     */
    private static String readings(TaifunBattery battery) {
        return List.of(battery.Status(), battery.Plugged(), battery.Level(), battery.Health(),
                battery.Temperature(), battery.Voltage()).toString();
    }

    @Test
    public void broadcastFillsPropertiesAndReachesHandler() {
        RecordingScreen screen = RecordingScreen.start();
        TaifunBattery component = new TaifunBattery(screen);
        screen.sendStickyBroadcast(battery(45, 50, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD, 253, 4100));
        idle();
        // 45 on a scale of 50 gives 90 percent, and 253 gives 25.3 degrees.
        assertEquals("[charging, usb, 90, good, 25.3, 4100]", readings(component));
        assertEquals(List.of("BatteryChanged [charging, usb, 90, good, 25.3, 4100]"), screen.events);
    }

    @Test
    public void stopSilencesResumeRefreshesDestroyEnds() {
        ActivityController<RecordingScreen> controller = Robolectric.buildActivity(RecordingScreen.class).setup();
        RecordingScreen screen = controller.get();
        TaifunBattery component = new TaifunBattery(screen);
        screen.sendStickyBroadcast(battery(50, 100, BatteryManager.BATTERY_STATUS_FULL,
                BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4200));
        idle();
        // While the activity is stopped, the next broadcast must leave the readings at the first
        // one and add no event.
        controller.pause().stop();
        screen.sendStickyBroadcast(battery(20, 100, BatteryManager.BATTERY_STATUS_DISCHARGING,
                0, BatteryManager.BATTERY_HEALTH_OVERHEAT, 450, 3700));
        idle();
        assertEquals("[full, ac, 50, good, 30.0, 4200]", readings(component));
        assertEquals(1, screen.events.size());

        // On resume the last sticky intent, sent while stopped, reaches the component. Plugged 0
        // reads as unknown, and 450 reads as 45.0.
        controller.restart().resume();
        idle();
        assertEquals("[discharging, unknown, 20, overheat, 45.0, 3700]", readings(component));
        assertEquals("BatteryChanged [discharging, unknown, 20, overheat, 45.0, 3700]", screen.events.get(1));

        controller.pause().stop().destroy();
    }

    @Test
    public void unlistedValuesGiveUnknownAndBadScaleGivesLevelZero() {
        RecordingScreen screen = RecordingScreen.start();
        TaifunBattery component = new TaifunBattery(screen);
        // Scale 0 must give level 0, and 99 for status, plugged and health maps to unknown.
        screen.sendStickyBroadcast(battery(45, 0, 99, 99, 99, 0, 0));
        idle();
        assertEquals("[unknown, unknown, 0, unknown, 0.0, 0]", readings(component));
        // With no scale extra at all, the level must also be 0.
        screen.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45));
        idle();
        assertEquals(0, component.Level());
    }
}
