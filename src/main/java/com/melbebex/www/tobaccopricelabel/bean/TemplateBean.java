/*
 * Describes a label template: size, rotation, print type, an image string, a comma-separated model
 * list and an ordered list of ElementBean drawing items. PrintUtils passes width, height and
 * rotate to each SDK job, maps print_type to a gap or paper type, splits model to match printers,
 * and draws element in list order. Element geometry is kept as text and parsed only while drawing,
 * so a non-numeric value fails at print or preview time.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.util.List;

/**
 * 打印模板：宽高为毫米，model 为支持的打印机型号（逗号分隔）
 */
public class TemplateBean {
    public long id;
    private String title;
    /**
     * isSupportTemplate splits on "," without trimming and compares exactly, so entries must read
     * T7, B50, S2 or A8 with no spaces.
     */
    private String model;
    private int width;
    private int height;
    private int rotate;
    /**
     * 1 gives LPAPI gap type 0 and JCAPI paper type 3, and 2 gives 2 and 1. Any other value gives
     * 3 and 2.
     */
    private int print_type;
    private String img;
    private List<ElementBean> element;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getPrint_type() {
        return print_type;
    }

    public void setPrint_type(int print_type) {
        this.print_type = print_type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ElementBean> getElement() {
        return element;
    }

    public void setElement(List<ElementBean> element) {
        this.element = element;
    }

    /**
     * 打印元素：type 1 文本，2 线，3 条码，4 二维码；坐标尺寸均为文本
     */
    public static class ElementBean {
        private String name;
        /**
         * Matched against Constant.PRINT_TYPE_TEXT, PRINT_TYPE_LINE and PRINT_TYPE_BARCODE. In the
         * Product paths any other type draws a QR code, while prePrint skips it.
         */
        private String type;
        /**
         * When a coordinate or size is null, the print loops reuse the previous element's parsed
         * value, starting from 0.
         */
        private String x;
        private String y;
        private String x2;
        private String y2;
        private String width;
        private String height;
        private String font;
        private String is_bold;
        private String align;
        /**
         * Sets the price format for the retail and total price fields: 0 trims trailing zeros, 1
         * gives one decimal, other numbers give two, and null draws an empty string.
         */
        private String type_attr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getX2() {
            return x2;
        }

        public void setX2(String x2) {
            this.x2 = x2;
        }

        public String getY2() {
            return y2;
        }

        public void setY2(String y2) {
            this.y2 = y2;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getFont() {
            return font;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public String getIs_bold() {
            return is_bold;
        }

        public void setIs_bold(String is_bold) {
            this.is_bold = is_bold;
        }

        public String getAlign() {
            return align;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public String getType_attr() {
            return type_attr;
        }

        public void setType_attr(String type_attr) {
            this.type_attr = type_attr;
        }
    }
}
