/*
 * Turns spreadsheet rows into ProductOther items and filters them. formatExcel reads each row by
 * the column titles held in LABEL, fills a product and calls buildDataStr. getFilterData keeps, in
 * order, the products that pass the keyword, brand and price tests. getDefaultNum reads the copy
 * count from a print configuration.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import android.text.TextUtils;

import com.melbebex.www.tobaccopricelabel.bean.PrintConfigBean;
import com.melbebex.www.tobaccopricelabel.bean.ProductOther;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 其他类目（Excel 表格商品）的数据处理
 */
public class YcDataUtil {

    /**
     * 其他类目标签的字段，title 为 Excel 表格中的列名
     */
    public enum LABEL {
        /**
         * PrintUtils.prePrint matches element names against these constants' name(), not their
         * title, so renaming a constant changes which element draws which field.
         */
        BRAND("品牌"), PRICE("价格"), SPECS("规格"), ADDRESS("产地"), LEVEL("等级"), CODE("条码"), UNIT("单位");

        private final String title;

        LABEL(String title) {
            this.title = title;
        }
    }

    /**
     * 把表格的行（列名 -> 单元格）转换成商品
     */
    public static List<ProductOther> formatExcel(List<Map<String, String>> rows) {
        List<ProductOther> products = new ArrayList<>();
        if (rows == null) {
            return products;
        }
        for (Map<String, String> row : rows) {
            ProductOther product = new ProductOther();
            // A missing column leaves that field null, because Map.get returns null.
            product.setBrand(row.get(LABEL.BRAND.title));
            product.setPrice(row.get(LABEL.PRICE.title));
            product.setSpecs(row.get(LABEL.SPECS.title));
            product.setAddress(row.get(LABEL.ADDRESS.title));
            product.setLevel(row.get(LABEL.LEVEL.title));
            product.setCode(row.get(LABEL.CODE.title));
            product.setUnit(row.get(LABEL.UNIT.title));
            // Runs after every field is set, so it sees this row's full values.
            product.buildDataStr();
            products.add(product);
        }
        return products;
    }

    /**
     * 按关键字（条码或任意字段）、品牌和价格区间（"低,高"，任一端可空）筛选
     */
    public static List<ProductOther> getFilterData(List<ProductOther> list, String keyword, String brand, String price) {
        List<ProductOther> result = new ArrayList<>();
        // A limit of -1 keeps empty parts. "10," gives only a low of 10, ",20" gives only a high
        // of 20, and text with no comma gives only a low.
        String[] range = TextUtils.isEmpty(price) ? new String[0] : price.split(",", -1);
        String low = range.length > 0 ? range[0].trim() : "";
        String high = range.length > 1 ? range[1].trim() : "";
        for (ProductOther product : list) {
            if (!TextUtils.isEmpty(keyword) && !product.searchContent(keyword)) {
                continue;
            }
            // A substring test. When a brand filter is given, a product with a null brand throws
            // here.
            if (!TextUtils.isEmpty(brand) && !product.getBrand().contains(brand)) {
                continue;
            }
            if (!low.isEmpty() || !high.isEmpty()) {
                try {
                    double value = Double.parseDouble(product.getPrice());
                    // Bounds are inclusive: with "10,20", prices 10 and 20 stay and 20.5 is
                    // dropped. A price or bound that does not parse drops the product.
                    if ((!low.isEmpty() && value < Double.parseDouble(low))
                            || (!high.isEmpty() && value > Double.parseDouble(high))) {
                        continue;
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            result.add(product);
        }
        return result;
    }

    /**
     * 默认打印张数：开启打印次数时取配置的次数，否则为 1
     */
    public static int getDefaultNum(PrintConfigBean config) {
        // contains("1") is a substring test, so any is_print_count text holding a 1, such as "10",
        // turns the count on. A print_count that is not an integer throws NumberFormatException.
        if (config != null && config.getIs_print_count() != null && config.getIs_print_count().contains("1")
                && !TextUtils.isEmpty(config.getPrint_count())) {
            return Integer.parseInt(config.getPrint_count());
        }
        return 1;
    }
}
