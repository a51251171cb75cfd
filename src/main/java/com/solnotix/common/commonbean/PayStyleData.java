/*
 * Holds one payment option for display: an id, a name, a description and whether it is currently
 * chosen.
 */
package com.solnotix.common.commonbean;

/**
 * One payment method row: id 2 WeChat, 21 Alipay.
 */
public class PayStyleData {
    private int id;
    private String name;
    private String desc;
    /**
     * Starts as false. Nothing in this bean keeps a second option from being selected at the same
     * time.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
