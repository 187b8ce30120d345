package com.drarano.kuaigou.model.bean;

import java.util.Set;

/**
 * 极光推送 tag/alias 操作参数：action 为 PushTagManager 的 ACTION_* 之一
 */
public class TagAliasBean {

    int action;
    Set<String> tags;

    public TagAliasBean(int action, Set<String> tags) {
        this.action = action;
        this.tags = tags;
    }

    public int getAction() {
        return action;
    }

    public Set<String> getTags() {
        return tags;
    }
}
