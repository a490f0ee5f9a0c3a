/*
 * Wraps one keyword string in a BaseModel, so the inherited id decides whether it counts as valid.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import zuo.biao.library.base.BaseModel;

/**搜索历史关键词实体类
 */
public class KeywordBean extends BaseModel {
    private String mKeyword;

    @Override
    public String toString() {
        return "KeywordBean{" +
                "mKeyword='" + mKeyword + '\'' +
                '}';
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public KeywordBean() {
        super();
    }

    public KeywordBean(String keyword) {
        // Runs the no-arg constructor, and with it the base setup, before the keyword is stored.
        this();
        this.mKeyword = keyword;
    }

    /**
     * A zero or negative inherited id makes the record count as incorrect.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
