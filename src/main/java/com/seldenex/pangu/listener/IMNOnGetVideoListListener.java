package com.seldenex.pangu.listener;

import com.seldenex.pangu.bean.MNVideoDataBean;

import java.util.List;

/**
 * Desc: 获取录播列表的回调
 */
public interface IMNOnGetVideoListListener {
    //成功回调
    void onSuccess(List<MNVideoDataBean> videoDataBeans, boolean hasMore, String currentPage);
    //失败回调
    void onFailed(String errMsg);
}
