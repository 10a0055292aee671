/* Stand-in for the App Inventor host runtime, which no registry serves: only what the extensions and the example call. */
package com.google.appinventor.components.runtime;

public interface OnStopListener {
    void onStop();
}
