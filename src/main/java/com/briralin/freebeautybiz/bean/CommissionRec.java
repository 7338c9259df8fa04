package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

/**
 * Holds one commission record: the ordering user's name and picture, the ordered goods, a grade
 * number, the commission and order total as doubles, and the ratio as a string. All fields are
 * read-only in this class.
 */
public class CommissionRec extends BaseBean<CommissionRec> {
    private String oUsPic;
    private String oUsUsername;
    private List<Goods> orderInfos;
    private String gradeNum;
    private String id;
    private double commAmt;
    /**
     * Kept as text, so it must be parsed before any arithmetic with commAmt.
     */
    private String royaltyRatio;
    private double soTotalAmt;

    public String getId() {
        return id;
    }

    public String getoUsUsername() {
        return oUsUsername;
    }

    public String getRoyaltyRatio() {
        return royaltyRatio;
    }

    public double getCommAmt() {
        return commAmt;
    }

    public String getoUsPic() {
        return oUsPic;
    }

    public double getSoTotalAmt() {
        return soTotalAmt;
    }

    public String getGradeNum() {
        return gradeNum;
    }

    public List<Goods> getOrderInfos() {
        return orderInfos;
    }
}
