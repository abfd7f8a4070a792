// Stand-in for the unserved com.thoughtbot:expandablerecyclerview library: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models;

/** Default view types of the flat list (the app's own child types are 3 and 4). */
public final class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    private ExpandableListPosition() {
    }
}
