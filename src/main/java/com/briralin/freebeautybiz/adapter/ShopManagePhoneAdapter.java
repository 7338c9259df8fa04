/*
 * Binds ContactLst items to item_shop_manage_phone rows and turns the two row buttons into server
 * requests. Edit opens a TwoEditCommonDialog prefilled with the current name and code, and on
 * confirm sends the typed values with fsId to URL_CONTACT_MODIFY. Delete asks through a MsgDialog
 * and sends the same fsId as "id" to URL_CONTACT_DEL. Both go through post(), which on success
 * shows the server message and posts a refresh event under ShopManagePhoneActivity's simple name.
 */
package com.briralin.freebeautybiz.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.ShopManagePhoneActivity;
import com.briralin.freebeautybiz.bean.ContactLst;
import com.briralin.freebeautybiz.utils.Constants;
import com.briralin.freebeautybiz.utils.TwoEditCommonDialog;
import com.briralin.widget.dialog.MsgDialog;

/**
 * Contact rows (name and phone) with edit and delete buttons; either change reloads the list.
 */
public class ShopManagePhoneAdapter extends BaseListAdapter<ContactLst, ShopManagePhoneAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_shop_manage_phone;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, ContactLst item, int position) throws Exception {
        holder.tvName.setText(item.getFsName());
        holder.tvCode.setText(item.getFsCode());
    }

    private void edit(final Context context, final ContactLst bean) {
        // The click's context is cast to Activity, so the row must belong to a view tree whose
        // context is an Activity itself. A wrapped context would throw ClassCastException here.
        TwoEditCommonDialog tec = new TwoEditCommonDialog((Activity) context);
        tec.getTextViewTitle().setText("修改联系方式");
        tec.getContentEditText1().setText(bean.getFsName());
        tec.getContentEditText2().setText(bean.getFsCode());
        tec.setclickListener(new TwoEditCommonDialog.EditDialogClick() {
            @Override
            public void buttonClick(boolean bt, String text1, String text2) {
                // The typed text is sent exactly as entered, with no check for an empty name or
                // code. The row keeps its old values until the reload arrives.
                if (bt) {
                    RequestParams params = new RequestParams(Constants.URL_CONTACT_MODIFY);
                    params.addParamter("fsId", bean.getFsId());
                    params.addParamter("fsName", text1);
                    params.addParamter("fsCode", text2);
                    post(context, params);
                }
            }
        });
        tec.showDialog();
    }

    private void delete(final Context context, final ContactLst bean) {
        new MsgDialog(context, "确定删除该联系方式？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    RequestParams params = new RequestParams(Constants.URL_CONTACT_DEL);
                    // Delete sends the id under "id", while modify uses "fsId"; both carry
                    // getFsId().
                    params.addParamter("id", bean.getFsId());
                    post(context, params);
                }
            }
        }).showDialog();
    }

    /**
     * On failure nothing here updates the rows; they change only through the reload that follows a
     * success.
     */
    private void post(final Context context, RequestParams params) {
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, response.getMessage());
                EventUtils.postEvent(ShopManagePhoneActivity.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
            }
        });
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvCode;

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            itemView.findViewById(R.id.btn_edit).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ContactLst bean = getItem(getAdapterPosition());
            if (v.getId() == R.id.btn_edit) {
                edit(v.getContext(), bean);
            } else {
                delete(v.getContext(), bean);
            }
        }
    }
}
