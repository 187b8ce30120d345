/*
 * Lets the user pick one goods category and hands it back to the calling screen. initData wires
 * the title's back icon, seeds the list with a local "全部" entry, then requests the category list
 * from the server. When the reply arrives the adapter appends it, and the category the caller
 * passed under "live_choose_classfification_type" is marked as selected. Leaving by back, whether
 * the hardware key or the title icon, always finishes with RESULT_OK and the adapter's current
 * selection under the same extra key.
 */
package com.drarano.kuaigou.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarano.kuaigou.R;
import com.drarano.kuaigou.base.BaseActivity;
import com.drarano.kuaigou.model.http.RetrofitHelper;
import com.drarano.kuaigou.model.http.callback.ResponseCallback;
import com.drarano.kuaigou.model.http.response.GoodsClassifyResponse;
import com.drarano.kuaigou.ui.live.adapter.GoodsClassifyAdapter;
import com.drarano.kuaigou.widget.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseClassificationActivity extends BaseActivity {

    @BindView(R.id.activity_choose_classification_title)
    RxTitle activity_choose_classification_title;
    @BindView(R.id.activity_choose_classification_list)
    RecyclerView activity_choose_classification_list;

    private GoodsClassifyAdapter classAdapter;
    private List<GoodsClassifyResponse> classifications;

    @Inject
    RetrofitHelper retrofitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_classification;
    }

    @Override
    protected void initViews() {
        // Fills retrofitHelper; loadClassifications, which initData calls, dereferences it.
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        activity_choose_classification_title.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed rather than finish() so the title icon also returns
                // the selection.
                onBackPressed();
            }
        });
        initList();
        loadClassifications();
    }

    private void initList() {
        classifications = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity_choose_classification_list.setLayoutManager(layoutManager);
        activity_choose_classification_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Local "全部" (all) entry; only its name is set, no id, and it is added before any server
        // data.
        GoodsClassifyResponse response = new GoodsClassifyResponse();
        response.setCate_name("全部");
        classAdapter = new GoodsClassifyAdapter(classifications, activity);
        classifications.add(response);
        activity_choose_classification_list.setAdapter(classAdapter);
    }

    private void loadClassifications() {
        retrofitHelper.getGoodsClassifyList().enqueue(new ResponseCallback() {

            public void handleClassifications(List<GoodsClassifyResponse> responses, String msg) {
                classAdapter.appendClassifies(responses);
                // Runs only after the server list is appended, so the category passed in can be
                // matched against the loaded entries.
                selectCurrent();
            }

            @Override
            protected void onFailed(String msg) {
                // On failure only the toast is shown, and no preselection is made.
                RxToast.a(activity, msg, 1);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // The callback's data is cast unchecked to a list of categories.
                handleClassifications((List<GoodsClassifyResponse>) data, msg);
            }
        });
    }

    private void selectCurrent() {
        Intent intent = getIntent();
        // Defaults to index 0, the "全部" entry, when the passed category matches nothing.
        int select = 0;
        GoodsClassifyResponse gcr = (GoodsClassifyResponse) intent.getSerializableExtra("live_choose_classfification_type");
        // Without the extra, setSelected is never called and the adapter keeps its own default.
        if (gcr != null) {
            for (int i = 0;i<classifications.size();i++){
                // Matching is by name, and a later equal name overwrites an earlier one. For names
                // [全部, A, B] and a passed B, select becomes 2.
                if (classifications.get(i).getCate_name().equals(gcr.getCate_name())){
                    select = i;
                }
            }
            classAdapter.setSelected(select);
        }
    }

    @Override
    public void onBackPressed() {
        // Returned as is, even if the user never changed the selection.
        GoodsClassifyResponse selected = classAdapter.getSelected();
        Intent data = new Intent();
        data.putExtra("live_choose_classfification_type",selected);
        setResult(Activity.RESULT_OK,data);
        finish();
    }
}
