/*
 * Holds one dependence string, given at construction and replaceable later; it does not extend
 * BaseEvent.
 */
package com.galvovo.mcc.events;

public class MyInfoItemEvent {

    private String dependence;

    public MyInfoItemEvent(String dependence) {
        this.dependence = dependence;
    }

    public String getDependence() {
        return dependence;
    }

    public void setDependence(String dependence) {
        this.dependence = dependence;
    }
}
