/*
 * Carries only a token string, read through a getter with no setter.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * saas 登录结果
 */
public class SaasLoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
