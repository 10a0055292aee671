/* Stand-in for the App Inventor host runtime, which no registry serves: only what the extensions and the example call. */
package com.google.appinventor.components.runtime;

/** The companion's screen: bare file names are read from the companion's folder. */
public class ReplForm extends Form {
}
