/*
 * Exposes an id and a file name through getters only; no setter or constructor here assigns them.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * saas 中的一个 Excel 文件
 */
public class SaasExcelBean {
    private int id;
    private String file_name;

    public int getId() {
        return id;
    }

    public String getFile_name() {
        return file_name;
    }
}
