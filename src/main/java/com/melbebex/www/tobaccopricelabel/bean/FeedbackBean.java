/*
 * Plain Serializable record of one feedback entry and its reply, held in public fields with no
 * logic.
 */
package com.melbebex.www.tobaccopricelabel.bean;

import java.io.Serializable;

/**
 * 说明：意见反馈实体类
 */
public class FeedbackBean implements Serializable {
    public int id;
    public String feedback_content;
    public int is_reply;//是否回复
    public String reply_time_date;
    public String reply_content;
    public String create_time;
}
