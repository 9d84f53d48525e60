package com.galvovo.mcc.lend.bean;

import java.util.List;

/** The saved work details and the choices of their pickers (creditCardGetWorkInfo item). */
public class GetWorkInfoResponseBean {

    private int company_worktype;
    private int company_worktype_id;
    private List<EnterTimeAndSalaryBean> company_worktype_list;
    private String company_name;
    private String company_phone;
    private String company_address;
    private String company_address_distinct;
    private String company_payday;
    private int company_period;
    private List<EnterTimeAndSalaryBean> company_period_list;
    private List<String> company_payday_list;

    public int getCompany_worktype() {
        return company_worktype;
    }

    public void setCompany_worktype(int company_worktype) {
        this.company_worktype = company_worktype;
    }

    public int getCompany_worktype_id() {
        return company_worktype_id;
    }

    public void setCompany_worktype_id(int company_worktype_id) {
        this.company_worktype_id = company_worktype_id;
    }

    public List<EnterTimeAndSalaryBean> getCompany_worktype_list() {
        return company_worktype_list;
    }

    public void setCompany_worktype_list(List<EnterTimeAndSalaryBean> company_worktype_list) {
        this.company_worktype_list = company_worktype_list;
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

    public List<EnterTimeAndSalaryBean> getCompany_period_list() {
        return company_period_list;
    }

    public void setCompany_period_list(List<EnterTimeAndSalaryBean> company_period_list) {
        this.company_period_list = company_period_list;
    }

    public List<String> getCompany_payday_list() {
        return company_payday_list;
    }

    public void setCompany_payday_list(List<String> company_payday_list) {
        this.company_payday_list = company_payday_list;
    }
}
