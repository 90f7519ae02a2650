/*
 * Shows a bottom dialog with optional title and content text, a vertical list of option strings
 * and a cancel button. The constructors only store the inputs; onCreate then picks the layout,
 * binds the views, fills the text and sets up the list adapter, in that order. Tapping an option
 * forwards the dialog, holder and position to the OptionListener, which decides whether to
 * dismiss, while cancel always dismisses.
 */
package com.syrovio.garden.teacher.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrovio.garden.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomDialog extends Dialog{
    private Context mContext;
    @BindView(R.id.title_dialog)
    TextView titleDialog;                           //标题
    @BindView(R.id.content_dialog)
    TextView contentDialog;                         //内容
    @BindView(R.id.dialog_bottom_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel_dialog)
    TextView cancel;                                //取消

    /**
     * Layout selector: 1 chooses dialog_bottom_board, any other value dialog_bottom_commom; the
     * five-argument constructor leaves it at 0.
     */
    private int type;
    private String title, content;
    private OptionListener optionOneListener;

    private DialogAdapter dialogAdapter;
    private List<String> list = new ArrayList<>();
    private DialogAdapter.OnItemClickListener onItemClickListeners;

    public CommonBottomDialog(Context context, String title, String content,List<String> list, OptionListener onClick) {
        super(context, R.style.dialogAddBack);
        mContext = context;
        this.title = title;
        this.content = content;
        this.list = list;
        this.optionOneListener = onClick;
    }
    /**
     * The Integer is unboxed into the int field, so passing null throws a NullPointerException
     * here.
     */
    public CommonBottomDialog(Integer type,Context context, String title, String content,List<String> list, OptionListener onClick) {
        super(context, R.style.dialogAddBack);
        mContext = context;
        this.title = title;
        this.content = content;
        this.list = list;
        this.optionOneListener = onClick;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (type == 1){
            setContentView(R.layout.dialog_bottom_board);
        }else {
            setContentView(R.layout.dialog_bottom_commom);
        }

        // Binding must follow setContentView because it looks the annotated views up in the dialog
        // window's decor view; before that the required-view lookups would fail.
        ButterKnife.bind(this);
        // Touching outside does not close the dialog, leaving that to the cancel button or the
        // option callback.
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initData() {
        //配置适配器
        dialogAdapter = new DialogAdapter(mContext);
        dialogAdapter.setData(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(dialogAdapter);

        // With more than 10 options, e.g. 11, the list is capped at 400 pixels high so it scrolls
        // instead of growing; with 10 or fewer the layout's own height applies. The list must be
        // non-null, since size() is called directly.
        if (list.size()>10){
            LinearLayout.LayoutParams layPa = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layPa.height =400;
            recyclerView.setLayoutParams(layPa);
        }

        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (optionOneListener != null) {
                    // The dialog itself is passed so the caller can dismiss it after handling the
                    // choice; an option tap never dismisses it here.
                    optionOneListener.optionOnClick(CommonBottomDialog.this,viewHolder,position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

    }

    private void initView() {
        // A null or empty string leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleDialog.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentDialog.setText(content);
        }
    }


    @OnClick({R.id.cancel_dialog})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.cancel_dialog:
                //取消按钮
                CommonBottomDialog.this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OptionListener {
        void optionOnClick(Dialog dialog, RecyclerView.ViewHolder viewHolder, int pos);
    }


}
