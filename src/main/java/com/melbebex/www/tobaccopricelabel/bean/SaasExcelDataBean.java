/*
 * Holds rows as maps from column title to cell text, the shape YcDataUtil.formatExcel reads; it
 * has a getter only.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.util.List;
import java.util.Map;

/**
 * 一张 Excel 表的数据：每行以列名为键（列名见 YcDataUtil.LABEL）
 */
public class SaasExcelDataBean {
    private List<Map<String, String>> list;

    public List<Map<String, String>> getList() {
        return list;
    }
}
