/* Stand-in for the App Inventor host runtime, which no registry serves: only what the extensions and the example call. */
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

/** A list as the blocks see it: its items are read with get(i). */
public class YailList extends ArrayList<Object> {
    public static YailList makeList(List<?> items) {
        YailList list = new YailList();
        list.addAll(items);
        return list;
    }

    public String[] toStringArray() {
        String[] strings = new String[size()];
        for (int i = 0; i < size(); i++) {
            strings[i] = String.valueOf(get(i));
        }
        return strings;
    }
}
