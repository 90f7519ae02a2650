package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.entity.MakeAppointmentEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.FastClickUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.TeacherAppointmentAdapter;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理：老师的预约列表（服务端按预约日期分组分页返回），点击进入预约详情
 */
public class MakeAppointmentManageActivity extends BaseActivity implements OnNetResultListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView refreshView;
    private ListView listView;
    private View noDataView;
    private TeacherAppointmentAdapter mAdapter;
    private List<MakeAppointmentEntity.DetailBean> mList = new ArrayList<>();
    //正在请求的页
    private int pageNum = 1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_make_appointment_manage);
    }

    @Override
    protected void initView() {
        initTitleView("预约管理");
        refreshView = findViewById(R.id.make_appointment_refresh_view);
        listView = findViewById(R.id.make_appointment_listView);
        noDataView = findViewById(R.id.make_appointment_no_data_tv);
        mAdapter = new TeacherAppointmentAdapter(mContext);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (FastClickUtil.isTooFast()) return;
            Intent intent = new Intent(mContext, MakeAppointmentDetailsActivity.class);
            intent.putExtra("id", mList.get(position).getAppointmentId());
            startActivity(intent);
        });
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从详情、接受/拒绝预约返回时状态可能已变，重新加载第一页
        pageNum = 1;
        getData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pageNum++;
        getData();
    }

    private void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", "" + pageNum);
        jsonObject.addProperty("pageSize", 10);
        String toJson = new Gson().toJson(jsonObject);
        LogUtil.d("预约列表入参" + toJson);
        NetUtils.getInstance().postJson(mContext, "https://app.example/ancient/appointmentStudent/getAppointmentTeacherListByPaginationAndTeacher", toJson, this);
    }

    @Override
    public void onSuccessListener(String result, int code) {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        Gson gson = new Gson();
        if (code != 200) {
            if (pageNum > 1) {
                pageNum--;
            }
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtil.show(errorEntity.getMsg());
            return;
        }
        HttpBaseResult<BasePageBean<MakeAppointmentEntity>> httpBaseResult = gson.fromJson(result,
                new TypeToken<HttpBaseResult<BasePageBean<MakeAppointmentEntity>>>() {
                }.getType());
        if (pageNum == 1) {
            mList.clear();
        }
        //每页是若干天，每天的预约在 detail 里
        int days = 0;
        if (httpBaseResult.getData() != null && httpBaseResult.getData().getResultList() != null) {
            for (MakeAppointmentEntity day : httpBaseResult.getData().getResultList()) {
                mList.addAll(day.getDetail());
            }
            days = httpBaseResult.getData().getResultList().size();
        }
        //不足一页说明没有下一页
        refreshView.setFooterViewEnd(days < 10);
        mAdapter.setmList(mList);
        noDataView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailureListener(String errMsg) {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        //加载下一页失败时，下次仍请求这一页
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtil.show(R.string.network_failed);
    }
}
