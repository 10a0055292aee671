/*
 * A Form that wires both extensions to one label. onCreate creates the label, the battery
 * component and LabelPlus, gives the label an icon and makes it clickable. Every event that
 * reaches dispatchEvent is printed. On BatteryChanged the label text is rebuilt from the readings,
 * LabelPlus styles the level, the "Tap here" hint and "mV", and the icon is set again.
 */
package com.ixvedor.example;

import android.os.Bundle;

import com.cyreza.TaifunBattery;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.ixvedor.LabelPlus.LabelPlus;

import java.util.Arrays;

/** The example app's screen: what its designer and blocks would do with both extensions. */
public class ExampleScreen extends Form {
    Label label;
    TaifunBattery battery;
    LabelPlus labelPlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label = new Label(this);
        label.Text("Waiting for the battery. Tap here.");
        battery = new TaifunBattery(this);
        labelPlus = new LabelPlus(this);
        labelPlus.SetIcon("icon.png", 8, label);
        labelPlus.SetClickable(true, label);
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object[] args) {
        System.out.println("event " + eventName + " " + Arrays.toString(args));
        if ("BatteryChanged".equals(eventName)) {
            // The args come in the order status, plugged, level, health, temperature, voltage, so
            // args[2] is the level.
            label.Text("Battery " + args[2] + "% " + args[0] + ", plugged: " + args[1]
                    + ", health " + args[3] + ", " + args[4] + " C, " + args[5] + " mV. Tap here.");
            // Start and length are 0 because the find text picks the range.
            labelPlus.SetDecorationInRange(labelPlus.TextDecorationStyle(), labelPlus.TextStyleBold(), args[2] + "%", 0, 0, label);
            labelPlus.SetDecorationInRange(labelPlus.TextDecorationUnderline(), 0, "Tap here", 0, 0, label);
            labelPlus.SetCustomFontInRange("font.ttf", "mV", 0, 0, label);
            labelPlus.SetIcon("icon.png", 8, label);
            System.out.println("GetOffsetsList(\"a\") -> " + labelPlus.GetOffsetsList("a", label));
        }
        return true;
    }
}
