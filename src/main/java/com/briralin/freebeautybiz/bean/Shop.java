/*
 * A read-only data holder for shop records, used both for a shop's profile and certification
 * details and for its order and revenue statistics. Besides the scalar fields it nests further
 * Shop values (shop, shopVer) and lists of Shop (images, time slots, royalty shares, contacts,
 * businesses), so one class describes several response shapes. Only isSingleLine has a setter;
 * every other field is read through its getter, and fields left unfilled keep Java defaults (null,
 * 0 or 0.0).
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

/**
 * Extends BaseBean typed with itself, so a response parsed as Shop yields its payload as another
 * Shop through getData(), as IndexFragment does.
 */
public class Shop extends BaseBean<Shop> {
    private String ssUrlRoot;
    //门店名
    private String ssName;
    //门店id
    private String ssId;
    /**
     * Start and end are kept as raw strings, with no time parsing done here.
     */
    private String end;
    private String start;

    /**
     * Numeric rate as a double, separate from the string field rat further down.
     */
    private double rate;

    private double appointMoney;
    /**
     * Distance arrives as text, so callers display it rather than compare it numerically.
     */
    private String distance;//距离
    private String mbId;
    //二维码
    private String qrCodeUrl;
    private String mbName;
    private String id;
    private String imgUrl;
    private String name;
    private String remark;

    private String proFile;

    private String fsCode;
    //门店电话
    private String ssPhone;
    //区域名字（省市县）
    private String area;
    //详细地址
    private String ssAddress;
    private String address;
    private String phone;
    private String shopName;
    private int ssType;
    //法人代表
    private String legalName;
    private String fsName;
    //营业执照
    private String licenseUrl;
    //身份证1
    private String idCard1Url;
    //身份证2
    private String idCard2Url;

    /**
     * Latitude and longitude are held as strings and must be parsed before any map or distance
     * math.
     */
    private String ssLat;

    private String ssLng;

    private String ssStarordercount;

    /**
     * Certification state; IndexFragment shows a prompt for 0 (not certified) and 2 (rejected) and
     * nothing for other values.
     */
    private int ssAuthstate;

    private String fwType;

    /**
     * The image, time and royalty lists reuse Shop as their element type, so each entry only fills
     * the fields relevant to it.
     */
    private List<Shop> shopImgs;

    private List<Shop> timeList;
    //分成比例
    private List<Shop> royaltieList;

    /**
     * The totals and counts below are what IndexFragment shows on the dashboard; amounts are
     * doubles and counts ints, so a missing value reads as 0.
     */
    private double allTotalAmt;
    private int monthDealNum;
    private int todayDealNum;
    /**
     * 今日下单数
     */
    private int todayOrderNum;
    /**
     * 今日交易额
     */
    private double todayTotalAmt;
    /**
     * 月下单数
     */
    private int monthOrderNum;
    /**
     * 月交易额
     */
    private double monthTotalAmt;
    /**
     * 分成率
     */
    private String deduct;

    private List<Shop> contact;

    private List<Shop> bussiness;

    private List<Shop> mainBussiness;

    private String promotion;

    private String rat;

    /**
     * Nested shop record; IndexFragment reads the certification state from getData().getShop(),
     * and an absent value leaves this null.
     */
    private Shop shop;

    private Shop shopVer;

    /**
     * Work hours use the separate TimeLst type, unlike timeList, which holds Shop entries.
     */
    private List<TimeLst> workTime;

    private int isCol;

    public String getSsAddress() {
        return ssAddress;
    }

    public String getSsStarordercount() {
        return ssStarordercount;
    }

    public String getDeduct() {
        return deduct;
    }

    public List<Shop> getBussiness() {
        return bussiness;
    }

    public String getEnd() {
        return end;
    }

    public String getMbId() {
        return mbId;
    }

    public String getStart() {
        return start;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Display flag that starts true and is the only field with a setter, so it can be toggled per
     * item after loading.
     */
    private boolean isSingleLine = true;

    public String getSsUrlRoot() {
        return ssUrlRoot;
    }

    public List<TimeLst> getWorkTime() {
        return workTime;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public List<Shop> getContact() {
        return contact;
    }

    public boolean isSingleLine() {
        return isSingleLine;
    }

    public void setIsSingleLine(boolean isSingleLine) {
        this.isSingleLine = isSingleLine;
    }

    public String getRemark() {
        return remark;
    }

    public String getFsCode() {
        return fsCode;
    }

    public String getFsName() {
        return fsName;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSsType() {
        return ssType;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getIdCard1Url() {
        return idCard1Url;
    }

    public String getIdCard2Url() {
        return idCard2Url;
    }

    public String getRat() {
        return rat;
    }

    public String getFwType() {
        return fwType;
    }

    public List<Shop> getMainBussiness() {
        return mainBussiness;
    }

    public int getTodayDealNum() {
        return todayDealNum;
    }

    public double getAllTotalAmt() {
        return allTotalAmt;
    }

    public int getMonthDealNum() {
        return monthDealNum;
    }

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public double getTodayTotalAmt() {
        return todayTotalAmt;
    }

    public int getMonthOrderNum() {
        return monthOrderNum;
    }

    public double getMonthTotalAmt() {
        return monthTotalAmt;
    }

    public Shop getShopVer() {
        return shopVer;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public List<Shop> getShopImgs() {
        return shopImgs;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getAppointMoney() {
        return appointMoney;
    }

    public String getName() {
        return name;
    }

    public String getProFile() {
        return proFile;
    }

    public int getSsAuthstate() {
        return ssAuthstate;
    }

    public List<Shop> getTimeList() {
        return timeList;
    }

    public int getIsCol() {
        return isCol;
    }

    public Shop getShop() {
        return shop;
    }

    public String getMbName() {
        return mbName;
    }

    public String getSsId() {
        return ssId;
    }

    public String getSsPhone() {
        return ssPhone;
    }

    public String getSsName() {
        return ssName;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getSsLat() {
        return ssLat;
    }

    public String getSsLng() {
        return ssLng;
    }

    public List<Shop> getRoyaltieList() {
        return royaltieList;
    }

    public double getRate() {
        return rate;
    }
}
