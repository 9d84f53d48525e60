package com.galvovo.mcc.lend.bean;

import java.util.List;

/** The saved personal details, the ID pictures and the choices of the pickers (creditCardGetPersonInfo item). */
public class GetPersonalDetailBean {

    private IdVerifyRuquestBean.FaceAccountBean face_account;
    private int real_verify_status;
    private int photo_status;
    private String name;
    private String id_number;
    private String face_recognition_picture;
    private String id_number_z_picture;
    private String id_number_f_picture;
    private String address;
    private String address_distinct;
    private int degrees;
    private List<EnterTimeAndSalaryBean> degrees_all;
    private int live_period;
    private List<EnterTimeAndSalaryBean> live_time_type_all;
    private int marriage;
    private List<EnterTimeAndSalaryBean> marriage_all;
    private int company_worktype;
    private int company_worktype_id;
    private List<EnterTimeAndSalaryBean> company_worktype_list;

    public IdVerifyRuquestBean.FaceAccountBean getFace_account() {
        return face_account;
    }

    public void setFace_account(IdVerifyRuquestBean.FaceAccountBean face_account) {
        this.face_account = face_account;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public void setReal_verify_status(int real_verify_status) {
        this.real_verify_status = real_verify_status;
    }

    public int getPhoto_status() {
        return photo_status;
    }

    public void setPhoto_status(int photo_status) {
        this.photo_status = photo_status;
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

    public String getFace_recognition_picture() {
        return face_recognition_picture;
    }

    public void setFace_recognition_picture(String face_recognition_picture) {
        this.face_recognition_picture = face_recognition_picture;
    }

    public String getId_number_z_picture() {
        return id_number_z_picture;
    }

    public void setId_number_z_picture(String id_number_z_picture) {
        this.id_number_z_picture = id_number_z_picture;
    }

    public String getId_number_f_picture() {
        return id_number_f_picture;
    }

    public void setId_number_f_picture(String id_number_f_picture) {
        this.id_number_f_picture = id_number_f_picture;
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

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public List<EnterTimeAndSalaryBean> getDegrees_all() {
        return degrees_all;
    }

    public void setDegrees_all(List<EnterTimeAndSalaryBean> degrees_all) {
        this.degrees_all = degrees_all;
    }

    public int getLive_period() {
        return live_period;
    }

    public void setLive_period(int live_period) {
        this.live_period = live_period;
    }

    public List<EnterTimeAndSalaryBean> getLive_time_type_all() {
        return live_time_type_all;
    }

    public void setLive_time_type_all(List<EnterTimeAndSalaryBean> live_time_type_all) {
        this.live_time_type_all = live_time_type_all;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public List<EnterTimeAndSalaryBean> getMarriage_all() {
        return marriage_all;
    }

    public void setMarriage_all(List<EnterTimeAndSalaryBean> marriage_all) {
        this.marriage_all = marriage_all;
    }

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
}
