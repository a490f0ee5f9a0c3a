/*
 * Two-level holder: a province id and name carry a list of CityBean entries, each with its own id
 * and name. setCity stores the list reference and getCity returns that same reference, so a change
 * made through either shows in the bean. The list is null until set.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.util.List;

/**
 * 省份及其城市
 */
public class ProvinceCityBean {
    private int id;
    private String name;
    private List<CityBean> city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
