/*
 * Event that carries a single int, eventPlace, which is set at construction and can be changed
 * with the setter.
 */
package com.jalredex.weiwei.model.event;

public class PermissionWWEvent {

    private int eventPlace;

    public PermissionWWEvent(int eventPlace) {
        this.eventPlace = eventPlace;
    }

    public int getEventPlace() {
        return eventPlace;
    }

    public void setEventPlace(int eventPlace) {
        this.eventPlace = eventPlace;
    }
}
