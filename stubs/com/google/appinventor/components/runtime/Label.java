/* Stand-in for the App Inventor host runtime, which no registry serves: only what the extensions and the example call. */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.TextView;

public class Label {
    private final TextView view;

    public Label(ComponentContainer container) {
        view = new TextView(container.$context());
        container.$form().$add(this);
    }

    public View getView() {
        return view;
    }

    public void Text(String text) {
        view.setText(text);
    }
}
