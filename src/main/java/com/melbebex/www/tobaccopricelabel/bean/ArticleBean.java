/*
 * Plain record of an article's fields, held in public members with no logic. It is Serializable so
 * it can be passed by Java serialization.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.io.Serializable;

public class ArticleBean implements Serializable {

    public String cat_name;
    public String title;
    public String source;
    public String publish_time;
    public int aritcle_type;
    public String redirect_url;
    public int lookSize;

}
