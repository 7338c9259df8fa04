/*
 * Adds a new shop category or, when a "bean" extra is present, edits that one. An optional parent
 * category can come in as an extra or be picked later in ClassifyManagerActivity. The picked
 * parent comes back in onReceiveEvent, and its name and id are kept in tvName's text and tag. The
 * chosen image's address is kept in imageView's tag. On submit these tags become request
 * parameters, and a successful post tells both category lists to refresh.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.briralin.freebeautybiz.bean.Classify;
import com.briralin.freebeautybiz.fragment.ClassifyLstFragment;
import com.briralin.freebeautybiz.utils.UploadImageUtils;
import com.briralin.widget.dialog.TipsDialog;

public class AddClassifyActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_sort)
    EditText etSort;
    @BindView(R.id.iv)
    ImageView imageView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_classify;
    }

    @Override
    public String getActionBarText() {
        // The same "bean" extra that decides the title also decides, in submit, whether the update
        // or the add endpoint is used.
        return getIntent().getSerializableExtra("bean") != null ? "修改分类" : "添加分类";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent's id is stored as tvName's tag, which is what submit sends as cdcCdcId.
        // Without this extra, the parent row stays in its layout default visibility until a parent
        // is picked.
        Classify last = (Classify) getIntent().getSerializableExtra(ClassifyManagerActivity.LAST);
        if (last != null) {
            tvName.setText(last.getCdcName());
            tvName.setTag(last.getCdcId());
            findViewById(R.id.last).setVisibility(View.VISIBLE);
        }
        Classify classify = (Classify) getIntent().getSerializableExtra("bean");

        if (classify != null) {
            etName.setText(classify.getCdcName());
            etSort.setText(classify.getCdcSort());
            ImageLoader.getInstance().loadImage(classify.getCdcPicFullPath(), imageView, false, false);
            // In edit mode the tag starts as the existing full picture path. If no new image is
            // picked, submit sends that path as cdcPic.
            imageView.setTag(classify.getCdcPicFullPath());

        }
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // The event map is expected to carry the picked Classify under "bean". It overwrites any
        // parent set from the intent.
        Classify classify = (Classify) eventReceiver.getMap().get("bean");

        tvName.setText(classify.getCdcName());
        tvName.setTag(classify.getCdcId());
    }

    @OnClick(R.id.last)
    public void setLast() {
        Intent intent = new Intent(context, ClassifyManagerActivity.class);
        intent.putExtra(ClassifyManagerActivity.ACTION, ClassifyManagerActivity.ACTION_SELECT);
        // The receiver name is this class's simple name, the same simple-name addressing submit
        // uses with EventUtils.postEvent.
        intent.putExtra(ClassifyManagerActivity.RECEIVER_NAME, AddClassifyActivity.class.getSimpleName());
        startActivity(intent);
    }

    @OnClick(R.id.item_img)
    public void setImg() {
        ImageUtils.openImageSelector(this, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && ImageUtils.REQUEST_CODE == requestCode) {
            String path = data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH);
            // The picked file is uploaded first. Only on upload success does the tag become the
            // returned URL and the preview show the local file scaled to 720 by 720. A failed
            // upload leaves the previous tag and picture.
            UploadImageUtils.uploadImageTemp(path, new UploadImageUtils.UploadImageCallBack() {
                @Override
                public void onSuccess(int tag, String url) {
                    imageView.setTag(url);
                    Bitmap bitmap = ImageUtils.scaleBitmap(path, 720, 720);
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    @OnClick(R.id.bt_sure)
    public void submit() {
        if (etName.length() == 0) {
            AndroidUtils.toast(context, "请输入分类名");
            return;
        }
        // A null tag means no image in either mode, since edit mode and successful uploads both
        // set it.
        if (imageView.getTag() == null) {
            AndroidUtils.toast(context, "请选择图片");
            return;
        }
        final Classify classify = (Classify) getIntent().getSerializableExtra("bean");
        RequestParams params = new RequestParams(classify != null ? "https://api.shop.example/api/shop/category/update" : "https://api.shop.example/api/shop/category/add");
        if (classify != null) {
            // cdcId is sent only for an update. The other fields go in both cases, with sort sent
            // as typed, even when empty.
            params.addParamter("cdcId", classify.getCdcId());
        }
        params.addParamter("cdcName", etName.getText().toString());
        params.addParamter("cdcPic", imageView.getTag().toString());
        params.addParamter("cdcSort", etSort.getText().toString());
        // With no parent chosen, cdcCdcId is left out of the request entirely.
        if (tvName.getTag() != null) {
            params.addParamter("cdcCdcId", tvName.getTag().toString());
        }
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // The success dialog is told to finish this activity, and refresh events go to
                // both the manager screen and the list fragment.
                new TipsDialog(context, classify != null ? "修改成功" : "添加成功").isFinishActivity(true).showSuccess();
                // Tell the classify lists to refresh
                EventUtils.postEvent(ClassifyManagerActivity.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                EventUtils.postEvent(ClassifyLstFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
            }
        });
    }
}
