/*
 * Creates or edits a service record and sends it to the shop API. An empty "id" extra means a new
 * service; otherwise findById fills the form and keeps the server id in cdId. The category, the
 * parameter list and the rich detail text come back from other screens as events handled in
 * onReceiveEvent. The main picture arrives through onActivityResult and a temporary upload. Saving
 * runs modify, which validates the fields in order, posts an add or modify request and, on
 * success, tells both goods lists to refresh before closing.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Attribute;
import com.briralin.freebeautybiz.bean.Classify;
import com.briralin.freebeautybiz.bean.Goods;
import com.briralin.freebeautybiz.fragment.AllGoodsFragment;
import com.briralin.freebeautybiz.fragment.GoodsFragment;
import com.briralin.freebeautybiz.utils.UploadImageUtils;
import com.briralin.photoview.GridImageView;
import com.briralin.widget.dialog.MsgDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsEditActivity extends BaseActivity {

    /**
     * The tag of this view holds the uploaded main image URL, and modify requires it to be
     * non-null.
     */
    @BindView(R.id.iv) ImageView imageView1;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_price1) EditText etPrice1;
    @BindView(R.id.et_price2) EditText etPrice2;
    @BindView(R.id.et_sort) EditText etSort;
    @BindView(R.id.toggleButton) Switch toggleButton;
    /**
     * Shows the category name; its tag carries the category id that modify sends as cdCdcId.
     */
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_params) TextView tvParams;
    @BindView(R.id.tv_attr) TextView tvAttr;
    @BindView(R.id.gridImageView) GridImageView gridImageView;
    @BindView(R.id.tv_imgTxtHint) TextView tvImgTxtHint;
    @BindView(R.id.et_sales) TextView etSales;
    @BindView(R.id.et_jianjie) TextView etJianjie;
    @BindView(R.id.ll_up) View llUp;

    /**
     * Opens the detail editor with the current text and this class's simple name, so the result
     * event comes back here.
     */
    @OnClick(R.id.ll_detail)
    public void detail() {
        Intent intent = new Intent(context, ImgTxtDetailActivity.class);
        intent.putExtra(ImgTxtDetailActivity.RECEIVER_NAME, GoodsEditActivity.class.getSimpleName());
        intent.putExtra(ImgTxtDetailActivity.CONTENT_STR, ssCommodityInfo_cdDetails);
        startActivity(intent);
    }

    /**
     * 商品详情数据
     */
    private String ssCommodityInfo_cdDetails;
    /**
     * Intent extra key for the category name to display; the loaded record supplies only the id
     * that goes into the tag.
     */
    public static final String TYPE_NAME = "type_name";

    public static final int ACTION_ATTRS = 2;//规格动作
    /**
     * Event action code for a parameter list returned from the parameter screen.
     */
    public static final int ACTION_PARAM = 3;//参数动作
    /**
     * Parameters returned from GoodsParamsActivity; modify refuses to save while this is null or
     * empty.
     */
    private List<Attribute> paramList;
    /**
     * Server id of the service; when it is empty, saving goes to the add endpoint.
     */
    private String cdId;
    private Goods goods;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_goods_edit;
    }

    @Override
    public String getActionBarText() {
        return "编辑服务";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTopRightTextButton("确定");
        Intent intent = getIntent();
        // The "id" extra decides the mode: missing or empty opens a blank form titled for
        // publishing, otherwise the record is loaded.
        cdId = intent.getStringExtra("id");
        // Detail images upload as soon as they are picked, to the temporary image endpoint set
        // below.
        gridImageView.setAutoUpload(true);
        gridImageView.setEditable(true);
        gridImageView.setUploadUrl("https://api.shop.example/api/open/common/uploadImageTemp");
        gridImageView.setIsShowDelete(true);
        if (TextUtils.isEmpty(cdId)) {
            setTitle("发布服务");
        } else {
            setTitle("编辑服务");
            getData();
        }
        // Registers for the category, parameter and detail events handled in onReceiveEvent.
        registerEventBus(this);
    }

    /**
     * Fetches the service by cdId and fills every form field. The main fields sit inside
     * getSsCommodityInfo, while parameters and images are on the outer object.
     */
    private void getData() {
        RequestParams params = new RequestParams("https://api.shop.example/api/admin/commodity/findById");
        params.addParamter("id", cdId);
        HttpUtils.getInstance().get(params, new CommonCallback<Goods>() {
            @Override
            public void onSuccess(Goods response, String responseStr) {
                goods = response.getData();
                Goods info = goods.getSsCommodityInfo();

                paramList = goods.getParamList();
                // The label changes only for a non-empty list; otherwise it keeps its layout text.
                if (paramList != null && paramList.size() != 0) {
                    tvParams.setText("已设置");
                }
                ssCommodityInfo_cdDetails = info.getCdDetails();
                if (ssCommodityInfo_cdDetails != null) {
                    tvImgTxtHint.setText("已编辑");
                }

                // cdId is replaced with the id the server returns, and that is the id modify
                // sends.
                cdId = info.getCdId();
                // The tag is set before the image loads, so the existing picture passes modify's
                // check even if it is never replaced.
                imageView1.setTag(info.getCdPicUrl());
                ImageLoader.getInstance().loadImage(info.getCdPicUrl(), imageView1, false, false);
                etName.setText(info.getCdName());
                // Prices are formatted with getMoneyStr for display; modify later sends whatever
                // text the fields hold.
                etPrice1.setText(AndroidUtils.getMoneyStr(info.getCdOriginalPrice()));
                etPrice2.setText(AndroidUtils.getMoneyStr(info.getCdPracticalPrice()));
                etSales.setText(info.getCdSales());
                etSort.setText(info.getSort());
                // A putaway value of 1 turns the switch on; any other value leaves it off.
                toggleButton.setChecked(info.getCdPutaway() == 1);
                tvType.setText(getIntent().getStringExtra(TYPE_NAME));
                // The category id goes in the tag, as in onReceiveEvent, while the name comes from
                // the TYPE_NAME extra.
                tvType.setTag(info.getCdCdcId());

                // Only each image's ciPicUrl is kept, and the URLs go to the grid in the same
                // order.
                List<Goods> imgList = goods.getImageList();
                List<String> urls = new ArrayList<>();
                for (Goods img : imgList) {
                    urls.add(img.getCiPicUrl());
                }


                gridImageView.addImageUrl(urls);
                etJianjie.setText(info.getIntroduce());
            }
        });
    }

    /**
     * Routes results from the picker screens by action code. The three checks are independent.
     * Each reads its payload from the event map: "bean" holds the category and the parameters, and
     * CONTENT_STR holds the detail text.
     */
    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        Map<String, Object> map = eventReceiver.getMap();

        if (eventReceiver.getAction() == ClassifyManagerActivity.ACTION_SELECT) {
            Classify classify = (Classify) map.get("bean");
            tvType.setText(classify.getCdcName());
            tvType.setTag(classify.getCdcId());
        }

        if (eventReceiver.getAction() == ACTION_PARAM) {
            paramList = (List<Attribute>) map.get("bean");
            tvParams.setText("已设置");
        }

        if (eventReceiver.getAction() == ImgTxtDetailActivity.ACTION_GET_RESULT) {
            ssCommodityInfo_cdDetails = (String) map.get(ImgTxtDetailActivity.CONTENT_STR);
            // An empty returned text leaves the hint unchanged, although the field is still
            // overwritten.
            if (!TextUtils.isEmpty(ssCommodityInfo_cdDetails)) {
                tvImgTxtHint.setText("已编辑");
            }
        }
    }

    @OnClick(R.id.iv)
    public void setImg() {
        ImageUtils.openImageSelector(context, true, false);
    }

    /**
     * Opens the category list in select mode and names this class as receiver, so the chosen
     * Classify returns as an ACTION_SELECT event.
     */
    @OnClick(R.id.item_type)
    public void setType() {
        Intent intent = new Intent(context, ClassifyManagerActivity.class);
        intent.putExtra(ClassifyManagerActivity.ACTION, ClassifyManagerActivity.ACTION_SELECT);
        intent.putExtra(ClassifyManagerActivity.RECEIVER_NAME, GoodsEditActivity.class.getSimpleName());
        startActivity(intent);
    }

    @OnClick(R.id.item_para)
    public void setPara() {
        Intent intent = new Intent(context, GoodsParamsActivity.class);
        if (paramList != null) {
            // The current list is passed so the parameter screen starts from what was already set;
            // the cast requires the list to be Serializable at runtime.
            intent.putExtra("paramList", (Serializable) paramList);
        }
        startActivity(intent);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the grid first, so it can handle detail image picks. Only results
        // carrying data with ImageUtils.REQUEST_CODE continue on for the main picture.
        gridImageView.onSelect(data);
        if (data != null && ImageUtils.REQUEST_CODE == requestCode) {
            final String path = data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH);
            // The main image is uploaded before it is shown. The tag receives the returned URL,
            // and the preview is decoded from the local file, scaled to fit 720 by 720.
            UploadImageUtils.uploadImageTemp(path, new UploadImageUtils.UploadImageCallBack() {
                @Override
                public void onSuccess(int tag,String url) {
                    imageView1.setTag(url);
                    Bitmap bitmap = ImageUtils.scaleBitmap(path, 720, 720);
                    imageView1.setImageBitmap(bitmap);
                }
            });

        }
    }

    /**
     * Saving an existing service asks for confirmation first, while a new one is submitted at
     * once; modify does the validation either way.
     */
    @Override
    public void topRightTextClick(View v) {
        if (!TextUtils.isEmpty(cdId)) {
            new MsgDialog(context, "确认服务信息无误并保存修改？").setclickListener(new MsgDialog.MsgDialogClick() {
                @Override
                public void buttonClick(boolean bt) {
                    if (bt) {
                        modify();
                    }
                }
            }).showDialog();
        } else {

            modify();
        }

    }

    /**
     * Checks stop at the first missing item and show a toast, so nothing is sent until the main
     * image, the text fields, the category, the parameters, at least one detail image, the detail
     * text and the introduction are all present.
     */
    private void modify() {
        if (imageView1.getTag() == null) {
            AndroidUtils.toast(context, "请选择服务主图");
            return;
        }

        if (etName.length() == 0) {
            AndroidUtils.toast(context, "请输入服务名称");
            return;
        }

        if (etPrice1.length() == 0) {
            AndroidUtils.toast(context, "请输入服务原价");
            return;
        }

        if (etPrice2.length() == 0) {
            AndroidUtils.toast(context, "请输入服务卖价");
            return;
        }

        if (etSort.length() == 0) {
            AndroidUtils.toast(context, "请输入服务排序");
            return;
        }

        if (tvType.getTag() == null) {
            AndroidUtils.toast(context, "请选择服务类别");
            return;
        }

        if (paramList == null || paramList.size() == 0) {
            AndroidUtils.toast(context, "请设置服务参数");
            return;
        }

        if (gridImageView.getImageUrls() == null || gridImageView.getImageUrls().size() == 0) {
            AndroidUtils.toast(context, "请选择详情图片");
            return;
        }

        if (TextUtils.isEmpty(ssCommodityInfo_cdDetails)) {
            AndroidUtils.toast(context, "请输入服务详情");
            return;
        }

        if (etJianjie.length() == 0) {
            AndroidUtils.toast(context, "请输入服务简介");
            return;
        }

        RequestParams params;
        // An empty cdId chooses the add endpoint; otherwise the modify endpoint is called and the
        // id is included.
        if (TextUtils.isEmpty(cdId)) {
            params = new RequestParams("https://api.shop.example/api/shop/commodity/add");
        } else {
            params = new RequestParams("https://api.shop.example/api/shop/commodity/modify");
            params.addParamter("cdId", cdId);
        }

        params.addParamter("cdSales", etSales.getText().toString());
        params.addParamter("cdName", etName.getText().toString());
        // Concatenating the tag with an empty string turns the stored id into text.
        params.addParamter("cdCdcId", tvType.getTag() + "");
        params.addParamter("cdOriginalPrice", etPrice1.getText().toString());
        params.addParamter("cdPracticalPrice", etPrice2.getText().toString());
        params.addParamter("sort", etSort.getText().toString());
        // The switch is sent as "1" when on and "0" when off.
        params.addParamter("cdPutaway", toggleButton.isChecked() ? "1" : "0");
        params.addParamter("cdPic", imageView1.getTag() + "");
        params.addParamter("introduce", etJianjie.getText().toString());
        if (!TextUtils.isEmpty(ssCommodityInfo_cdDetails)) {
            params.addParamter("cdDetails", ssCommodityInfo_cdDetails);
        }

        if (paramList == null) {
            AndroidUtils.toast(context, "请设置服务参数");
            return;
        }

        // Parameters are sent as indexed fields; two entries give paramList[0].scpName,
        // paramList[0].scpValue, paramList[1].scpName and paramList[1].scpValue.
        for (int i = 0; i < paramList.size(); i++) {
            Attribute attribute = paramList.get(i);
            params.addParamter("paramList["+i+"].scpName", attribute.getScpName());
            params.addParamter("paramList["+i+"].scpValue", attribute.getScpValue());

            // The last entry is also sent as param_name_data and param_value_data; with two
            // entries, those carry the values at index 1.
            if (i == paramList.size() - 1) {
                params.addParamter("param_name_data", attribute.getScpName());
                params.addParamter("param_value_data", attribute.getScpValue());
            }
        }

        List<String> imageViewUrls = gridImageView.getImageUrls();
        if (imageViewUrls != null) {
            // Detail images are sent as imageList[i].ciPic, in grid order.
            for (int i = 0; i < imageViewUrls.size(); i++) {
                params.addParamter("imageList["+i+"].ciPic", imageViewUrls.get(i));
            }
        }

        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, "操作成功");
                // Both goods list fragments are told to refresh, addressed by their simple class
                // names, before this screen closes.
                EventUtils.postEvent(GoodsFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                EventUtils.postEvent(AllGoodsFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                finish();
            }
        });
    }




}
