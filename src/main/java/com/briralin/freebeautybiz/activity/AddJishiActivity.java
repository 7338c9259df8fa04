/*
 * Runs the form for adding or editing a technician, with name, tags, profile, photo, star flag and
 * rating. When the intent carries a Jishi under "bean", initData fills the form and the request
 * includes its id. A photo pick comes back through onActivityResult and is uploaded first. The
 * returned URL is stored as the ImageView's tag, and saveOrUpdate both requires it and sends it.
 * The top-right save button triggers saveOrUpdate; on success it posts a refresh event for the
 * technician list and closes the screen.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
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
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Jishi;
import com.briralin.freebeautybiz.utils.UploadImageUtils;
import com.briralin.widget.StarBar;

public class AddJishiActivity extends BaseActivity {
    @BindView(R.id.editText1)
    TextView editText1;
    @BindView(R.id.editText2)
    TextView editText2;
    @BindView(R.id.editText3)
    TextView editText3;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.starBar1)
    StarBar starBar1;
    @BindView(R.id.switch1)
    Switch switch1;
    /**
     * Non-null when editing an existing technician; it decides the title, the id parameter and the
     * success text.
     */
    private Jishi bean;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_jishi;
    }

    @Override
    public String getActionBarText() {
        return "新增技师";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (Jishi) getIntent().getSerializableExtra("bean");
        setTopRightTextButton("保存");
        // Makes the star bar take touches so the rating can be set by the user.
        starBar1.setEnable(true);
        initData();
    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        saveOrUpdate();
    }

    @OnClick(R.id.imageView1)
    public void onImg() {
        ImageUtils.openImageSelector(context, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // result of the image selector
            if (ImageUtils.REQUEST_CODE == requestCode) {
                String path = data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH);
                UploadImageUtils.uploadImageTemp(path, new UploadImageUtils.UploadImageCallBack() {
                    @Override
                    public void onSuccess(int tag, String url) {
                        imageView1.setTag(url);
                        // The preview is decoded from the local file, scaled to at most 720 by
                        // 720, while the tag keeps the uploaded URL that the server receives.
                        Bitmap bitmap = ImageUtils.scaleBitmap(path, 720, 720);
                        imageView1.setImageBitmap(bitmap);
                    }
                });
            }
        }
    }

    private void initData() {
        if (bean != null) {
            setTitle("修改技师");
            editText1.setText(bean.getName());
            switch1.setChecked(bean.getIsStar() == 1);
            starBar1.setRate(bean.getStarNum());
            editText2.setText(bean.getTabs());
            editText3.setText(bean.getProfile());
            ImageLoader.getInstance().loadImage(bean.getImgUrl(), imageView1, false);
            // Setting the tag to the existing URL lets an edit be saved without picking a new
            // photo.
            imageView1.setTag(bean.getImgUrl());
        }
    }

    /**
     * Checks run in order and the first empty field stops the save with a toast. A null tag means
     * no photo has been uploaded.
     */
    public void saveOrUpdate() {
        if (editText1.length() == 0) {
            AndroidUtils.toast(context, "请输入技师名称");
        } else if (editText2.length() == 0) {
            AndroidUtils.toast(context, "请输入技师标签");
        } else if (editText3.length() == 0) {
            AndroidUtils.toast(context, "请输入技师简介");
        } else if (imageView1.getTag() == null) {
            AndroidUtils.toast(context, "请选择图片");
        } else {
            RequestParams params = new RequestParams("https://api.shop.example/api/shop/jishi/saveOrUpdate");
            if (bean != null) {
                params.addParamter("id", bean.getId());
            }
            params.addParamter("name", editText1.getText().toString());
            // The switch is sent as "1" or "0", the same coding initData reads back with
            // getIsStar() == 1.
            params.addParamter("isStar", switch1.isChecked() ? "1" : "0");
            params.addParamter("starNum", starBar1.getNum() + "");
            params.addParamter("tabs", editText2.getText().toString());
            params.addParamter("profile", editText3.getText().toString());
            params.addParamter("img", imageView1.getTag() + "");
            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    AndroidUtils.toast(context, bean == null ? "新增成功" : "修改成功");
                    // Notifies the list with ACTION_REFRESH, then closes this screen.
                    EventUtils.postEvent(JishiLstActivity.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                    finish();
                }
            });
        }
    }
}
