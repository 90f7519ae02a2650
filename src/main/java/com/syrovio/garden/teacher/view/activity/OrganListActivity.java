/*
 * Lists the organizations returned for the current teacher and switches to one when either of its
 * row checkboxes is checked. The whole list arrives in one unpaged request, so load-more is
 * cancelled in getDataByPage. A check shows a loading dialog and calls
 * OrganizationPresenter.changeOrgan. The presenter then reports back through changeOrganSuccess,
 * which closes the screen, or changeOrganFail, which shows the error text.
 */
package com.syrovio.garden.teacher.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.app.http.ErrorEntity;
import com.syrovio.garden.teacher.app.http.NetUtils;
import com.syrovio.garden.teacher.model.entity.OrganEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.presenter.OrganizationPresenter;
import com.syrovio.garden.teacher.presenter.iview.IOrganizationView;
import com.syrovio.garden.teacher.util.GlideUtil;
import com.syrovio.garden.teacher.util.ToastUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.teacher.view.fragment.base.DataListWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrganListActivity extends BaseRecyclerActivity<OrganEntity> implements IOrganizationView {

    /**
     * Created in initView and used by both checkbox listeners for the switch request.
     */
    private OrganizationPresenter mOrganizationPresenter;

    @Override
    protected void initView() {
        initTitleView(R.string.belong_organ);
        mOrganizationPresenter = new OrganizationPresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected CommonAdapter<OrganEntity> getAdapter() {
        mAdapter = new CommonAdapter<OrganEntity>(mContext, R.layout.organ_list_item, mList) {

            @Override
            protected void convert(ViewHolder holder, final OrganEntity dataBean, int position) {
                // The organization with id "4" gets the compact row showing only its name. Every
                // other one gets the full row with address, phone and image, where zwone is the
                // fallback image. Visibility is set in both branches because rows are recycled.
                if (dataBean.getId().equals("4")){  //编号为 4 的机构只显示名称
                    holder.getView(R.id.item_organ_list_line).setVisibility(View.GONE);
                    holder.getView(R.id.item_organ_rel).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_organ_title_tv,dataBean.getName());
                }else {  //其他机构显示完整信息
                    holder.getView(R.id.item_organ_list_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_organ_rel).setVisibility(View.GONE);
                    holder.setText(R.id.item_organ_list_title_tv,dataBean.getName());
                    holder.setText(R.id.item_organ_list_content_tv,dataBean.getAddress());
                    holder.setText(R.id.item_organ_list_phone_tv,dataBean.getPhone());
                    GlideUtil.displayImg(mContext,dataBean.getOrganizationImageUrl(),holder.getView(R.id.item_organ_list_icon),R.drawable.zwone);
                }
                ((CheckBox)holder.getView(R.id.item_organ_list_selected_checkbox)).setOnCheckedChangeListener(null);
                ((CheckBox)holder.getView(R.id.item_organ_list_selected_icon)).setOnCheckedChangeListener(null);
                //默认选中项
                if (dataBean.getSelected() == 1){
                    ((CheckBox)holder.getView(R.id.item_organ_list_selected_checkbox)).setChecked(true);
                    ((CheckBox)holder.getView(R.id.item_organ_list_selected_icon)).setChecked(true);
                }else {
                    ((CheckBox)holder.getView(R.id.item_organ_list_selected_checkbox)).setChecked(false);
                    ((CheckBox)holder.getView(R.id.item_organ_list_selected_icon)).setChecked(false);
                }
                //选中后切换到该机构
                ((CheckBox)holder.getView(R.id.item_organ_list_selected_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Listeners are cleared before setChecked restores the saved selection, so
                    // binding a row never calls changeOrgan. Only a check made after binding does,
                    // and unchecking does nothing.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            showLoadingDialog();
                            mOrganizationPresenter.changeOrgan(dataBean.getId());
                        }
                    }
                });
                //选中后切换到该机构
                ((CheckBox)holder.getView(R.id.item_organ_list_selected_icon)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // This second checkbox repeats the first one's behavior for the same
                    // organization id.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            showLoadingDialog();
                            mOrganizationPresenter.changeOrgan(dataBean.getId());
                        }
                    }
                });

            }
        };
        return mAdapter;
    }

    @Override
    public void getDataByPage(int page) {
        // When this call comes during load-more, no request is made; the loading state is ended
        // and refresh is re-enabled, since the list has only one page.
        if (swipeToLoadLayout.isLoadingMore()) {
            // 列表不分页，结束加载更多状态
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        }

        // A plain GET with no parameters; the response comes back to this activity.
        NetUtils.getInstance().get(mContext, "https://uat.service.example/ancient/teacher/user/organization/list", this);

    }

    @Override
    protected DataListWrapper<OrganEntity> getDataListWrapper(String result, int code) {
        LogUtil.d("机构列表返回" + result);
        DataListWrapper<OrganEntity> dlw = new DataListWrapper<>();
        List<OrganEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        if (code == 200){
            // The data field is a JSON array, parsed into OrganEntity[] and copied into the list.
            // Null data leaves the list empty.
            HttpBaseResult<OrganEntity[]> out =
                    gson.fromJson(result, new TypeToken<HttpBaseResult<OrganEntity[]>>() {
                    }.getType());
            if (out.getData() != null) {
                list.addAll(Arrays.asList(out.getData()));
            }
            dlw.setData(list);
        }else {
            //验证异常 返回msg
            ErrorEntity error = gson.fromJson(result, ErrorEntity.class);
            // For any code other than 200, the server's msg is toasted and the wrapper is returned
            // without data.
            ToastUtils.showShort(error.getMsg());
        }
        return dlw;
    }

    /**
     * After a successful switch, the dialog is closed, a confirmation is shown and the screen
     * finishes.
     */
    @Override
    public void changeOrganSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.change_organ_success);
        finish();
    }

    @Override
    public void changeOrganFail(int code, String result) {
        // The screen stays open, and the server's result text is appended to the failure message.
        dismissLoadingDialog();
        ToastUtil.show(getString(R.string.change_organ_fail) + result);
    }

    @Override
    public View getHeadView() {
        // No header view is added to the list.
        return null;
    }
}
