/*
 * A non-visible App Inventor component that listens for the system battery-changed broadcast,
 * stores each reading as text or a number, and raises BatteryChanged on every update. The receiver
 * is registered in the constructor and again on resume, and unregistered on stop and on destroy.
 * The listening flag keeps these calls paired, so a repeated start or stop does nothing. The
 * properties return the last stored values, which keep their "unknown" or zero defaults until the
 * first broadcast arrives.
 */
package com.cyreza;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.google.appinventor.components.runtime.OnResumeListener;
import com.google.appinventor.components.runtime.OnStopListener;

/**
 * Battery Manager extension. Version 1a as of 2016-08-11 for App Inventor version nb150 and Companion version 2.38.
 *
 */

@DesignerComponent(version = TaifunBattery.VERSION,
    description = "Battery Manager extension. Version 1a as of 2016-08-11 for App Inventor version nb150 and Companion version 2.38.",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "https://extensions.example/images/icon16.png")
    @SimpleObject(external = true)
    public class TaifunBattery extends AndroidNonvisibleComponent implements Component, OnResumeListener, OnStopListener,  OnDestroyListener {
    /**
     * Used as the version in the DesignerComponent annotation, so it must stay a compile-time
     * constant.
     */
    public static final int VERSION = 1;

    /**
     * Registering and unregistering the receiver both go through this same object, which Android
     * needs to match the pair.
     */
    private final Activity activity;

   private ComponentContainer container;
   private Context context;

    /**
     * True only while the receiver is registered. Android throws if an unregistered receiver is
     * unregistered, and this flag prevents that.
     */
    private boolean listening;

    /**
     * These defaults are what the properties return before the first broadcast is received.
     */
    private String status = "unknown";
    private String plugged = "unknown";
    private int level = 0;
    private String health = "unknown";
    private float temperature = 0;
    private int voltage = 0;

    private static final String LOG_TAG = "TaifunBattery";

    /**
     * Overwrites every cached field from one broadcast, then fires the event with those same
     * values.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as -1, which matches no case and so becomes "unknown".
            status = getStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
            plugged = getPlugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));

            int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Skips the division when an extra is missing or the scale is zero. Integer division
            // truncates: a level of 57 on a scale of 100 gives 57, and 2 on a scale of 3 gives 66.
            if(rawlevel >= 0 && scale > 0) {
                level = (rawlevel * 100) / scale;
            } else {
                level = 0;
            }

            // A missing health extra reads as 0, which matches no health constant and maps to
            // "unknown". On the next line, temperature is divided by 10f so the fraction is kept:
            // 285 becomes 28.5.
            health = getHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
            // reported in tenths of a degree
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)/10f;
            // A missing voltage extra is reported as 0 millivolts.
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            // Fired only after all fields are set, so property reads inside the event handler
            // agree with the event's arguments.
            BatteryChanged(status, plugged, level, health, temperature, voltage);
        }
    };

    /**
     * The component registers for the form's lifecycle callbacks before it starts listening, so a
     * later stop can always undo this registration.
     */
    public TaifunBattery(ComponentContainer container) {

        super(container.$form());
        form.registerForOnStop(this);
        form.registerForOnResume(this);
        form.registerForOnDestroy(this);


         this.container = container;

            context = container.$context();

         this.activity = container.$context();
        // Listening starts at once, so values arrive without waiting for a resume. The later
        // onResume then finds the flag already set.
        startListeningBattery();
        Log.d(LOG_TAG, "TaifunBattery Created");
    }

    /**
     * The battery-changed broadcast is sticky, so Android delivers the current state right after
     * each registration.
     */
    private void startListeningBattery() {
        if (!listening) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            activity.registerReceiver(batteryReceiver, filter);
            listening = true;
        }
    }

    /**
     * Does nothing unless a matching registration is still active.
     */
    private void stopListeningBattery() {
        if (listening) {
            activity.unregisterReceiver(batteryReceiver);
            listening = false;
        }
    }

    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
        description = "Returns the battery status. Possible values are: charging, full, discharging, not charging or unknown.")
    public String Status() {
        return status;
    }

    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
        description = "Returns the battery plugged status. Possible values are: usb, ac, wireless or unknown.")
    public String Plugged() {
        return plugged;
    }

    /**
     * Computed as a percentage of the reported scale, clamped to 0 when the data is missing.
     */
    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
        description = "Returns the battery level. Possible values are between 0 and 100.")
    public int Level() {
        return level;
    }

    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
        description = "Returns the current health constant. Possible values are: cold, dead, good, overheat, over voltage, unknown, unspecified failure.")
    public String Health() {
        return health;
    }

    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
        description = "Returns the battery temperature in celcius.")
    public float  Temperature() {
        return temperature;
    }

    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
        description = "Returns the battery voltage level in millivolts.")
    public int Voltage() {
        return voltage;
    }

    /**
     * Only the four listed status codes get names; every other code becomes "unknown".
     */
    private String getStatus(int status) {
        String result;

        switch (status) {
        case BatteryManager.BATTERY_STATUS_CHARGING:
            result = "charging";
            break;

        case BatteryManager.BATTERY_STATUS_FULL:
            result = "full";
            break;

        case BatteryManager.BATTERY_STATUS_DISCHARGING:
            result = "discharging";
            break;

        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            result = "not charging";
            break;

        default:
            result = "unknown";
        }

        return result;
    }

    /**
     * Matches exact values only. Running on battery (0), or a value with several plug bits set,
     * becomes "unknown".
     */
    private String getPlugged(int plugged) {
        String result;

        switch (plugged) {
        case BatteryManager.BATTERY_PLUGGED_USB:
            result = "usb";
            break;

        case BatteryManager.BATTERY_PLUGGED_AC:
            result = "ac";
            break;

        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
            result = "wireless";
            break;

        default:
            result = "unknown";
        }

        return result;
    }

    /**
     * BATTERY_HEALTH_UNKNOWN and any unlisted code both give "unknown", so callers can't tell the
     * two apart.
     */
    private String getHealth(int health) {
        String result;

        switch (health) {
        case BatteryManager.BATTERY_HEALTH_COLD:
            result = "cold";
            break;

            case BatteryManager.BATTERY_HEALTH_DEAD:
            result = "dead";
            break;

        case BatteryManager.BATTERY_HEALTH_GOOD:
            result = "good";
            break;

        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
            result = "overheat";
            break;

        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
            result = "over voltage";
            break;

        case BatteryManager.BATTERY_HEALTH_UNKNOWN:
            result = "unknown";
            break;

            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
            result = "unspecified failure";
            break;

        default:
            result = "unknown";
        }

        return result;
    }

    @SimpleEvent(description = "Event indicating that battery changed.")
    public void BatteryChanged(String status, String plugged, int level, String health, float temperature, int voltage) {
        Log.d(LOG_TAG, "BatteryChanged: " + status + ", " + plugged + ", " + level + ", " + health + ", " + temperature + ", " + voltage);
        // Hands the values to the App Inventor runtime, which runs any BatteryChanged blocks the
        // user defined.
        EventDispatcher.dispatchEvent(
            this,
            "BatteryChanged",
            status, plugged, level, health, temperature, voltage
        );
    }

    @Override
    public void onResume() {
        // Registers again after an onStop. The sticky broadcast then refreshes the values right
        // away.
        startListeningBattery();
    }

    @Override
    public void onStop() {
      // No readings or events arrive while the form is stopped. The properties keep the last
      // values until the next resume.
      stopListeningBattery();
    }

    @Override
    public void onDestroy() {
        Log.i(LOG_TAG, "onDestroy");
        // Usually finds the receiver already removed by onStop. It also covers a destroy that
        // comes without a stop.
        stopListeningBattery();
    }
}
