package com.galvovo.mcc.lend.bean;

/** One choice of a form picker (work type, time in the job, time lived there, degree, marriage): its name and the code the server knows it by. */
public class EnterTimeAndSalaryBean {

    private String name;
    private int work_type_id;
    private int work_type;
    private int entry_time_type;
    private int live_time_type;
    private int degrees;
    private int marriage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWork_type_id() {
        return work_type_id;
    }

    public void setWork_type_id(int work_type_id) {
        this.work_type_id = work_type_id;
    }

    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    public int getEntry_time_type() {
        return entry_time_type;
    }

    public void setEntry_time_type(int entry_time_type) {
        this.entry_time_type = entry_time_type;
    }

    public int getLive_time_type() {
        return live_time_type;
    }

    public void setLive_time_type(int live_time_type) {
        this.live_time_type = live_time_type;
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
}
