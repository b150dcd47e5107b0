/*
 * Event that carries one step count as a long, set at construction and replaceable through the
 * setter.
 */
package com.jalredex.weiwei.model.event;

public class StepUpdateWWEvent {

    private long stepCount;
    public StepUpdateWWEvent(long stepCount) {
        this.stepCount = stepCount;
    }

    public long getStepCount() {
        return stepCount;
    }

    public void setStepCount(long stepCount) {
        this.stepCount = stepCount;
    }
}
