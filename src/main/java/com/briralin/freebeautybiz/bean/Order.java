package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

/**
 * Holds one order record with its shop, customer, host, table, room, appointment and payment
 * fields. Related records nest: table and room are themselves Order objects, orderInfos lists
 * child Order entries, and commodityInfo links a Goods item. Every field has a getter only, so
 * instances are read-only through this class.
 */
public class Order extends BaseBean<Order> {
    private String ssName;
    private String ssUrlRoot;
    private int status;
    private String number;
    private String tableNumber;
    private User user;
    /**
     * Typed as Order and null until set, so callers must check before reading through it.
     */
    private Order table;
    private String hostPhone;
    private String hostName;
    private Order room;
    private String roomNumber;
    private String used;
    private String soId;
    private String soPrice;
    private String soNum;
    private String soShopId;
    private String name;
    private String appointNum;
    private String ssId;
    private String id;
    /**
     * status and soStatus are separate int fields, and a missing value reads as 0 for both.
     */
    private int soStatus;
    private String soPayTime;
    /**
     * The total is a double while soPrice is a string, so combining them needs parsing first.
     */
    private double soTotalAmt;
    /**
     * Child entries are Order objects, and each may carry its own commodityInfo.
     */
    private List<Order> orderInfos;
    private Goods commodityInfo;

    private String soTime;
    private String goodsNum;
    private String realNum;
    /**
     * appointTime and soTime stay unparsed strings.
     */
    private String appointTime;
    private String soiNum;

    public String getRealNum() {
        return realNum;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getSsUrlRoot() {
        return ssUrlRoot;
    }

    public String getAppointNum() {
        return appointNum;
    }

    public List<Order> getOrderInfos() {
        return orderInfos;
    }


    public Goods getCommodityInfo() {
        return commodityInfo;
    }

    public String getSoiNum() {
        return soiNum;
    }

    public String getSoShopId() {
        return soShopId;
    }

    public String getUsed() {
        return used;
    }

    public User getUser() {
        return user;
    }

    public String getSoNum() {
        return soNum;
    }

    public String getSoTime() {
        return soTime;
    }

    public String getSoPayTime() {
        return soPayTime;
    }

    public int getSoStatus() {
        return soStatus;
    }

    public double getSoTotalAmt() {
        return soTotalAmt;
    }

    public String getSoId() {
        return soId;
    }

    public String getId() {
        return id;
    }

    public String getSsName() {
        return ssName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getSsId() {
        return ssId;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public String getSoPrice() {
        return soPrice;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostPhone() {
        return hostPhone;
    }

    public Order getTable() {
        return table;
    }

    public String getNumber() {
        return number;
    }

    public Order getRoom() {
        return room;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }


}
