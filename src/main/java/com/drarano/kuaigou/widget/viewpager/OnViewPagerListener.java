package com.drarano.kuaigou.widget.viewpager;

/**
 * Callbacks for page changes. Implementers must provide all three methods, as none has a default.
 */
public interface OnViewPagerListener {
    //初始化或者数据初始化之后回调这个方法
    void onLayoutComplete();
    //完全滑出当前页 参数 next 是否是下一个
    void onPageRelease(boolean next,int position);
    //选中当前页面
    void onPageSelected(int position,boolean isbottom);

}
