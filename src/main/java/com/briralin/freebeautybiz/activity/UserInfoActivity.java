/*
 * Profile editor: loads the user's profile and wallet balance, lets the user change the avatar and
 * gender, and posts the edits. findMy fills the avatar, names, gender, email and phone, and
 * findByUser fills the balance; both run on create and again for any bus event. A picked image is
 * uploaded first, and the returned URL is stored as the avatar view's tag, which update sends as
 * usPic. The gender label also serves as state: "女" maps to 1 and anything else to 0, both when
 * reading and when saving. After a successful update, refresh events go to MyFragment and
 * IndexFragment and the screen closes.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.briralin.freebeautybiz.bean.User;
import com.briralin.freebeautybiz.fragment.IndexFragment;
import com.briralin.freebeautybiz.fragment.MyFragment;
import com.briralin.freebeautybiz.utils.UploadImageUtils;
import com.briralin.wheelview.SexPickerWindow;

import java.util.Map;

public class UserInfoActivity extends BaseActivity {


  @BindView(R.id.iv_head)
  ImageView ivHead;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_name2)
  TextView tvName2;
  @BindView(R.id.tv_gender)
  TextView tvGender;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_email)
  TextView tvEmail;
  @BindView(R.id.tv_balance)
  TextView tvBalance;



  @Override
  public int getLayoutRes() {
    return R.layout.activity_user_info;
  }

  @Override
  public String getActionBarText() {
    return "个人信息";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findMy();
    findByUser();

    registerEventBus(this);
  }

  @Override
  public void onReceiveEvent(EventReceiver eventReceiver) {
    super.onReceiveEvent(eventReceiver);
    // Reacts to any event action and refetches both profile and balance.
    findMy();
    findByUser();
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not checked; any result that has data and carries ImageUtils.REQUEST_CODE goes
    // on to upload.
    if (null != data && ImageUtils.REQUEST_CODE == requestCode) {
      final String path = data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH);
      // The preview is set only after the server returns a URL, so the shown picture and the tag
      // sent by update stay in step; a failed upload leaves both unchanged.
      UploadImageUtils.uploadImageTemp(path, new UploadImageUtils.UploadImageCallBack() {
        @Override
        public void onSuccess(final int tag, final String url) {
          // The preview is decoded from the local file with 720 by 720 limits instead of loading
          // the uploaded URL.
          Bitmap bitmap = ImageUtils.scaleBitmap(path, 720, 720);
          // The tag holds the uploaded URL that update later sends as usPic.
          ivHead.setTag( url);
          ivHead.setImageBitmap(bitmap);
        }
      });
    }
  }


  @OnClick(R.id.iv_head)
  public void onHead() {
    ImageUtils.openImageSelector(context, true, true);
  }

  @OnClick(R.id.tv_gender)
  public void onGender() {
    final SexPickerWindow sexPickerWindow = new SexPickerWindow(context);
    sexPickerWindow.setOnSexSelectListener(new SexPickerWindow.OnSexSelectListener() {
      @Override
      public void OnSexSelect(final String sex) {
        // Only the label changes here; the choice reaches the server when update reads the label.
        tvGender.setText(sex);
      }
    }).show();
  }

  private void findMy() {
    RequestParams params = new RequestParams("https://api.salon.example/api/app/user/findMy");
    HttpUtils.getInstance().get(params, new CommonCallback<User>() {
      @Override
      public void onSuccess(final User response, final String responseStr) {
        User user = response.getData();
        // With an empty picture URL, the previous image and tag stay, and the tag is what update
        // sends.
        if (!TextUtils.isEmpty(user.getUser().getUsPicUrl())){
          ImageLoader.getInstance().loadImage(user.getUser().getUsPicUrl(),ivHead,true);
          ivHead.setTag(user.getUser().getUsPicUrl());
        }
        tvName.setText(user.getUser().getUsUsername());
        tvName2.setText(user.getUserOther().getUsNickName());
        // Example: usGender 1 shows 女; 0 or any other value shows 男.
        tvGender.setText(user.getUser().getUsGender()==1?"女":"男");
        // Email and phone are shown but not sent back by update.
        tvEmail.setText(user.getUserOther().getUsEmail());
        tvPhone.setText(user.getUser().getUsPhone());
      }
    });
  }


  private void findByUser(){
    RequestParams params = new RequestParams("https://api.salon.example/api/app/wallet/findByUser");
    HttpUtils.getInstance().get(params, new CommonCallback<Map<String,Object>>() {
      @Override
      public void onSuccess(final Map<String,Object> response, final String responseStr) {
        // Expects response["data"] to be a map that holds uwBalance as a Double, which getMoneyStr
        // formats after a ￥ prefix.
        Map<String,Object> data = (Map<String, Object>) response.get("data");
        tvBalance.setText("￥"+AndroidUtils.getMoneyStr((Double)data.get("uwBalance")));
      }
    });
  }


  @OnClick(R.id.btn_sure)
  public void update() {
    RequestParams params = new RequestParams("https://api.salon.example/api/app/user/update");
    // usPic is sent only when a tag exists, whether it came from the loaded profile or from a new
    // upload.
    if (ivHead.getTag()!=null) {
      params.addParamter("usPic", ""+ivHead.getTag());
    }
    params.addParamter("usUsername",tvName.getText().toString());
    params.addParamter("usNickName",tvName2.getText().toString());
    // Reverses findMy's mapping: a label of 女 sends "1", and any other label sends "0".
    params.addParamter("usGender","女".equals(tvGender.getText())?"1":"0");
    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
      @Override
      public void onSuccess(final BaseBean response, final String responseStr) {
        AndroidUtils.toast(context,response.getMessage());
        // The refresh events are addressed to the two fragments by their simple class names; this
        // activity posts no event to itself.
        EventUtils.postEvent(MyFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
        EventUtils.postEvent(IndexFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
        finish();
      }
    });
  }
}
