package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

/**
 * Holds one record with a name, profile, tabs, shop id, two image fields and two star values as
 * ints; every field is read-only in this class.
 */
public class Jishi extends BaseBean<Jishi> {
    private String profile;
    private String name;
    private String tabs;
    private String id;
    private String shopId;
    /**
     * img and imgUrl are separate fields, and neither getter falls back to the other.
     */
    private String img;
    /**
     * Both starNum and isStar are primitive ints, so missing values read as 0.
     */
    private int starNum;
    private String imgUrl;
    private int isStar;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsStar() {
        return isStar;
    }

    public int getStarNum() {
        return starNum;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTabs() {
        return tabs;
    }


    public String getProfile() {
        return profile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImg() {
        return img;
    }
}
