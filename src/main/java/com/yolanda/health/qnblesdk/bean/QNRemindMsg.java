/*
 * Mutable holder for one phone notification, made of a numeric type code plus title, source and
 * body strings set and read through plain accessors. Nothing is validated, so any string may be
 * null.
 */
package com.yolanda.health.qnblesdk.bean;

/**
 * 手机提醒信息的实体类
 */
public class QNRemindMsg {

    /**
     * 信息的类型
     */
    private int type;
    /**
     * 信息的标题
     */
    private String title;
    /**
     * 信息的来源
     */
    private String source;
    /**
     * 信息的主体
     */
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so an empty value shows as '' and a null one as
        // 'null' in logs.
        return "QNRemindMsg{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", source='" + source + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
