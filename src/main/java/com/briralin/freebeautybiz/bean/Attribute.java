/*
 * Holds one attribute entry, with nested child entries in list and a comma-separated display title
 * that is also kept split into a list. setShowTitle and setShowTitleList keep the two title forms
 * together: setting the title rebuilds the list from it, and a non-null list passed directly
 * replaces the split one. The remaining members are plain getters and setters.
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Attribute extends BaseBean<List<Attribute>> {
    private String baId;

    private String baBatId;

    private String baBatName;

    private String baOrder;

    /**
     * Starts as an empty list, so getList returns non-null until setList is given null.
     */
    private List<Attribute> list = new ArrayList<>();
    private boolean bool;
    private String showTitle;
    private List<String> showTitleList;
    private String price;
    private String num;
    private String scpName;
    private String scpValue;//属性值
    private String scaValue;//规格值
    private String scaBaId;
    private String scpPrice;//属性值价格
    private String scpNum; //属性值编号


    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        // The title must be stored before the list is rebuilt, because setShowTitleList reads this
        // field; with "a,b" the list becomes [a, b].
        this.showTitle = showTitle;
        setShowTitleList(null);
    }

    public List<String> getShowTitleList() {
        return showTitleList;
    }

    /**
     * When both the title and the argument are null, the previous list is kept rather than
     * cleared. Splitting drops trailing empty pieces, so "a,b," also gives [a, b]. The list from
     * Arrays.asList is fixed-size, so adding to it throws.
     */
    public void setShowTitleList(List<String> showTitleList) {
        if (null != showTitle) {
            this.showTitleList = Arrays.asList(showTitle.split(","));
        }
        // A non-null argument wins over the split title even when the title is set.
        if (showTitleList != null) {
            this.showTitleList = showTitleList;
        }
    }

    public String getBaId() {
        return baId;
    }

    public void setBaId(String baId) {
        this.baId = baId;
    }

    public String getBaBatId() {
        return baBatId;
    }

    public void setBaBatId(String baBatId) {
        this.baBatId = baBatId;
    }

    public String getBaBatName() {
        return baBatName;
    }

    public void setBaBatName(String baBatName) {
        this.baBatName = baBatName;
    }

    public String getBaOrder() {
        return baOrder;
    }

    public void setBaOrder(String baOrder) {
        this.baOrder = baOrder;
    }

    public List<Attribute> getList() {
        return list;
    }

    public void setList(List<Attribute> list) {
        this.list = list;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    public String getScpPrice() {
        return scpPrice;
    }

    public void setScpPrice(String scpPrice) {
        this.scpPrice = scpPrice;
    }

    public String getScpNum() {
        return scpNum;
    }

    public void setScpNum(String scpNum) {
        this.scpNum = scpNum;
    }

    public String getScaValue() {
        return scaValue;
    }

    public void setScaValue(String scaValue) {
        this.scaValue = scaValue;
    }

    public String getScaBaId() {
        return scaBaId;
    }

    public void setScaBaId(String scaBaId) {
        this.scaBaId = scaBaId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getScpName() {
        return scpName;
    }

    public void setScpName(String scpName) {
        this.scpName = scpName;
    }

    public String getScpValue() {
        return scpValue;
    }

    public void setScpValue(String scpValue) {
        this.scpValue = scpValue;
    }

    /**
     * Nested entries in list are printed through their own toString, so a deep tree gives a long
     * string. The sca fields and the scp price and number are not part of the output.
     */
    @Override
    public String toString() {
        return "Attribute{" +
                "baId='" + baId + '\'' +
                ", baBatId='" + baBatId + '\'' +
                ", baBatName='" + baBatName + '\'' +
                ", baOrder='" + baOrder + '\'' +
                ", list=" + list +
                ", bool=" + bool +
                ", showTitle='" + showTitle + '\'' +
                ", showTitleList=" + showTitleList +
                ", price='" + price + '\'' +
                ", num='" + num + '\'' +
                ", scpName='" + scpName + '\'' +
                ", scpValue='" + scpValue + '\'' +
                '}';
    }
}
