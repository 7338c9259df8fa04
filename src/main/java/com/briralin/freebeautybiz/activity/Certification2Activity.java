/*
 * A shop verification form. On open it loads the current shop and any pending verification record,
 * and prefills the fields, coordinates and uploaded image URLs from them. The user can pick a
 * region, a map location and three photos, and onSure validates everything and posts it. Each
 * ImageView's tag holds its uploaded URL; the tag is both the "uploaded" check and the value sent.
 * lat and lng are shared by getShopInfo, the map result and onSure, so whichever wrote last is
 * submitted. imgId links a photo tap to the later upload result.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Shop;
import com.briralin.freebeautybiz.fragment.MyFragment;
import com.briralin.freebeautybiz.utils.UploadImageUtils;
import com.briralin.location.MapActivity;
import com.briralin.wheelview.CityPickerWindow;

public class Certification2Activity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_certification2;
    }

    @Override
    public String getActionBarText() {
        return "商家认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first type is the default. getShopInfo may change it once a verification record
        // arrives.
        rbtn1.setChecked(true);
        getShopInfo();
    }

    @OnClick(R.id.ll_address)
    public void selectCity(View view) {
        new CityPickerWindow(context)
                .setOnCitySelectListener(new CityPickerWindow.OnCitySelectListener() {
                    @Override
                    public void onCitySelect(String province, String city, String area) {
                        // Province, city and area are joined with no separator. For example, "A" +
                        // "B" + "C" gives "ABC", and that text is later sent as area.
                        tvAddress.setText(province + city + area);
                    }
                })
                .show();
    }

    @OnClick(R.id.et_address2)
    public void onAddress(View view) {
        Intent intent = new Intent(context, MapActivity.class);
        // 0xce01 is the request code that onActivityResult matches to recognise the map result.
        startActivityForResult(intent, 0xce01);
    }

    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3})
    public void setImg(View v) {
        // Remembers which of the three views was tapped, because the selector's result does not
        // say. onActivityResult passes imgId along as the upload tag.
        imgId = v.getId();
        ImageUtils.openImageSelector(context, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image results are matched on ImageUtils.REQUEST_CODE with non-null data and any result code.
        // Map results additionally need RESULT_OK.
        if (data != null && ImageUtils.REQUEST_CODE == requestCode) {
            final String path = data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH);

            // imgId goes in as the tag and comes back in onSuccess, so the switch routes the URL
            // and the preview to the view that was tapped.
            UploadImageUtils.uploadImageTemp(imgId, path, new UploadImageUtils.UploadImageCallBack() {
                @Override
                public void onSuccess(int tag, String url) {
                    // The preview is decoded from the local file, while the tag stores the server
                    // URL that onSure submits.
                    Bitmap bitmap = ImageUtils.scaleBitmap(path, 720, 720);
                    switch (tag) {
                        case R.id.imageView1:
                            imageView1.setTag(url);
                            imageView1.setImageBitmap(bitmap);
                            break;
                        case R.id.imageView2:
                            imageView2.setTag(url);
                            imageView2.setImageBitmap(bitmap);
                            break;
                        case R.id.imageView3:
                            imageView3.setTag(url);
                            imageView3.setImageBitmap(bitmap);
                            break;

                    }
                }
            });
        } else if (requestCode == 0xce01 && resultCode == RESULT_OK) {
            // Coordinates are stored as strings. A missing extra falls back to 0 and becomes
            // "0.0".
            lat = "" + data.getDoubleExtra(MapActivity.MAP_SELECT_LAT, 0f);
            lng = "" + data.getDoubleExtra(MapActivity.MAP_SELECT_LNG, 0f);

            LogUtils.err("lat=" + lat + ",lng=" + lng);

            etAddress2.setText(data.getStringExtra(MapActivity.MAP_SELECT_ADDRESS));
        }
    }

    //商家信息
    private String lat, lng;

    private void getShopInfo() {
        RequestParams params = new RequestParams("https://api.salon.example/api/shop/ssShop/findCurShopDet");
        // Called once from onCreate, before the user has edited anything.
        HttpUtils.getInstance().get(params, new CommonCallback<Shop>() {
            @Override
            public void onSuccess(Shop response, String responseStr) {
                // The shop record supplies only coordinates; every visible field comes from
                // getShopVer. With no verification record, the fields stay empty and the images
                // stay untagged, so onSure will ask for all three uploads.
                if (response.getData() != null) {
                    Shop shop = response.getData().getShop();
                    if (shop != null) {
                        lat = shop.getSsLat();
                        lng = shop.getSsLng();
                    }

                    Shop ver = response.getData().getShopVer();//审核数据

                    if (ver != null) {
                        // The rejection reason is shown only when the remark is non-empty.
                        // Otherwise tvCause keeps the visibility set in its layout.
                        if (!TextUtils.isEmpty(ver.getRemark())) {
                            tvCause.setText("不通过原因：" + ver.getRemark());
                            tvCause.setVisibility(View.VISIBLE);
                        }

                        etName.setText(ver.getShopName());
                        tvAddress.setText(ver.getArea());
                        etAddress2.setText(ver.getAddress());
                        etMan.setText(ver.getLegalName());
                        etPhone.setText(ver.getPhone());
                        // An ssType of 0 selects rbtn1 and any other value selects rbtn2, matching
                        // the "0"/"1" that onSure sends.
                        if (ver.getSsType() == 0) {
                            rbtn1.setChecked(true);
                            rbtn2.setChecked(false);
                        } else {
                            rbtn1.setChecked(false);
                            rbtn2.setChecked(true);
                        }

                        // Tags are set to the stored URLs so that photos already on record pass
                        // onSure's tag check without a new upload. A null URL leaves the tag null.
                        imageView1.setTag(ver.getLicenseUrl());
                        ImageLoader.getInstance().loadImage(ver.getLicenseUrl(), imageView1, false);

                        imageView2.setTag(ver.getIdCard1Url());
                        ImageLoader.getInstance().loadImage(ver.getIdCard1Url(), imageView2, false);

                        imageView3.setTag(ver.getIdCard2Url());
                        ImageLoader.getInstance().loadImage(ver.getIdCard2Url(), imageView3, false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_sure)
    public void onSure() {
        // Validation stops at the first missing item, in on-screen order, and shows one prompt.
        if (etName.length() == 0) {
            AndroidUtils.toast(context, "请输入商家名称");
        } else if (tvAddress.length() == 0) {
            AndroidUtils.toast(context, "请选择地区");
        } else if (etAddress2.length() == 0) {
            AndroidUtils.toast(context, "请输入详细地址");
        } else if (etMan.length() == 0) {
            AndroidUtils.toast(context, "请输入法人代表");
        } else if (etPhone.length() == 0) {
            AndroidUtils.toast(context, "请输入联系电话");
        } else if (imageView1.getTag() == null) {
            AndroidUtils.toast(context, "请上传营业执照");
        } else if (imageView2.getTag() == null) {
            AndroidUtils.toast(context, "请上传身份证正面");
        } else if (imageView3.getTag() == null) {
            AndroidUtils.toast(context, "请上传身份证反面");
        } else {
            RequestParams params = new RequestParams("https://api.salon.example/api/app/ssShop/verShop");
            params.addParamter("shopName", etName.getText().toString());
            params.addParamter("area", tvAddress.getText().toString());
            params.addParamter("address", etAddress2.getText().toString());
            params.addParamter("legalName", etMan.getText().toString());
            params.addParamter("phone", etPhone.getText().toString());
            // The type is read from the group's checked id: rbtn1 sends "0" and any other checked
            // id sends "1".
            params.addParamter("ssType", radioGroup1.getCheckedRadioButtonId() == R.id.rbtn1 ? "0" : "1");

            // The tags are turned into strings; the checks above guarantee they are non-null at
            // this point.
            params.addParamter("license", "" + imageView1.getTag());
            params.addParamter("idCard1", "" + imageView2.getTag());
            params.addParamter("idCard2", "" + imageView3.getTag());

            // lat and lng are not checked above. They hold whatever getShopInfo or the last map
            // pick stored.
            params.addParamter("lat", lat);//纬度
            params.addParamter("lng", lng);//经度

            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    // Notifies subscribers registered under MyFragment's simple name with code
                    // ACTION_REFRESH, then closes.
                    EventUtils.postEvent(MyFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                    finish();
                }
            });
        }
    }

    @BindView(R.id.et_name)
    TextView etName;

    @BindView(R.id.et_address2)
    TextView etAddress2;

    @BindView(R.id.et_man)
    TextView etMan;

    @BindView(R.id.et_phone)
    TextView etPhone;

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;

    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.rbtn1)
    RadioButton rbtn1;
    @BindView(R.id.rbtn2)
    RadioButton rbtn2;

    @BindView(R.id.tv_cause)
    TextView tvCause;//未通过原因

    /**
     * Id of the last tapped image view. setImg sets it, and it is read when the image selector
     * returns.
     */
    private int imgId;

    @BindView(R.id.tv_address)
    TextView tvAddress;
}
