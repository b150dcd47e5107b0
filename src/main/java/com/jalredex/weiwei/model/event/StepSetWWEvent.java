/*
 * Event carrying a step value that is fixed at construction.
 */
package com.jalredex.weiwei.model.event;

public class StepSetWWEvent {

    private int step;
    public StepSetWWEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
