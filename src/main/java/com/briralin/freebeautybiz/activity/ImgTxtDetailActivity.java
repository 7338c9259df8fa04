/*
 * Provides a rich-text (HTML) editor for a detail description. The edited HTML is returned to the
 * screen that opened it by posting an EventReceiver. Incoming HTML arrives in the CONTENT_STR
 * extra and is reduced to its body markup before loading. Every time the editor may contain
 * images, injected JavaScript widens over-wide images to the editor's width. Toolbar clicks map to
 * the editor's undo, redo, bold, italic and underline, and "add image" uploads a picked file and
 * inserts the returned URL. The top-right "完成" button posts the HTML and finishes.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.image.ImageUtils;
import com.briralin.base.utils.DisplayUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.utils.UploadImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ImgTxtDetailActivity extends BaseActivity {

    /**
     * 回传结果的ACTION
     */
    public static final int ACTION_GET_RESULT = 911698;
    public static final String RESULT = "result";

    /**
     * Intent extra key whose value names the EventReceiver that topRightTextClick posts the result
     * to.
     */
    public static final String RECEIVER_NAME = "r_n";
    public static final String RECEIVER_FLAG = "r_f";

    /**
     * Used twice: as the intent extra key for the starting HTML, and as the map key under which
     * the edited HTML is posted back.
     */
    public static final String CONTENT_STR = "content_str";
    /**
     * Optional intent extra key; when present, its value replaces the action bar title.
     */
    public static final String TITLE = "title";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_img_txt_detail;
    }

    @Override
    public String getActionBarText() {
        return "详情描述";
    }

    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.tv_jc)
    TextView tvC;
    @BindView(R.id.tv_xt)
    TextView tvX;
    @BindView(R.id.tv_xhx)
    TextView tvXhx;

    private String content;
    /**
     * Created with the no-argument constructor while the activity is built, so the delayed
     * matchImg runnables run on the main thread, where the WebView-based editor must be touched.
     */
    private Handler handler = new Handler();
    /**
     * Theme and grey colours, resolved in initView.
     */
    private int blue, grey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTopRightTextButton("完成");

        content = getIntent().getStringExtra(CONTENT_STR);

        initView();

        if (content != null) {
            // Jsoup wraps any input in html/head/body, and taking body().html() hands the editor
            // only the inner markup, not a full document.
            Document document = Jsoup.parse(content);
            content = document.body().html();
            richEditor.setHtml(content);

            // The image-width script waits 1000 ms so it runs after the editor has had time to
            // render the loaded HTML; at once, images may not be laid out yet.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    matchImg();
                }
            }, 1000);
        }
        // The extra is read twice, and the title is only replaced when a non-null value was
        // passed.
        if (getIntent().getStringExtra(TITLE) != null) {
            setTitle(getIntent().getStringExtra(TITLE));
        }

    }

    /**
     * Resolves colours, sets placeholder and padding, focuses the editor, and wires three
     * listeners that keep image widths adjusted as content changes.
     */
    private void initView() {
        blue = ContextCompat.getColor(context, R.color.theme);
        grey = ContextCompat.getColor(context, R.color.font_grey);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("请输入描述内容");

        richEditor.focusEditor();
        richEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                LogUtils.err("taggg.isReady=" + isReady);
            }
        });

        richEditor.setOnTextChangeListener(
                new RichEditor.OnTextChangeListener() {
                    @Override
                    public void onTextChange(String text) {
                        LogUtils.err("taggg.text=" + text);
                        // The editor may report null content; that case is ignored.
                        if (text == null) return;
                        // This is a plain substring test on the HTML, so any content containing
                        // "img" schedules another delayed resize on every change. Several runs may
                        // queue, which is harmless because the script only rewrites widths.
                        if (text.contains("img")) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    matchImg();
                                }
                            }, 1000);
                        }

                    }
                }
        );

        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                LogUtils.err("taggg.onStateChangeListener.text=" + text);
                LogUtils.err("taggg.onStateChangeListener.types=" + types);
                // Decoration changes (such as cursor moves or style toggles) resize images at
                // once, without the one-second delay.
                matchImg();
            }

        });
    }

    /**
     * Injects JavaScript that measures each img element's content width as offsetWidth minus
     * left/right border and padding. Images wider than the screen width (as converted by
     * DisplayUtils.px2dip) minus 20 get style width 100%. For example, a converted width of 360
     * gives a limit of 340, so an image measuring 400 is stretched to 100% and one of 300 is left
     * as is. An image with offsetWidth 0 measures 0 and is skipped.
     */
    private void matchImg() {
        // 因为该方法在 Android 4.4 版本才可使用，所以使用时需进行版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            richEditor.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++) {" +
                    "var width = getWH(objs[i], \"width\");" +
                    "if(width>" + (DisplayUtils.px2dip(context, getResources().getDisplayMetrics().widthPixels) - 20) + "){" +
                    "objs[i].style.width = '100%';}" +
                    "}" +
                    "function getWH(el, name){" +
                    "    var val = name === \"width\" ? el.offsetWidth : el.offsetHeight," +
                    "    which = name === \"width\" ? ['Left', 'Right'] : ['Top', 'Bottom'];" +
                    "    if(val === 0) {" +
                    "        return 0;" +
                    "    }" +
                    "    for(var i = 0, a; a = which[i++];) {" +
                    "        val -= parseFloat( getStyle(el, \"border\" + a + \"Width\") ) || 0;" +
                    "        val -= parseFloat( getStyle(el, \"padding\" + a) ) || 0;" +
                    "    }" +
                    "    console.log(val);" +
                    "    return val;" +
                    "}" +
                    "function getStyle(el,name) {\n" +
                    "    if(window.getComputedStyle) {\n" +
                    "        return window.getComputedStyle(el, null)[name];\n" +
                    "    }else{\n" +
                    "        return el.currentStyle[name];\n" +
                    "    }\n" +
                    "}" +

                    "})()");
        } else {
            // On older versions no measurement is done: every image is set to 100% width, small
            // ones included.
            richEditor.loadUrl("javascript:var imgs = document.getElementsByTagName('img');" +
                    "for(var i = 0; i<imgs.length; i++){" +
                    "imgs[i].style.width = '100%';" +
                    "}");
        }

    }

    /**
     * Posts the current HTML under CONTENT_STR with action ACTION_GET_RESULT to the receiver named
     * by the RECEIVER_NAME extra, then closes. The opener must have passed that name and be
     * listening for ACTION_GET_RESULT.
     */
    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        LogUtils.err("getHtml=" + richEditor.getHtml());

        EventReceiver receiver = new EventReceiver(getIntent()
                .getStringExtra(RECEIVER_NAME));
        receiver.setAction(ACTION_GET_RESULT);
        Map<String, Object> map = new HashMap<>();
        map.put(CONTENT_STR, richEditor.getHtml());
        receiver.setMap(map);
        EventUtils.postEvent(receiver);
        finish();
    }


    @OnClick(R.id.tv_cx)
    public void tvCx() {
        // The five toolbar handlers only forward to the editor's built-in undo, redo, bold, italic
        // and underline commands on the current selection.
        richEditor.undo();
    }

    @OnClick(R.id.tv_hf)
    public void tvHf() {
        richEditor.redo();
    }

    @OnClick(R.id.tv_jc)
    public void tvC() {
        richEditor.setBold();
    }

    @OnClick(R.id.tv_xt)
    public void tvX() {
        richEditor.setItalic();
    }

    @OnClick(R.id.tv_xhx)
    public void tvXhx() {
        richEditor.setUnderline();
    }

    @OnClick(R.id.tv_addImg)
    public void add() {
        // The picked image comes back through onActivityResult under ImageUtils.REQUEST_CODE.
        ImageUtils.openImageSelector(context, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as a cancelled picker, is ignored before the request code is
        // checked.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            //选择图片
            case ImageUtils.REQUEST_CODE:
                // The chosen file is uploaded first, and only the URL returned in onSuccess is
                // inserted, with the app name as alt text. A failed upload inserts nothing.
                UploadImageUtils.uploadImageTemp(data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH), new UploadImageUtils.UploadImageCallBack() {
                    @Override
                    public void onSuccess(int tag, String url) {
                        richEditor.insertImage(url,
                                getResources().getString(R.string.app_name));
                    }
                });
                break;

        }
    }
}
