/*
 * Builds the built-in label templates used for printing and hands out a fresh TemplateBean for
 * each request. Each create method builds its template on the first call and caches it in a public
 * static field. It then returns a new bean whose id, size, print type, rotation, title and model
 * are copied from the cached one, with the element list set from the cached template's
 * getElement(). The template from createAlcoholTemplate carries seven positioned elements, each
 * named after a YcDataUtil.LABEL constant.
 */
package com.melbebex.www.tobaccopricelabel.utils;

import com.melbebex.www.tobaccopricelabel.bean.TemplateBean;
import com.melbebex.www.tobaccopricelabel.constant.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板工厂
 */

public class TemplateFactory {

    /**
     * Cached once built. Because the field is public, code elsewhere that sets it to null makes
     * the next createAlcoholTemplate call rebuild it.
     */
    public static TemplateBean mAlcoholTemplate;
    public static TemplateBean mOtherTemplate;

    /**
     * 创建烟酒模板
     */
    public static TemplateBean createAlcoholTemplate() {
        // Only the first call, or a call after the field is cleared, builds the template; later
        // calls reuse it.
        if (mAlcoholTemplate == null) {
            mAlcoholTemplate = new TemplateBean();
            mAlcoholTemplate.id = 1L;
            mAlcoholTemplate.setHeight(45);
            mAlcoholTemplate.setWidth(50);
            mAlcoholTemplate.setPrint_type(2);
            mAlcoholTemplate.setRotate(270);
            mAlcoholTemplate.setTitle("商品标价签");
            mAlcoholTemplate.setModel("S2");
            mAlcoholTemplate.setElement(createAlcoholElements());

        }
        // Callers get a new bean, so setting its size, title or rotation leaves the cached
        // template unchanged.
        return copyTemplate(mAlcoholTemplate);
    }


    /**
     * 创建其他商品模板
     */
    public static TemplateBean createOtherTemplate() {
        if (mOtherTemplate == null) {
            mOtherTemplate = new TemplateBean();
            mOtherTemplate.id = 2L;
            mOtherTemplate.setHeight(38);
            mOtherTemplate.setRotate(0);
            mOtherTemplate.setPrint_type(1);
            mOtherTemplate.setTitle("商品标价签");
            mOtherTemplate.setWidth(70);
            mOtherTemplate.setElement(createOtherElements());
        }
        return copyTemplate(mOtherTemplate);
    }

    /**
     * 创建烟酒模板的打印元素
     */
    private static List<TemplateBean.ElementBean> createAlcoholElements() {

        // Every value is stored as a string, including fractional positions such as 12.5. Elements
        // with no is_bold or align setting keep the bean's defaults.
        List<TemplateBean.ElementBean> beanList = new ArrayList<>();

        TemplateBean.ElementBean element1 = new TemplateBean.ElementBean();
        // The element name is the enum constant's name() text, which ties the element to a LABEL
        // entry.
        element1.setName(YcDataUtil.LABEL.BRAND.name());
        element1.setX("12");
        element1.setY("7");
        element1.setIs_bold("1");
        element1.setType(Constant.PRINT_TYPE_TEXT);
        element1.setAlign("1");
        element1.setWidth("20");
        element1.setHeight("5");
        element1.setFont("5");
        beanList.add(element1);

        TemplateBean.ElementBean element2 = new TemplateBean.ElementBean();
        element2.setName(YcDataUtil.LABEL.ADDRESS.name());
        // Address and specs share x 8 and step down 3 in y, from 12.5 to 15.5; unit and level
        // repeat that layout at x 21.
        element2.setX("8");
        element2.setY("12.5");
        element2.setIs_bold("0");
        element2.setType(Constant.PRINT_TYPE_TEXT);
        element2.setAlign("1");
        element2.setWidth("10");
        element2.setHeight("3");
        element2.setFont("2");
        beanList.add(element2);

        TemplateBean.ElementBean element3 = new TemplateBean.ElementBean();
        element3.setName(YcDataUtil.LABEL.SPECS.name());
        element3.setX("8");
        element3.setY("15.5");
        element3.setIs_bold("0");
        element3.setType(Constant.PRINT_TYPE_TEXT);
        element3.setAlign("1");
        element3.setWidth("10");
        element3.setHeight("3");
        element3.setFont("2");
        beanList.add(element3);

        TemplateBean.ElementBean element4 = new TemplateBean.ElementBean();
        element4.setName(YcDataUtil.LABEL.UNIT.name());
        element4.setX("21");
        element4.setY("12.5");
        element4.setIs_bold("0");
        element4.setType(Constant.PRINT_TYPE_TEXT);
        element4.setAlign("1");
        element4.setWidth("10");
        element4.setHeight("3");
        element4.setFont("2");
        beanList.add(element4);

        TemplateBean.ElementBean element5 = new TemplateBean.ElementBean();
        element5.setName(YcDataUtil.LABEL.LEVEL.name());
        element5.setX("21");
        element5.setY("15.5");
        element5.setIs_bold("0");
        element5.setType(Constant.PRINT_TYPE_TEXT);
        element5.setAlign("1");
        element5.setWidth("10");
        element5.setHeight("3");
        element5.setFont("2");
        beanList.add(element5);

        TemplateBean.ElementBean element6 = new TemplateBean.ElementBean();
        element6.setName(YcDataUtil.LABEL.CODE.name());
        // Only this element uses PRINT_TYPE_BARCODE; all the others are text.
        element6.setType(Constant.PRINT_TYPE_BARCODE);
        element6.setX("5");
        element6.setY("18.5");
        element6.setWidth("20");
        element6.setHeight("8");
        element6.setFont("3");
        beanList.add(element6);

        TemplateBean.ElementBean element7 = new TemplateBean.ElementBean();
        // The price is the largest element, 13 by 13 with font 11, against font 2 for the small
        // text lines.
        element7.setName(YcDataUtil.LABEL.PRICE.name());
        element7.setType(Constant.PRINT_TYPE_TEXT);
        element7.setX("34");
        element7.setY("16");
        element7.setIs_bold("1");
        element7.setAlign("3");
        element7.setWidth("13");
        element7.setHeight("13");
        element7.setFont("11");
        beanList.add(element7);


        return beanList;
    }

    /**
     * 复制模板
     *
     * @param source 模板对象
     * @return 模板
     */
    private static TemplateBean copyTemplate(TemplateBean source) {
        // Builds the copy field by field. A field added to TemplateBean must also be added here,
        // or copies will keep its default value.
        TemplateBean template = new TemplateBean();
        template.id = source.id;
        template.setElement(source.getElement());
        template.setHeight(source.getHeight());
        template.setWidth(source.getWidth());
        template.setPrint_type(source.getPrint_type());
        template.setRotate(source.getRotate());
        template.setTitle(source.getTitle());
        template.setModel(source.getModel());
        return template;
    }

    private static List<TemplateBean.ElementBean> createOtherElements() {
        // TODO: 其他打印商品模板
        return null;
    }


}
