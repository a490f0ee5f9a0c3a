/*
 * Plain record of a banner's fields in public members, Serializable and without logic.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public int id;
    public String title;
    public String banner_url;
    public String redirect_url;
    public int sort;
    public int is_valid;
}
