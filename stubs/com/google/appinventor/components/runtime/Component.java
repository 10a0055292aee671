/* Stand-in for the App Inventor host runtime, which no registry serves: only what the extensions and the example call. */
package com.google.appinventor.components.runtime;

public interface Component {
    /** The screen whose blocks handle this component's events. */
    Form getDispatchDelegate();
}
