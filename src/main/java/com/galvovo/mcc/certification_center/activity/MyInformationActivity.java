package com.galvovo.mcc.certification_center.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.adapter.MyInformationAdapter;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.events.MyInfoItemEvent;
import com.galvovo.mcc.net.bean.BaseRequestBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料: the user's verification items as a grid under a completion header
 * (creditCardGetVerificationInfo: item = rows "title", "item_title" per group, "item" per step,
 * each step with its own "tag"). A step whose dependency (dep_key, a step's tag) is not done yet
 * leads to that step instead (MyInfoItemEvent). Reloaded whenever the screen comes back.
 */
public class MyInformationActivity extends MyBaseActivity {

    private static final int SPAN = 3;

    private TitleView title;
    private RecyclerView recyclerView;
    private final List<JSONObject> mDatas = new ArrayList<>();
    private MyInformationAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_information);
        EventBus.getDefault().register(this);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("我的资料");
        title.setLeftImageButton(R.drawable.icon_back);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN);
        // Only the steps are grid cells; the header and the group titles take a whole line.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return "item".equals(mDatas.get(position).getString("key")) ? 1 : SPAN;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyInformationAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.loadingDefault(activity);
        getHttp().onGetRequest(MyApplication.getConfig().getServiceUrl("creditCardGetVerificationInfo"), new BaseRequestBean(),
                new HttpResultInterface() {
                    @Override
                    public void onSuccess(String result) {
                        ViewUtil.hideLoading();
                        JSONArray rows = JSON.parseObject(result).getJSONArray("item");
                        mDatas.clear();
                        for (int i = 0; rows != null && i < rows.size(); i++) {
                            mDatas.add(rows.getJSONObject(i));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        ViewUtil.hideLoading();
                        showToast(error.getErrMessage());
                    }
                });
    }

    /** A step's dependency is not done: tells which, and opens it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyInfoItem(MyInfoItemEvent event) {
        for (JSONObject row : mDatas) {
            if ("item".equals(row.getString("key")) && event.getDependence().equals(row.getString("tag"))) {
                showToast("请先完成" + row.getString("name"));
                SchemeUtil.schemeJump(this, row.getString("url"));
                return;
            }
        }
    }

    @Override
    public void handleMEssage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
