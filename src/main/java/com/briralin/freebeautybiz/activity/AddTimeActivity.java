/*
 * Shows a shop's business time entries, lets the user add entries through two wheel pickers, and
 * saves the whole list in one POST. Loaded rows arrive through onGetDataSuccess into the shared
 * adapter. onSure appends new rows to that same adapter. topRightTextClick reads every row back
 * and flattens each entry and its nested time list into indexed form parameters. After a
 * successful save it posts a refresh event and closes the screen.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.AddTimeAdapter;
import com.briralin.freebeautybiz.bean.TimeLst;
import com.briralin.wheelview.WheelWindow;

import java.util.List;

public class AddTimeActivity extends BaseListActivity<TimeLst> {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_list_btn;
    }

    @Override
    public String getActionBarText() {
        return "添加时间";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The top-right text button runs topRightTextClick, which saves. The bound bottom button
        // is relabelled because it now adds an entry.
        setTopRightTextButton("保存");
        btnSure.setText("添加");

        initView();
    }

    private void initView() {

    }

    @OnClick(R.id.btn_sure)
    public void onSure() {
        // The end picker opens only from the start picker's callback, so an entry is added only
        // after both pickers report a selection. Both use the one-column weekStr, so text[0] and
        // text2[0] are day names, e.g. start 周一 and end 周五.
        new WheelWindow(context)
                .setTitles(new String[]{"开始时间"})
                .setData(weekStr)
                .setOnWheelWindowSelectListener(new WheelWindow.OnWheelWindowSelectListener() {
                    @Override
                    public void onWheelWindowSelect(int[] index, final String[] text) {
                        new WheelWindow(context)
                                .setTitles(new String[]{"结束时间"})
                                .setData(weekStr)
                                .setOnWheelWindowSelectListener(new WheelWindow.OnWheelWindowSelectListener() {
                                    @Override
                                    public void onWheelWindowSelect(int[] index2, String[] text2) {
                                        // Only start and end are set on a new entry. Saving later
                                        // requires each entry's getTimeList to be non-empty.
                                        TimeLst timeLst=new TimeLst();
                                        timeLst.setStart(text[0]);
                                        timeLst.setEnd(text2[0]);

                                        adapter.add(timeLst);
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);

        // Parameters are built from the adapter's current rows, so loaded entries and newly added
        // ones are sent together in one request.
        RequestParams params = new RequestParams("https://api.salon.example/api/shop/bussinessTime/saveOrUpdateList");
        List<TimeLst> tLst = adapter.getList();

        // An empty list sends nothing and only shows a toast.
        if (tLst.size() == 0){
            AndroidUtils.toast(context,"请完善数据");
            return;
        }

        // Each field gets an indexed name. For example, the second entry's first sub-time becomes
        // dateList[1].timeList[0].start and dateList[1].timeList[0].end.
        for (int i = 0; i < tLst.size(); i++){
            TimeLst tl = tLst.get(i);
            params.addParamter("dateList[" + i + "].start", tl.getStart());
            params.addParamter("dateList[" + i + "].end", tl.getEnd());

            List<TimeLst> timeLsts = tl.getTimeList();

            // An entry with an empty time list stops the whole save before any request is sent,
            // even though earlier entries were already put into params.
            if (timeLsts.size() == 0){
                AndroidUtils.toast(context,"请完善数据");
                return;
            }

            for (int j = 0; j < timeLsts.size(); j++){
                TimeLst time = timeLsts.get(j);
                params.addParamter("dateList[" + i + "].timeList[" + j + "].start", time.getStart());
                params.addParamter("dateList[" + i + "].timeList[" + j + "].end", time.getEnd());
            }
        }

        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, "保存成功");
                // Notifies subscribers registered under ShopInfoActivity's simple name with code
                // ACTION_REFRESH, then closes this screen.
                EventUtils.postEvent(ShopInfoActivity.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                finish();
            }
        });
    }

    @Override
    public BaseListAdapter<TimeLst, ?> getAdapter() {
        return new AddTimeAdapter(context);
    }

    @Override
    public int getDividerHeight() {
        return 10;
    }

    @Override
    public RequestParams getRequestParams() {
        // This is the load request, and its results are handled in onGetDataSuccess.
        return new RequestParams("https://api.salon.example/api/shop/bussinessTime/findAll");
    }

    @Override
    public void onGetDataSuccess(TimeLst response, boolean isClear) throws Exception {
        super.onGetDataSuccess(response, isClear);

        // isClear is forwarded unchanged, so the adapter decides whether the loaded rows replace
        // the existing ones or are appended.
        adapter.addAll(response.getData(), isClear);
    }

    @BindView(R.id.btn_sure)
    TextView btnSure;

    /**
     * Each inner array is one wheel column, and here there is a single column of seven day names.
     * That is why picks are read at index 0.
     */
    private String[][] weekStr = new String[][]{{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}};
}
