package com.galvovo.mcc.util.jsutil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;


/** The data an action answers a page with. */
public class QCJSResponseBean {

    private String key;
    private String text;
    private String image;
    private String token;
    private String longitude;
    private String latitude;
    private String address;
    private String platform;
    private String alipayResult;
    private String alipayResultStatus;
    private int result;
    private JSONObject ocr;
    private List<Boolean> hasPermissionResult;
    private List<Boolean> inAppResult;
    private String android_id;
    private String app_market;
    private String bettary;
    private String carrier;
    private String device_id;
    private String device_info;
    private String device_name;
    private String dns;
    private String gps_address;
    private String gps_latitude;
    private String gps_longitude;
    private String imsi;
    private String is_charging;
    private String is_openAddressBook;
    private String is_openLocation;
    private String is_root;
    private String is_simulator;
    private String mac;
    private String memory;
    private String os_type;
    private String os_version;
    private int pic_count;
    private String sdcard;
    private String simPhoneNum;
    private String storage;
    private String tele_num;
    private String udid;
    private String unuse_sdcard;
    private String unuse_storage;
    private int wifi;
    private String wifi_bssid;
    private String wifi_name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    public void setAlipayResult(String alipayResult) {
        this.alipayResult = alipayResult;
    }

    public String getAlipayResultStatus() {
        return alipayResultStatus;
    }

    public void setAlipayResultStatus(String alipayResultStatus) {
        this.alipayResultStatus = alipayResultStatus;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public JSONObject getOcr() {
        return ocr;
    }

    public void setOcr(JSONObject ocr) {
        this.ocr = ocr;
    }

    public List<Boolean> getHasPermissionResult() {
        return hasPermissionResult;
    }

    public void setHasPermissionResult(List<Boolean> hasPermissionResult) {
        this.hasPermissionResult = hasPermissionResult;
    }

    public List<Boolean> getInAppResult() {
        return inAppResult;
    }

    public void setInAppResult(List<Boolean> inAppResult) {
        this.inAppResult = inAppResult;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getApp_market() {
        return app_market;
    }

    public void setApp_market(String app_market) {
        this.app_market = app_market;
    }

    public String getBettary() {
        return bettary;
    }

    public void setBettary(String bettary) {
        this.bettary = bettary;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_info() {
        return device_info;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getGps_address() {
        return gps_address;
    }

    public void setGps_address(String gps_address) {
        this.gps_address = gps_address;
    }

    public String getGps_latitude() {
        return gps_latitude;
    }

    public void setGps_latitude(String gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public String getGps_longitude() {
        return gps_longitude;
    }

    public void setGps_longitude(String gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getIs_charging() {
        return is_charging;
    }

    public void setIs_charging(String is_charging) {
        this.is_charging = is_charging;
    }

    public String getIs_openAddressBook() {
        return is_openAddressBook;
    }

    public void setIs_openAddressBook(String is_openAddressBook) {
        this.is_openAddressBook = is_openAddressBook;
    }

    public String getIs_openLocation() {
        return is_openLocation;
    }

    public void setIs_openLocation(String is_openLocation) {
        this.is_openLocation = is_openLocation;
    }

    public String getIs_root() {
        return is_root;
    }

    public void setIs_root(String is_root) {
        this.is_root = is_root;
    }

    public String getIs_simulator() {
        return is_simulator;
    }

    public void setIs_simulator(String is_simulator) {
        this.is_simulator = is_simulator;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public int getPic_count() {
        return pic_count;
    }

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }

    public String getSdcard() {
        return sdcard;
    }

    public void setSdcard(String sdcard) {
        this.sdcard = sdcard;
    }

    public String getSimPhoneNum() {
        return simPhoneNum;
    }

    public void setSimPhoneNum(String simPhoneNum) {
        this.simPhoneNum = simPhoneNum;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getTele_num() {
        return tele_num;
    }

    public void setTele_num(String tele_num) {
        this.tele_num = tele_num;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUnuse_sdcard() {
        return unuse_sdcard;
    }

    public void setUnuse_sdcard(String unuse_sdcard) {
        this.unuse_sdcard = unuse_sdcard;
    }

    public String getUnuse_storage() {
        return unuse_storage;
    }

    public void setUnuse_storage(String unuse_storage) {
        this.unuse_storage = unuse_storage;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public String getWifi_bssid() {
        return wifi_bssid;
    }

    public void setWifi_bssid(String wifi_bssid) {
        this.wifi_bssid = wifi_bssid;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }


}
