/*
 * Carries one gift as plain private fields behind getters and setters that store and return values
 * unchanged, with no checks or copying. Since the class is Serializable, all ten fields, check
 * included, travel with the object when it is serialized.
 */
package com.talteren.network.bean;

import java.io.Serializable;
import java.util.List;

/** A gift of the gift list: id, name, picture, animation and price. */
public class GiftsBean implements Serializable {
    private int id;
    private String name;
    private String pic;
    private String ani;
    private int aniType;
    private int cost;
    private int costType;
    private int type;
    private int tabId;
    /**
     * setCheck changes only this object, so every list holding the same reference sees the new
     * value. A new object starts with false, as its ints start at 0.
     */
    private boolean check;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getAni() { return ani; }
    public void setAni(String ani) { this.ani = ani; }
    public int getAniType() { return aniType; }
    public void setAniType(int aniType) { this.aniType = aniType; }
    public int getCost() { return cost; }
    public void setCost(int cost) { this.cost = cost; }
    public int getCostType() { return costType; }
    public void setCostType(int costType) { this.costType = costType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getTabId() { return tabId; }
    public void setTabId(int tabId) { this.tabId = tabId; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
