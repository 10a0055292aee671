package testscreen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A screen whose handlers, like blocks, receive each event; they record it with its arguments. */
public class RecordingScreen extends Form {
    public final List<String> events = new ArrayList<>();

    public static RecordingScreen start() {
        // setup() runs create, start and resume, so listeners registered on the returned screen
        // miss that first onResume.
        return Robolectric.buildActivity(RecordingScreen.class).setup().get();
    }

    /** A Label placed on this screen with the text, laid out. */
    public Label label(String text) {
        Label label = new Label(this);
        label.Text(text);
        idle();
        return label;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object[] args) {
        // Each event is kept as its name plus its args, e.g. "Changed [5, on]"; returning true
        // reports every event as handled.
        events.add(eventName + " " + Arrays.asList(args));
        return true;
    }
}
