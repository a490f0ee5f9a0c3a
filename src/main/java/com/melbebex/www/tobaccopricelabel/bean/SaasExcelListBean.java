/*
 * Wraps a list of SaasExcelBean file entries behind a getter, with no setter.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.util.List;

/**
 * saas 的 Excel 文件列表
 */
public class SaasExcelListBean {
    private List<SaasExcelBean> list;

    public List<SaasExcelBean> getList() {
        return list;
    }
}
