/* Stand-in for the App Inventor host runtime, which no registry serves: only what the extensions and the example call. */
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** Hands the event to the screen the component was created on; true when a handler took it. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        return component.getDispatchDelegate().dispatchEvent(component, eventName, args);
    }
}
