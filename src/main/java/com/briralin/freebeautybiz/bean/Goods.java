/*
 * Holds one goods item and, by nesting, the records around it. info, commodityInfo,
 * ssCommodityInfo and goods are further Goods objects, imageList is a list of Goods, and paramList
 * carries Attribute entries. Besides name, price, sales and category fields, it keeps stock, a
 * count, a selection flag and isCol, all changeable through setters. A few fields, such as
 * cdOriginalPrice, paramList, imageList and introduce, can only be read.
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

public class Goods extends BaseBean<Goods> {
    private String cdSales;
    private String cdId;
    private String cdName;
    private String ciPicUrl;
    private String contentText;
    private String cdcName;
    private String cdDetails;
    private String cookId;
    private String cookIdName;
    private String cdCdcIdName;
    private String cdCdcId;
    /**
     * These nested Goods fields let one class stand for an item and the records that wrap it. Each
     * starts null, so callers must check before reading through them.
     */
    private Goods info;
    private Goods commodityInfo;
    private String id;
    /**
     * Neither list is initialised, so both getters return null until the lists are filled.
     */
    private List<Attribute> paramList;
    private List<Goods> imageList;
    private double cdOriginalPrice;
    private double cdPracticalPrice;
    private String sort;
    private Shop shop;
    /**
     * Starts at 5, unlike the other numeric fields that default to 0, so an item with no star
     * value reads as five.
     */
    private int star = 5;
    private int isCol;
    private int cdStock;//剩余库存量
    private int cdCount;//购买数量
    private int cdPutaway;
    private boolean isSelect;
    private Goods ssCommodityInfo;
    private Goods goods;
    private String cdSort;

    public Goods getGoods() {
        return goods;
    }

    public String getCdId() {
        return cdId;
    }

    public String getCdPicUrl() {
        return cdPicUrl;
    }

    public String getCdName() {
        return cdName;
    }

    public Goods getSsCommodityInfo() {
        return ssCommodityInfo;
    }

    public List<Attribute> getParamList() {
        return paramList;
    }

    public int getCdPutaway() {
        return cdPutaway;
    }

    public String getCdSort() {
        return cdSort;
    }

    public String getCdSales() {
        return cdSales;
    }

    public String getId() {
        return id;
    }

    public List<Goods> getImageList() {
        return imageList;
    }

    public String getCiPicUrl() {
        return ciPicUrl;
    }

    public double getCdOriginalPrice() {
        return cdOriginalPrice;
    }

    public String getCdDetails() {
        return cdDetails;
    }

    public double getCdPracticalPrice() {
        return cdPracticalPrice;
    }


    /**
     * Declared below the getter that reads it; field order does not affect access in Java, so
     * getCdPicUrl returns this field.
     */
    private String cdPicUrl;

    public Shop getShop() {
        return shop;
    }

    /**
     * Only a getter exists for this field.
     */
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public int getStar() {
        return star;
    }


    public Goods getCommodityInfo() {
        return commodityInfo;
    }


    /**
     * Replaces the default of 5; no range check is made.
     */
    public void setStar(int star) {
        this.star = star;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getIsCol() {
        return isCol;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setCdcName(String cdcName) {
        this.cdcName = cdcName;
    }

    public void setInfo(Goods info) {
        this.info = info;
    }

    public void setCookId(String cookId) {
        this.cookId = cookId;
    }

    public void setCookIdName(String cookIdName) {
        this.cookIdName = cookIdName;
    }

    /**
     * Stock and count are set independently, and neither setter compares them.
     */
    public void setCdStock(int cdStock) {
        this.cdStock = cdStock;
    }

    public void setCdCount(int cdCount) {
        this.cdCount = cdCount;
    }

    public void setCdCdcIdName(String cdCdcIdName) {
        this.cdCdcIdName = cdCdcIdName;
    }

    public void setCdCdcId(String cdCdcId) {
        this.cdCdcId = cdCdcId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setSsCommodityInfo(Goods ssCommodityInfo) {
        this.ssCommodityInfo = ssCommodityInfo;
    }

    public void setCdId(String cdId) {
        this.cdId = cdId;
    }

    public void setCdPicUrl(String cdPicUrl) {
        this.cdPicUrl = cdPicUrl;
    }

    public void setCdName(String cdName) {
        this.cdName = cdName;
    }

    public void setCdSales(String cdSales) {
        this.cdSales = cdSales;
    }

    public void setCdDetails(String cdDetails) {
        this.cdDetails = cdDetails;
    }

    /**
     * Only the practical price has a setter; cdOriginalPrice is read-only.
     */
    public void setCdPracticalPrice(double cdPracticalPrice) {
        this.cdPracticalPrice = cdPracticalPrice;
    }

    public String getCdcName() {
        return cdcName;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setIsCol(int isCol) {
        this.isCol = isCol;
    }

    public void setCommodityInfo(Goods commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    /**
     * Reads the flag set by setIsSelect, which defaults to false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public Goods getInfo() {
        return info;
    }

    public String getCookId() {
        return cookId;
    }

    public String getCookIdName() {
        return cookIdName;
    }

    public int getCdStock() {
        return cdStock;
    }

    public int getCdCount() {
        return cdCount;
    }

    public String getCdCdcIdName() {
        return cdCdcIdName;
    }

    public String getCdCdcId() {
        return cdCdcId;
    }

    public String getSort() {
        return sort;
    }
}
