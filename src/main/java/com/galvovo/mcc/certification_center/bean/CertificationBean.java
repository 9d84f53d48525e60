package com.galvovo.mcc.certification_center.bean;

/** The item of CertificationResponseBean; the code reads none of its fields. */
public class CertificationBean {


}
