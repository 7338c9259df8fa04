package com.briralin.freebeautybiz.bean;

import com.briralin.base.http.BaseBean;

import java.util.List;

/**
 * Holds one comment record: the text, star count and creation time, the sending and receiving
 * users' names and pictures, and linked shop, goods and user objects. Every field is read through
 * a getter; the class has no setters.
 */
public class Comment extends BaseBean<Comment> {
    private Shop shop;
    private Goods cInfo;
    private Goods goods;
    private User user;
    /**
     * Image entries are typed as this same class rather than as strings.
     */
    private List<Comment> imgs;
    private String contentText;
    private String fromUsId;
    private String crTime;
    private String id;
    /**
     * This is a primitive int, so an absent value reads as 0.
     */
    private int star;
    private String fromUsername;
    private String fromUsPic;
    private String toUsUsName;
    private String toUsPic;
    private String imgUrl;
    private String contentId;

    public String getFromUsername() {
        return fromUsername;
    }

    public String getFromUsPic() {
        return fromUsPic;
    }

    public String getToUsUsName() {
        return toUsUsName;
    }

    public String getToUsPic() {
        return toUsPic;
    }

    /**
     * Returns cInfo, a second Goods reference kept apart from goods.
     */
    public Goods getcInfo() {
        return cInfo;
    }

    public String getFromUsId() {
        return fromUsId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCrTime() {
        return crTime;
    }

    public int getStar() {
        return star;
    }

    public Goods getGoods() {
        return goods;
    }

    public Shop getShop() {
        return shop;
    }

    public User getUser() {
        return user;
    }

    public List<Comment> getImgs() {
        return imgs;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public String getId() {
        return id;
    }
}
