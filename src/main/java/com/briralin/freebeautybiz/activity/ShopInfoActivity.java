/*
 * Shows and edits the current shop's profile. getShopInfo fetches the shop details and fills the
 * text views, shop picture, work-time and main-business lists, the gallery marquee and the
 * appointment money; it runs on create, on every received event and after each image change. For
 * images, imgType records which view was tapped, and onActivityResult uploads the chosen file and
 * then calls updateShopPic or addShopImg by that id. The top-right "修改" button saves the profile
 * text and then the appointment money in a chain, then closes.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.ShopInfoMainBizAdapter;
import com.briralin.freebeautybiz.adapter.ShopInfoTimeAdapter;
import com.briralin.freebeautybiz.bean.Shop;
import com.briralin.freebeautybiz.utils.UploadImageUtils;
import com.briralin.freebeautybiz.widget.MarqueeView;
import com.briralin.photoview.ImageWindows;
import com.briralin.widget.MyGridLayoutManager;
import com.briralin.widget.MyLinearLayoutManager;
import com.briralin.widget.dialog.MsgDialog;

public class ShopInfoActivity extends BaseActivity {

    @BindView(R.id.recyclerView_time)
    RecyclerView recyclerViewTime;
    @BindView(R.id.recyclerView_mainBiz)
    RecyclerView recyclerViewMainBiz;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_manName)
    TextView tvManName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    /**
     * Gallery strip whose items are Shop objects carrying an image URL and an id.
     */
    @BindView(R.id.marqueeView1)
    MarqueeView<Shop> marqueeView1;
    /**
     * Plain TextView whose text setAppointMoney posts as the money value.
     */
    @BindView(R.id.et_money)
    TextView etMoney;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_info;
    }

    @Override
    public String getActionBarText() {
        return "店铺资料";
    }

    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before getShopInfo, so the layout managers and marquee listeners are in
        // place before data arrives.
        super.onCreate(savedInstanceState);
        initView();
        getShopInfo();
        registerEventBus(this);
    }

    private void initView() {
        setTopRightTextButton("修改");
        recyclerViewTime.setLayoutManager(new MyLinearLayoutManager(context));
        // Main-business entries are laid out in a 3-column grid.
        recyclerViewMainBiz.setLayoutManager(new MyGridLayoutManager(context, 3));

        // The marquee is sized from the default display's width in pixels.
        marqueeView1.init(context.getWindow().getWindowManager().getDefaultDisplay().getWidth());
        marqueeView1.setOnBindHolderListener(new MarqueeView.OnBindHolderListener<Shop>() {

            @Override
            public void onBindHolder(MarqueeView.Holder holder, Shop item, int position) {
                ImageLoader.getInstance().loadImage(item.getImgUrl(), holder.imageView, false);
            }
        });

        marqueeView1.setOnItemClickMyListener(new MarqueeView.OnItemClickMyListener<Shop>() {
            @Override
            public void onItemClick(Shop item, int position) {
                ImageWindows.showImageUrl(context, item.getImgUrl(), false);
            }
        });

        marqueeView1.setOnItemLongClickMyListener(new MarqueeView.OnItemLongClickMyListener<Shop>() {
            @Override
            public void onItemLongClick(final Shop item, int position) {
                // A long press asks for confirmation; only the positive button (bt true) deletes
                // the image by its id.
                new MsgDialog(context, "删除图片？").setclickListener(new MsgDialog.MsgDialogClick() {
                    @Override
                    public void buttonClick(boolean bt) {
                        if (bt) {
                            delShopImg(item.getId());
                        }
                    }
                }).showDialog();
            }
        });

    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        // The top-right button saves instead of navigating: updateProfile, then setAppointMoney on
        // success.
        updateProfile();
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        // Any event, whatever its action, triggers a full reload. ShopInfoActivity's simple name
        // is passed to MainBizActivity as RECEIVER_NAME.
        getShopInfo();
    }

    @OnClick(R.id.ll_phones)
    public void onPhones(View v) {//门店电话
        startActivity(new Intent(context, ShopManagePhoneActivity.class));
    }

    @OnClick(R.id.btn_addImg)
    public void addImg(View v) {
        // The clicked view's id is remembered so onActivityResult knows which upload action to
        // take.
        imgType = v.getId();
        ImageUtils.openImageSelector(context, true, false);
    }

    /**
     * Shop picture URL, set by getShopInfo.
     */
    private String imgUrl;

    @OnClick(R.id.iv_shop)
    public void ivShop(View v) {
        imgType = v.getId();
        ImageUtils.openImageSelector(context, true, false);
    }


    /**
     * Id of the last tapped image view; 0 until either image control is clicked.
     */
    private int imgType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry data and match ImageUtils.REQUEST_CODE are handled; resultCode
        // is not checked.
        if (null != data && ImageUtils.REQUEST_CODE == requestCode) {
            String path = data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH);
            UploadImageUtils.uploadImageTemp(path, new UploadImageUtils.UploadImageCallBack() {
                @Override
                public void onSuccess(int tag, String url) {
                    // After upload, an imgType of iv_shop replaces the shop picture and btn_addImg
                    // adds a gallery image; any other value does nothing.
                    switch (imgType) {
                        case R.id.iv_shop:
                            updateShopPic(url);
                            break;
                        case R.id.btn_addImg:
                            addShopImg(url);
                            break;
                    }

                }
            });

        }
    }

    @OnClick({R.id.ll_zhuying, R.id.iv_time})
    public void onMyClick(View v) {
        // c stays null for unmatched ids, so nothing is started.
        Class c = null;
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_zhuying:
                c = MainBizActivity.class;
                // MainBizActivity receives the endpoint for the business list and this class's
                // simple name as its receiver name.
                intent.putExtra(MainBizActivity.URL_PARAMS, "https://api.salon-app.example/api/open/data/findMainBussiness");
                intent.putExtra(MainBizActivity.RECEIVER_NAME, ShopInfoActivity.class.getSimpleName());
                break;
            case R.id.iv_time:
                c = AddTimeActivity.class;
                break;
        }
        if (c != null) {
            intent.setClass(context, c);
            startActivity(intent);
        }

    }

    private void getShopInfo() {
        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/shop/ssShop/findCurShopDet");

        HttpUtils.getInstance().get(requestParams, new CommonCallback<Shop>() {
            @Override
            public void onSuccess(Shop response, String responseStr) {
                // The payload is read from getData(); each section is applied only when non-null,
                // so a missing section leaves the previous text on screen.
                Shop item = response.getData();
                if (item.getShop() != null) {
                    tvShopName.setText(item.getShop().getSsName());
                    tvJianjie.setText(item.getShop().getProFile());
                    imgUrl = item.getShop().getSsUrlRoot();
                    // The picture is loaded only for a non-empty URL.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        ImageLoader.getInstance().loadImage(item.getShop().getSsUrlRoot(), ivShop, false);
                    }
                }
                if (item.getShopVer() != null) {
                    tvArea.setText(item.getShopVer().getArea());
                    tvAddress.setText(item.getShopVer().getAddress());
                    tvManName.setText(item.getShopVer().getLegalName());
                    tvPhone.setText(item.getShopVer().getPhone());
                }
                if (item.getWorkTime() != null) {
                    // New adapters are built on each refresh, replacing the previous lists.
                    ShopInfoTimeAdapter adapter = new ShopInfoTimeAdapter();
                    adapter.addAll(item.getWorkTime(), true);
                    recyclerViewTime.setAdapter(adapter);
                }
                if (item.getMainBussiness() != null) {
                    ShopInfoMainBizAdapter adapterMainBiz = new ShopInfoMainBizAdapter();
                    adapterMainBiz.addAll(item.getMainBussiness(), true);
                    recyclerViewMainBiz.setAdapter(adapterMainBiz);
                }
                // The gallery and money are set without the null checks used for the sections
                // above.
                marqueeView1.addAll(item.getShopImgs());
                etMoney.setText(AndroidUtils.getMoneyStr(item.getAppointMoney()));
            }
        });
    }


    /**
     * ids carries the single id of the long-pressed image. On success, the server message is shown
     * and the shop is reloaded so the gallery drops the image.
     */
    private void delShopImg(String ids) {
        LogUtils.err("ids=" + ids);
        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/shop/ssShop/delShopImg");
        requestParams.addParamter("ids", ids);
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, response.getMessage());
                getShopInfo();

            }
        });
    }

    /**
     * Sends the uploaded URL as img, then reloads so the new picture appears.
     */
    private void updateShopPic(String url) {
        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/shop/ssShop/updateShopPic");
        requestParams.addParamter("img", url);
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, response.getMessage());
                getShopInfo();

            }
        });
    }

    /**
     * Sends the uploaded URL as imgs, then reloads so the gallery shows the new image.
     */
    private void addShopImg(String url) {
        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/shop/ssShop/addShopImg");
        requestParams.addParamter("imgs", url);
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, response.getMessage());
                getShopInfo();

            }
        });
    }


    /**
     * Posts the profile text; the money is saved only if this succeeds, so a failed profile save
     * leaves the money unsaved and the screen open.
     */
    private void updateProfile() {
        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/shop/ssShop/updateProfile");
        requestParams.addParamter("profile", tvJianjie.getText().toString());
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                setAppointMoney();
            }
        });
    }

    private void setAppointMoney() {
        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/shop/ssShop/setAppointMoney");
        // The money is posted exactly as displayed, which is the getMoneyStr text unless the user
        // edited it.
        requestParams.addParamter("money", etMoney.getText().toString());
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, response.getMessage());
                // The activity closes only after both saves succeed.
                finish();
            }
        });
    }


}
