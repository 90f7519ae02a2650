/*
 * Loads the instrument catalogue through an InstrumentPresenter and builds two parallel picker
 * lists: one first-column entry per catalogue, and that catalogue's instrument names in the second
 * column. The chosen instrument's code then goes to a listener. initView must run before
 * showPickerView; until the presenter's success callback arrives, both lists are empty and the
 * picker has nothing to show. Load failures are only logged, leaving the previous lists in place.
 */
package com.syrovio.garden.teacher.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.teacher.model.entity.InstrumentChildEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.model.entity.MusicTypeBean;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.presenter.InstrumentPresenter;
import com.syrovio.garden.teacher.presenter.iview.IInstrumentView;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusSelectionHttpUtil implements IInstrumentView {
    /**
     * Index i here always matches index i of options2Items; unlike a list with a leading synthetic
     * entry, index i is also catalogue i of the response.
     */
    private List<MusicTypeBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private List<InstrumentEntity> instrumentEntityList = new ArrayList<>();
    /**
     * Names of every instrument across all catalogues, in the same order as instrumentList, the
     * flat list of all catalogues' instruments.
     */
    private List<String> musicList = new ArrayList<>();
    private List<InstrumentChildEntity> instrumentList = new ArrayList<>();
    /**
     * Must be set before the user confirms a choice, because the select callback calls it
     * directly.
     */
    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    private InstrumentPresenter mInstrumentPresenter;

    public MusSelectionHttpUtil() {
    }

    /**
     * Starts the asynchronous request; the presenter answers through this object's success or
     * failure callback.
     */
    public void initView(){
        //乐器接口
        mInstrumentPresenter = new InstrumentPresenter(this);
        mInstrumentPresenter.getInstrumentCatelog();
    }

    public void showPickerView(Context mContext, TextView textView) {
        // 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1,int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).size()==0){
                    ToastUtil.show("当前乐器为空,请选择其它器悦！");
                    return;
                }

                // option2 indexes a name list built from the same instrument list, in the same
                // order, as the code lookup below, e.g. options1=0, option2=2 shows and reports
                // the third instrument of the first catalogue.
                String music = options2Items.get(options1).get(option2);
                textView.setText(music);
                // Lists here already passed the addAll in getInstrumentListSuccess, which would have
                // thrown on null, so the code comes from the catalog's list.
                String instrumentCode=options1Items.get(options1).getInstrumentList()!=null?options1Items.get(options1).getInstrumentList().get(option2).getInstrumentCode():"";
                onClickItemListener.onClickItem(instrumentCode);
            }
        })
                .setTitleText("乐器选择")
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//字体大小
                .build();

        // The picker shows options2Items.get(i) while column one is at i, so both lists must stay
        // the same length.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    @Override
    public void getInstrumentListSuccess(InstrumentEntity[] list) {
        // Every response rebuilds all lists from scratch, so repeated loads do not duplicate
        // entries.
        instrumentEntityList.clear();
        instrumentEntityList.addAll(Arrays.asList(list));
        instrumentList.clear();
        for (int i = 0; i < instrumentEntityList.size(); i++) {
            // A null instrument list throws here, before the picker lists are cleared, so they
            // keep their earlier contents.
            instrumentList.addAll(instrumentEntityList.get(i).getInstrumentList());
        }

        musicList.clear();
        for (int i = 0; i < instrumentList.size(); i++) {
            musicList.add(instrumentList.get(i).getInstrumentName());
        }

        options1Items.clear();
        options2Items.clear();

        // There is no synthetic first entry, so a first-column index maps directly to the order of
        // the response array.
        for (int i = 0; i < instrumentEntityList.size(); i++) {
            MusicTypeBean instrumentEntity = new MusicTypeBean();
            instrumentEntity.setCatalogCode(instrumentEntityList.get(i).getCatalogCode());
            instrumentEntity.setCatalogName(instrumentEntityList.get(i).getCatalogName());
            instrumentEntity.setInstrumentList(instrumentEntityList.get(i).getInstrumentList());
            options1Items.add(instrumentEntity);
        }


        for (int i = 0; i < options1Items.size(); i++) {//遍历乐器分类
            ArrayList<String> options2Items_01 = new ArrayList<>();
                // Each catalogue's names are taken in list order, which keeps option2 aligned with
                // getInstrumentList().get(option2) in the select callback.
                for (int c = 0; c < options1Items.get(i).getInstrumentList().size(); c++) {//遍历该分类下的所有乐器
                    String instrumentName = options1Items.get(i).getInstrumentList().get(c).getInstrumentName();
                    options2Items_01.add(instrumentName);
                }
            options2Items.add(options2Items_01);
        }




    }

    @Override
    public void getInstrumentListFail(int errType, String errMessage) {
        // Only logged; the picker lists are left exactly as they were.
        LogUtil.d(errMessage);
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return null;
    }

    @Override
    public void doReLogin(String code, String msg) {

    }

    /**
     * Receives the code of the selected instrument.
     */
    public  interface OnClickItemListener{
        void onClickItem(String instruemntCode);
    }
}
