/*
 * Mutable account record: id, name, phone, token, city, role, a nested RuleBean of permission
 * flags, and print_config kept as raw text. UserInfo wraps one of these as its data. The getters
 * return fields exactly as stored, and nothing here parses print_config. An unset rule reads null,
 * so it must be checked before its flags are read.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 登录用户；print_config 为打印配置的 JSON 文本
 */
public class User {
    private int id;
    private String username;
    private String phone;
    /**
     * Returned exactly as set; nothing in this class checks its format or age.
     */
    private String token;
    /**
     * city_id and city_name have separate setters, so nothing here keeps the two in step.
     */
    private int city_id;
    private String city_name;
    private int role;
    private RuleBean rule;
    private String print_config;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public RuleBean getRule() {
        return rule;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    public String getPrint_config() {
        return print_config;
    }

    public void setPrint_config(String print_config) {
        this.print_config = print_config;
    }

    /**
     * 权限：1 为允许
     */
    public static class RuleBean {
        /**
         * Each flag is a plain int, and an unset flag reads 0, which does not mean allowed.
         */
        private int is_create;
        private int is_update;
        private int is_delete;

        public int getIs_create() {
            return is_create;
        }

        public void setIs_create(int is_create) {
            this.is_create = is_create;
        }

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }
    }
}
