/*
 * Event carrying a position that is fixed at construction and has no setter.
 */
package com.jalredex.weiwei.model.event;

public class MainFragmeWWEvent {

    private int position;
    public MainFragmeWWEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
