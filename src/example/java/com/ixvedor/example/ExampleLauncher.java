/*
 * Runs the example app once under Robolectric and prints what happens instead of asserting
 * anything. It builds and sets up ExampleScreen, sends a sticky battery broadcast, and idles the
 * main looper so the screen's handler can rewrite and decorate the label. It then prints the
 * battery readings, taps the label, and prints the label text, its styling spans and some
 * LabelPlus metrics. Anything read before the idle would show the state from before the broadcast.
 */
package com.ixvedor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.SpanWatcher;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the example screen under Robolectric and does the device's part: a battery broadcast and a tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleLauncher {
    @Test
    public void start() {
        ExampleScreen screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
        // Level 45 on a scale of 50 is read as 90 percent, and temperature 253 as 25.3, as
        // TaifunBatteryTest expects for the same extras.
        screen.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 253).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Status " + screen.battery.Status() + ", Plugged " + screen.battery.Plugged()
                + ", Level " + screen.battery.Level() + ", Health " + screen.battery.Health()
                + ", Temperature " + screen.battery.Temperature() + ", Voltage " + screen.battery.Voltage());
        TextView view = (TextView) screen.label.getView();
        view.performClick();
        System.out.println("label text: " + view.getText());
        Spanned text = (Spanned) view.getText();
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            // TextView attaches its own SpanWatcher objects to spannable text, so skipping them
            // leaves only the spans the screen added.
            if (!(span instanceof SpanWatcher)) {
                System.out.println("  span " + span.getClass().getSimpleName() + " on \""
                        + text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + "\"");
            }
        }
        System.out.println("lines " + screen.labelPlus.GetLinesCount(screen.label) + ", width "
                + screen.labelPlus.GetWidthLabel(screen.label) + " px, clickable " + screen.labelPlus.IsClickable(screen.label));
    }
}
