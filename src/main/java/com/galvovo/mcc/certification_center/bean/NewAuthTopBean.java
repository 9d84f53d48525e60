package com.galvovo.mcc.certification_center.bean;

/** The item of NewAuthAllTopBean; the code reads none of its fields. */
public class NewAuthTopBean {


}
