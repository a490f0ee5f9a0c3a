/*
 * Mutable holder for a printer's name, address and int state. The setter accepts any int, nothing
 * checks it against the listed codes, and an unset state reads 0.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 蓝牙打印机：名称、地址、状态（0 未配对，2 已配对，3 已连接）
 */
public class BlueDevice {
    private String name;
    private String address;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
