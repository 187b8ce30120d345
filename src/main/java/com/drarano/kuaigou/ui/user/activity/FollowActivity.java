/*
 * Shows either followed users (type 41) or fans (type 51), chosen by the "type" intent extra,
 * loading one page of 10 and building a new FollowAdapter on each load. Tapping an item opens
 * PersonalActivity for a result. Tapping the follow switch calls follow or unfollow, and on
 * success updates the adapter row and sends a push alias add or delete for that user id through
 * PushTagManager. The list reloads when PersonalActivity returns result code 61, and an EmptyEvent
 * received between onStart and onStop switches to the empty view.
 */
package com.drarano.kuaigou.ui.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.bean.TagAliasBean;
import com.drarano.kuaigou.model.event.EmptyEvent;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.bean.FollowListBean;
import com.drarano.kuaigou.model.http.bean.UserIdBean;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.BaseResponse;
import com.drarano.kuaigou.model.http.response.FanListResponse;
import com.drarano.kuaigou.model.http.response.FollowListResponse;
import com.drarano.kuaigou.ui.user.adapter.FollowAdapter;
import com.drarano.kuaigou.util.PushTagManager;
import com.drarano.kuaigou.widget.RxTitle;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowActivity extends BaseActivity {

    @Inject
    RetrofitHelper retrofitHelper;
    @BindView(R.id.rv_follow_list)
    RecyclerView rv_list;
    @BindView(R.id.title)
    RxTitle titleBar;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Replaced on every list load; the follow and unfollow callbacks update whichever adapter is
     * current.
     */
    private FollowAdapter adapter;
    private int listType;
    /**
     * Records the outcome of the last follow or unfollow in this activity, not per row, and is
     * passed to PersonalActivity as "isFollow"; false until a follow succeeds.
     */
    private boolean isFollow;
    /**
     * Used as the sequence value for PushTagManager.handleAction. It is incremented before each
     * call, so the first call sends 2 and every later call sends a new value.
     */
    private int page = 1;
    /**
     * Rebuilt with a single user id before each push alias call.
     */
    private Set<String> aliasSet = null;
    /**
     * Only read in this file, so every load requests the first page of 10 items.
     */
    private String pageSize = "10";
    private String pageNumber = "1";
    private boolean flag = false;

    /**
     * Failures are silent; on success the row is marked followed and the user id is added as a
     * push alias.
     */
    private void followUser(int anchor_id, int position) {
        retrofitHelper.addFollow(new UserIdBean(anchor_id)).enqueue(new ResponseCallback() {

            @Override
            protected void onFailed(String msg) {
            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleSuccess((BaseResponse) data, msg);
            }

            public void handleSuccess(BaseResponse data, String msg) {
                adapter.markFollowed(position);
                isFollow = true;
                page++;
                aliasSet = new LinkedHashSet<>();
                aliasSet.add(String.valueOf(anchor_id));
                PushTagManager.getInstance().handleAction(FollowActivity.this, page, new TagAliasBean(PushTagManager.ACTION_ADD, aliasSet));
            }
        });
    }

    /**
     * type (41 or 51) tells the adapter which list the row belongs to; unlike follow, a failure
     * shows the server message.
     */
    private void unfollowUser(int user_id, int type, int position) {
        retrofitHelper.unFollow(new UserIdBean(user_id)).enqueue(new ResponseCallback() {

            @Override
            protected void onFailed(String msg) {
                com.vondear.rxtools.view.RxToast.a(msg);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleSuccess((BaseResponse) data, msg);
            }

            public void handleSuccess(BaseResponse data, String msg) {
                adapter.updateItemState(type, position);
                isFollow = false;
                page++;
                aliasSet = new LinkedHashSet<>();
                aliasSet.add(String.valueOf(user_id));
                PushTagManager.getInstance().handleAction(FollowActivity.this, page, new TagAliasBean(PushTagManager.ACTION_DELETE, aliasSet));
            }
        });
    }

    private void openFanPersonal(FanListResponse bean) {
        Intent intent = new Intent(this, PersonalActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isFollow", isFollow);
        intent.putExtra("type", 51);
        // The request code equals the list type, so onActivityResult can hand it straight back to
        // loadListForType.
        startActivityForResult(intent, 51);
    }

    private void openFollowPersonal(FollowListResponse bean) {
        Intent intent = new Intent(this, PersonalActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("isFollow", isFollow);
        intent.putExtra("type", 41);
        startActivityForResult(intent, 41);
    }

    /**
     * 加载关注列表
     */
    private void loadFollowList(String pageSize, String pageNumber) {
        retrofitHelper.getFollowList(new FollowListBean(pageSize, pageNumber)).enqueue(new ResponseCallback() {

            @Override
            protected void onFailed(String msg) {
            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleSuccess((List<FollowListResponse>) data, msg);
            }

            public void handleSuccess(List<FollowListResponse> data, String msg) {
                // The response may arrive after the activity is destroyed; returning early avoids
                // touching its views then.
                if (activity.isDestroyed()) return;
                if (data.isEmpty() && data.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.VISIBLE);
                    // The fan list argument is null and the follow data is passed with type 41.
                    adapter = new FollowAdapter(null, data, 41, activity);
                    rv_list.setAdapter(adapter);
                    adapter.setItemClickListener(new FollowAdapter.OnFollowItemClickListener() {
                        @Override
                        public void onItemClick(View view, FollowAdapter.ClickArea area, int position) {
                            int anchor_id = data.get(position).getUserId();
                            RadioButton rb = (RadioButton) view.findViewById(R.id.rb_follow_switch);
                            if (area.equals(FollowAdapter.ClickArea.ITEM)) {
                                openFollowPersonal(data.get(position));
                            } else {
                                // The followed list only offers unfollow, and only when the switch
                                // is checked.
                                if (rb.isChecked())
                                    unfollowUser(anchor_id, 41, position);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载粉丝列表
     */
    private void loadFanList(String pageSize, String pageNumber) {
        retrofitHelper.getFansList(new FollowListBean(pageSize, pageNumber)).enqueue(new ResponseCallback() {

            @Override
            protected void onFailed(String msg) {
            }

            @Override
            public void onSuccess(Object data, String msg) {
                handleSuccess((List<FanListResponse>) data, msg);
            }

            public void handleSuccess(List<FanListResponse> data, String msg) {
                if (activity.isDestroyed()) return;
                if (data.isEmpty() && data.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.VISIBLE);
                    // The follow list argument is null and the fan data is passed with type 51.
                    adapter = new FollowAdapter(data, null, 51, activity);
                    rv_list.setAdapter(adapter);
                    adapter.setItemClickListener(new FollowAdapter.OnFollowItemClickListener() {
                        @Override
                        public void onItemClick(View view, FollowAdapter.ClickArea area, int position) {
                            int anchor_id = data.get(position).getUserId();
                            RadioButton rb = (RadioButton) view.findViewById(R.id.rb_follow_switch);
                            if (area.equals(FollowAdapter.ClickArea.ITEM)) {
                                openFanPersonal(data.get(position));
                            } else {
                                // A follow id of 0 leads to followUser; any other value leads to
                                // unfollowUser with type 51.
                                if (data.get(position).getFollowId() == 0)
                                    followUser(anchor_id, position);
                                else
                                    unfollowUser(anchor_id, 51, position);
                            }
                        }
                    });
                }
            }
        });
    }

    // 41: followed users, 51: fans
    private void loadListForType(int type) {
        // Any type other than 41 or 51 loads nothing and leaves the title unchanged.
        switch (type) {
            case 41:
                titleBar.setTitle("我的关注");
                loadFollowList(pageSize, pageNumber);
                break;
            case 51:
                titleBar.setTitle("我的粉丝");
                loadFanList(pageSize, pageNumber);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EmptyEvent event) {
        tv_empty.setVisibility(View.VISIBLE);
        rv_list.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initViews() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Defaults to 41, the followed list, when no "type" extra is given.
        listType = getIntent().getIntExtra("type", 41);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadListForType(listType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is 41 or 51 from the open methods, matching the cases in loadListForType.
        if (resultCode == 61) loadListForType(requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop pairs each registration with one
        // removal, so events reach this screen only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
