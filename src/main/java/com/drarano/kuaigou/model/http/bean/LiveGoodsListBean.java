/*
 * Paging and category filter sent by getAnchorGoodsList. The page number defaults to 1 and the
 * page size to 20, so only the category has to be chosen. The class is Serializable, so an
 * instance can be passed through Java serialization along with its current paging state.
 */
package com.drarano.kuaigou.model.http.bean;

import java.io.Serializable;

public class LiveGoodsListBean implements Serializable {

    /**商品分类*/
    private String good_cate;

    /**分页 - 页数*/
    private int curPage = 1;

    /**每页显示 - 信息量*/
    private int pageSize = 20;

    /**
     * Keeps the category null while the paging defaults of 1 and 20 still apply.
     */
    public LiveGoodsListBean(){

    }

    /**
     * Sets only the category. To move to another page, call setCurPage, for example with 2 to get
     * items 21 to 40 at the default size.
     */
    public LiveGoodsListBean(String good_cate){
        this.good_cate = good_cate;
    }

    public int getCurPage() {
        return curPage;
    }

    public String getGood_cate() {
        return good_cate;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setGood_cate(String good_cate) {
        this.good_cate = good_cate;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Builds a readable form for logs. Category "A" with the defaults prints as
     * LiveGoodsListBean{good_cate='A', curPage=1, pageSize=20}.
     */
    @Override
    public String toString() {
        return "LiveGoodsListBean{" +
                "good_cate='" + good_cate + '\'' +
                ", curPage=" + curPage +
                ", pageSize=" + pageSize +
                '}';
    }
}
