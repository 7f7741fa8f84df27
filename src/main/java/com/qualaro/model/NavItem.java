/*
 * Plain holder for one navigation entry's fields. name, type and value have setters. sortparam,
 * rule_type, blog_handle, viewerCount, liveVideoName and path have only getters, so nothing shown
 * here assigns them.
 */
package com.qualaro.model;

/**
 * One navigation action: a menu entry, banner, notification or deep-link mapping.
 */
public class NavItem {
    /**
     * Every field starts null, and no getter supplies a default.
     */
    private String name;
    private String type;
    private String value;
    private String sortparam;
    private String rule_type;
    private String blog_handle;
    private String viewerCount;
    private String liveVideoName;
    private String path;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSortparam() {
        return sortparam;
    }

    public String getRule_type() {
        return rule_type;
    }

    public String getBlog_handle() {
        return blog_handle;
    }

    public String getViewerCount() {
        return viewerCount;
    }

    public String getLiveVideoName() {
        return liveVideoName;
    }

    public String getPath() {
        return path;
    }
}
