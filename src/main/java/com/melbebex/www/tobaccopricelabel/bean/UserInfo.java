/*
 * Wraps one User in its data field, which reads null until setData is called.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 用户详情接口的返回：data 为用户
 */
public class UserInfo {
    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
