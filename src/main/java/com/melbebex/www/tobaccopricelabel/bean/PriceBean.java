/*
 * Plain Serializable record with an id, a name and an attachment URL in public fields.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.io.Serializable;

public class PriceBean implements Serializable{

        public int id;
        public String name;
        public String attachment_url;
}
