package com.syrovio.garden.teacher.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.presenter.CreateClassPresenter;
import com.syrovio.garden.teacher.presenter.iview.ICreateClassView;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseActivity;
import com.syrovio.garden.teacher.view.adapter.QuickCreateClassAdapter;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上课学员：列出老师的学生，单人课("pos" 为 1)只能选一个，多人课可选多个。
 * 打开时勾选 "resList" 里已选的学生；确定后以 "studentId"(学生id) 和 "list"(学生) 返回快捷建课。
 */
public class ClassParticipantsListActivity extends BaseActivity implements ICreateClassView, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    @BindView(R.id.class_participants_refresh_view)
    PullToRefreshView refreshView;
    @BindView(R.id.class_participants_listView)
    ListView listView;

    private CreateClassPresenter mCreateClassPresenter;
    private QuickCreateClassAdapter mAdapter;
    private List<StudentEntity> mList = new ArrayList<>();
    private List<StudentEntity> resList = new ArrayList<>();
    private int pos = 1;
    private int pageNum = 1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_class_participants_list);
    }

    @Override
    protected void initView() {
        initTitleView("选择学员");
        mCreateClassPresenter = new CreateClassPresenter(this);
        pos = getIntent().getIntExtra("pos", 1);
        resList = (List<StudentEntity>) getIntent().getSerializableExtra("resList");
        mAdapter = new QuickCreateClassAdapter(mContext, 2);
        mAdapter.setOnClickItemListener(position -> {
            StudentEntity entity = mAdapter.getmList().get(position);
            boolean choose = !entity.getIsChoose();
            // 单人课只保留一个选中
            if (pos == 1 && choose) {
                for (StudentEntity student : mList) {
                    student.setIsChoose(false);
                }
            }
            entity.setIsChoose(choose);
            mAdapter.notifyDataSetChanged();
        });
        listView.setAdapter(mAdapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        showLoadingDialog();
        mCreateClassPresenter.getStudentList("", 1, false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mCreateClassPresenter.getStudentList("", 1, false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mCreateClassPresenter.getStudentList("", pageNum + 1, true);
    }

    @Override
    public void getStudentListSuccess(BasePageBean<StudentEntity> studentEntity, boolean isLoadMore) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
            mList.clear();
        }
        for (StudentEntity student : studentEntity.getResultList()) {
            for (StudentEntity chosen : resList) {
                if (chosen.getStudentId().equals(student.getStudentId())) {
                    student.setIsChoose(true);
                }
            }
            mList.add(student);
        }
        refreshView.setFooterViewEnd(studentEntity.getResultList().size() < 10);
        refreshView.onFooterRefreshComplete();
        mAdapter.setmList(mList);
    }

    @Override
    public void getStudentListFail(int code, String msg) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        ToastUtil.show(msg);
    }

    @OnClick({R.id.class_participants_confirm_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.class_participants_confirm_btn) {
            ArrayList<Integer> studentId = new ArrayList<>();
            ArrayList<StudentEntity> list = new ArrayList<>();
            for (StudentEntity student : mList) {
                if (student.getIsChoose()) {
                    studentId.add(student.getStudentId());
                    list.add(student);
                }
            }
            Intent intent = new Intent(mContext, QuickCreateClassActivity.class);
            intent.putExtra("studentId", studentId);
            intent.putExtra("list", list);
            setResult(QuickCreateClassActivity.QuickCreateClassActivity_requestCode_stu, intent);
            finish();
        }
    }
}
