/*
 * Row of a multi-type authentication list holding a name, a number and two image strings. Each of
 * the four has a setter, so edits can be written back into the same instance, while type has no
 * setter and getItemType keeps returning the constructor's value.
 */
package com.solveren.haima.adapter.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NameAuthenticationBean implements MultiItemEntity {
    private int type;
    private String name;
    private String number;
    private String image1;
    private String image2;

    public NameAuthenticationBean(int type, String name, String number, String image1, String image2) {
        this.type = type;
        this.name = name;
        this.number = number;
        this.image1 = image1;
        this.image2 = image2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
