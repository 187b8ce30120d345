package com.drarano.kuaigou.model.http.bean;

public class LiveUserBean {


    //分页查询主播，开启当前多少页
    int curPage;

    //分页查询主播，每页多少记录
    int pageSize;


    /**
     * Takes curPage first and pageSize second, the reverse of FollowListBean.
     */
    public LiveUserBean(int curPage,int pageSize){
        this.curPage = curPage;

        this.pageSize = pageSize;
    }

}
