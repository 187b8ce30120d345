/*
 * Declares one inject method per fragment type whose dependencies this component can fill. Callers
 * pass a fragment to the method for its type, and the implementation sets its members.
 * DaggerFragmentComponent implements it with a RetrofitHelper taken from the app component.
 */
package com.drarano.kuaigou.component2;

import com.drarano.kuaigou.ui.live.fragment.RoomFragment;
import com.drarano.kuaigou.ui.main.fragment.LiveFragment;
import com.drarano.kuaigou.ui.main.fragment.LiveUserFragment;
import com.drarano.kuaigou.ui.main.fragment.SearchAnchorsFragment;
import com.drarano.kuaigou.ui.recommend.fragment.RecommandFragment;
import com.drarano.kuaigou.ui.user.fragment.MineFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFinishFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderFragment;
import com.drarano.kuaigou.ui.user.fragment.ReturnOrderNoFragment;

/**
 * 功能描述: Fragment组件接口，用于Fragment中进行依赖注入
 */
public interface FragmentComponent {
    //指定Fragment实例作为依赖注入目标
    void injectRoomFragment(RoomFragment fragment);

    void injectLiveFragment(LiveFragment fragment);

    /**
     * In DaggerFragmentComponent, this type and the search-anchors fragment go to a no-op
     * injector, so any fields added to them are not set by this component.
     */
    void injectLiveUserFragment(LiveUserFragment fragment);

    void injectSearchAnchorsFragment(SearchAnchorsFragment fragment);

    void injectRecommandFragment(RecommandFragment fragment);

    void injectMineFragment(MineFragment fragment);

    void injectReturnOrderFinishFragment(ReturnOrderFinishFragment fragment);

    void injectReturnOrderFragment(ReturnOrderFragment fragment);

    void injectReturnOrderNoFragment(ReturnOrderNoFragment fragment);


}
