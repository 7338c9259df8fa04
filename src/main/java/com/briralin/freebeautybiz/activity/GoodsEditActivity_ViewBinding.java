/*
 * Connects GoodsEditActivity's annotated fields and click handlers to the views inside a source
 * view. The constructor finds each required view by id, casts it to the field's type and stores it
 * on the target. Four of these views also get click listeners that call the matching handler: the
 * main image, the detail row, the category row and the parameter row. They are kept here so unbind
 * can detach their listeners, clear every bound field and drop the target; unbind works only once
 * per binding.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;
import com.briralin.photoview.GridImageView;

public class GoodsEditActivity_ViewBinding<T extends GoodsEditActivity> implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    private View ivView;

    private View llDetailView;

    private View itemTypeView;

    private View itemParaView;

    /**
     * Each description string names the field or method in the exception raised when a required
     * view is missing or has the wrong type.
     */
    @UiThread
    public GoodsEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The iv view is both the imageView1 field and the trigger for setImg, so a single lookup
        // serves both.
        view = Utils.findRequiredView(source, R.id.iv, "field 'imageView1' and method 'setImg'");
        target.imageView1 = Utils.castView(view, R.id.iv, "field 'imageView1'", ImageView.class);
        ivView = view;
        // DebouncingOnClickListener passes one click and drops repeats that arrive before it
        // resets, so quick taps do not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setImg();
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'etPrice1'", EditText.class);
        target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'etPrice2'", EditText.class);
        target.etSort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'etSort'", EditText.class);
        target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", Switch.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
        target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
        target.gridImageView = Utils.findRequiredViewAsType(source, R.id.gridImageView, "field 'gridImageView'", GridImageView.class);
        target.tvImgTxtHint = Utils.findRequiredViewAsType(source, R.id.tv_imgTxtHint, "field 'tvImgTxtHint'", TextView.class);
        target.etSales = Utils.findRequiredViewAsType(source, R.id.et_sales, "field 'etSales'", TextView.class);
        target.etJianjie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'etJianjie'", TextView.class);
        // llUp is stored as a plain View, so no cast is needed.
        target.llUp = Utils.findRequiredView(source, R.id.ll_up, "field 'llUp'");
        // Views that only have a click handler are kept in this binding, not on the target.
        view = Utils.findRequiredView(source, R.id.ll_detail, "method 'detail'");
        llDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detail();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_type, "method 'setType'");
        itemTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setType();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_para, "method 'setPara'");
        itemParaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPara();
            }
        });
    }

    /**
     * Subclasses that override unbind must call this method, as CallSuper requires.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView1 = null;
        target.etName = null;
        target.etPrice1 = null;
        target.etPrice2 = null;
        target.etSort = null;
        target.toggleButton = null;
        target.tvType = null;
        target.tvParams = null;
        target.tvAttr = null;
        target.gridImageView = null;
        target.tvImgTxtHint = null;
        target.etSales = null;
        target.etJianjie = null;
        target.llUp = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        ivView.setOnClickListener(null);
        ivView = null;
        llDetailView.setOnClickListener(null);
        llDetailView = null;
        itemTypeView.setOnClickListener(null);
        itemTypeView = null;
        itemParaView.setOnClickListener(null);
        itemParaView = null;

        this.target = null;
    }
}
