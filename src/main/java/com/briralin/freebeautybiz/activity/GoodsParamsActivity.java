/*
 * Edits a list of name/value goods attributes and sends the finished list back to
 * GoodsEditActivity through EventBus. onCreate seeds the adapter from the optional "paramList"
 * extra. confirm appends one Attribute per click, built from the two text fields. done posts the
 * adapter's whole list and closes the screen.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.GoodsParamsAdapter;
import com.briralin.freebeautybiz.bean.Attribute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsParamsActivity extends BaseActivity {


    @Override
    public int getLayoutRes() {
        return R.layout.activity_goods_params;
    }

    @Override
    public String getActionBarText() {
        return "商品参数";
    }

    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * The adapter's list is the single store of attributes; confirm appends to it and done posts
     * that same list object.
     */
    private GoodsParamsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setAdapter(mAdapter = new GoodsParamsAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This is an unchecked cast of a Serializable extra; when the caller passes no
        // "paramList", the screen starts with an empty list.
        List<Attribute> paramList = (List<Attribute>) getIntent().getSerializableExtra("paramList");
        if(paramList != null) {
            mAdapter.addAll(paramList,true);
        }
    }


    @OnClick(R.id.tv_complete)
    public void done() {
        // An empty attribute list is refused with a toast and nothing is posted, so the caller
        // never receives an empty result.
        if (mAdapter.getList().size() == 0) {
            AndroidUtils.toast(context, "请输入内容");
            return;
        }

        // The receiver name, ACTION_PARAM and the "bean" key must match what GoodsEditActivity reads.
        EventReceiver receiver = new EventReceiver(GoodsEditActivity.class.getSimpleName());
        Map<String, Object> map = new HashMap<>();
        map.put("bean", mAdapter.getList());
        receiver.setMap(map);
        receiver.setAction(GoodsEditActivity.ACTION_PARAM);
        // finish() runs right after posting, so the result reaches the editor only if a receiver
        // is registered at that moment.
        EventBus.getDefault().post(receiver);
        finish();
    }


    @OnClick(R.id.btn_add)
    public void confirm() {
        // Both name and value are required; if either field is empty, a toast is shown and nothing
        // is added.
        String text1 = editText1.getText().toString();
        String text2 = editText2.getText().toString();
        if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2)) {
            AndroidUtils.toast(context, "请输入内容");
            return;
        }

        Attribute attribute = new Attribute();
        attribute.setScpName(text1);
        attribute.setScpValue(text2);
        // The new Attribute is appended to the adapter's backing list, and a full
        // notifyDataSetChanged redraws it. For example, "Color" / "Red" becomes one more row at
        // the end, and both fields are then cleared for the next entry.
        mAdapter.getList().add(attribute);
        mAdapter.notifyDataSetChanged();
        editText1.setText("");
        editText2.setText("");
    }
}
