/*
 * Wraps a single NewAuthTopBean under the field item, with a plain getter and setter.
 */
package com.galvovo.mcc.certification_center.bean;

public class NewAuthAllTopBean
{

    private NewAuthTopBean item;

    public NewAuthTopBean getItem() {
        return item;
    }

    public void setItem(NewAuthTopBean item) {
        this.item = item;
    }



}
