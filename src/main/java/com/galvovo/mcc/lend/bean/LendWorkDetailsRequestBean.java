package com.galvovo.mcc.lend.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** The work details (creditCardSaveWorkInfo) or the personal details (creditCardSavePersonInfo, creditInfoSavePersonInfo) to save. */
public class LendWorkDetailsRequestBean extends BaseRequestBean {

    private String company_address;
    private String company_address_distinct;
    private String company_name;
    private String company_phone;
    private String company_payday;
    private int company_period;
    private int company_worktype;
    private String latitude;
    private String longitude;
    private String address;
    private String address_distinct;
    private int live_time_type;
    private int work_type;
    private int degrees;
    private int marriage;
    private String front;
    private String back;
    private String name;
    private String id_number;

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_address_distinct() {
        return company_address_distinct;
    }

    public void setCompany_address_distinct(String company_address_distinct) {
        this.company_address_distinct = company_address_distinct;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getCompany_payday() {
        return company_payday;
    }

    public void setCompany_payday(String company_payday) {
        this.company_payday = company_payday;
    }

    public int getCompany_period() {
        return company_period;
    }

    public void setCompany_period(int company_period) {
        this.company_period = company_period;
    }

    public int getCompany_worktype() {
        return company_worktype;
    }

    public void setCompany_worktype(int company_worktype) {
        this.company_worktype = company_worktype;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_distinct() {
        return address_distinct;
    }

    public void setAddress_distinct(String address_distinct) {
        this.address_distinct = address_distinct;
    }

    public int getLive_time_type() {
        return live_time_type;
    }

    public void setLive_time_type(int live_time_type) {
        this.live_time_type = live_time_type;
    }

    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }
}
