/*
 * Read-only user profile record with names, phone, email, avatar, gender, security code and
 * recommend code. It nests further User values (user, userOther), so a response parsed as User can
 * carry a primary and a second profile.
 */
package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

public class User extends BaseBean<User> {
    private String usUsername;
    private String usPhone;
    private String usPicUrl;
    /**
     * Gender is an int code; nothing in this class maps it to a label.
     */
    private int usGender;
    private User userOther;
    private String scSecurityCode;
    private String usId;
    private String usNickName;
    private User user;

    public String getScSecurityCode() {
        return scSecurityCode;
    }

    public String getUsUsername() {
        return usUsername;
    }

    public int getUsGender() {
        return usGender;
    }

    public String getUsPhone() {
        return usPhone;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    /**
     * Declared after its getter; field order has no effect on behaviour.
     */
    private String recommendCode;

    public String getUsPicUrl() {
        return usPicUrl;
    }

    public User getUserOther() {
        return userOther;
    }

    public String getUsId() {
        return usId;
    }

    public String getUsNickName() {
        return usNickName;
    }

    public User getUser() {
        return user;
    }

    public String getUsEmail() {
        return usEmail;
    }
    private String usEmail;
}
