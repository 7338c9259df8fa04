/*
 * Lays out its children as square cells in four columns and rebuilds them from imageUrls whenever
 * the list or the editable and delete flags change. refresh creates one cell per URL, adds an
 * optional delete badge to each, and appends an add cell when the view is editable. Tapping the
 * add cell sets picking and opens the image selector. The host activity must forward its result to
 * onSelect, which uploads the chosen file to uploadUrl and appends the URL the server returns.
 * picking is cleared either there or when the window regains focus, so only a result that follows
 * this view's own tap is used.
 */
package com.briralin.photoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.image.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A four-column grid of image URLs with an optional add cell (picks through ImageUtils under a
 * request code of its own and uploads the pick as "imgFile" to the upload URL) and optional delete
 * badges.
 */
public class GridImageView extends ViewGroup {

    private static final int COLUMNS = 4;
    private static final int REQUEST_CODE = 292;
    /**
     * This list is what the cells are built from. getImageUrls hands out the live list, so changes
     * made through it show only after the next refresh.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Both flags are read only inside refresh, which is why their setters rebuild the grid
     * immediately.
     */
    private boolean editable, isShowDelete;
    /**
     * Must be set before a pick completes, because onSelect builds its upload request from it.
     */
    private String uploadUrl;
    /** True while a pick started by the add cell is awaited. */
    private boolean picking;

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Picks are always uploaded. */
    public void setAutoUpload(boolean autoUpload) {
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        refresh();
    }

    public void addImageUrl(List<String> urls) {
        imageUrls.addAll(urls);
        refresh();
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Takes an activity result; only the answer to this view's own pick is used.
     */
    public void onSelect(Intent data) {
        if (!picking) {
            return;
        }
        // picking is cleared before the data is checked, so an empty result also ends the wait and
        // any later stray result is ignored.
        picking = false;
        String path = data == null ? null : data.getStringExtra(ImageUtils.RESULT_IMAGE_PATH);
        if (path == null) {
            return;
        }
        // The new cell appears only in onSuccess and is built from the URL in the response data,
        // not from the local path. This callback handles only success, so nothing is added
        // otherwise.
        RequestParams params = new RequestParams(uploadUrl);
        params.addParamter("imgFile", new File(path));
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> response, String responseStr) {
                imageUrls.add(response.getData());
                refresh();
            }
        });
    }

    /** A cancelled pick never reaches onSelect; results arrive before the window regains focus. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            picking = false;
        }
    }

    private void refresh() {
        // Every call discards and recreates all children, so each image load is started again on
        // every change.
        removeAllViews();
        // 4dp in pixels serves as the image inset, and five times it (20dp) is the side of the
        // delete badge. For example, at density 2 the inset is 8px and the badge is 40px.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageUrls.size(); i++) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(pad, pad, pad, pad);
            ImageLoader.getInstance().loadImage(imageUrls.get(i), iv, false);
            cell.addView(iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (isShowDelete) {
                // The badge captures the URL rather than the index, because indexes shift once an
                // earlier image has been removed.
                final String url = imageUrls.get(i);
                TextView delete = new TextView(getContext());
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setBackgroundColor(0x99000000);
                delete.setGravity(Gravity.CENTER);
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove(Object) drops the first equal entry. If a URL is listed twice,
                        // the first copy goes even when the badge on the later copy was tapped.
                        imageUrls.remove(url);
                        refresh();
                    }
                });
                cell.addView(delete, new FrameLayout.LayoutParams(pad * 5, pad * 5, Gravity.TOP | Gravity.END));
            }
            addView(cell);
        }
        // The add cell is appended after all images, so it takes the next free slot in the grid.
        if (editable) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    picking = true;
                    // The cast requires the view to live in an Activity context. The result goes
                    // back to that activity, which must pass it to onSelect.
                    ImageUtils.openImageSelector((Activity) getContext(), REQUEST_CODE);
                }
            });
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each cell is a square of width / 4. For example, a width of 1000 gives 250px cells, and
        // 6 children take (6 + 3) / 4 = 2 rows, for a height of 500.
        int size = width / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, (getChildCount() + COLUMNS - 1) / COLUMNS * size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i goes to column i % 4 and row i / 4. With 250px cells, child 5 is placed at x
            // 250, y 250.
            int x = i % COLUMNS * size, y = i / COLUMNS * size;
            getChildAt(i).layout(x, y, x + size, y + size);
        }
    }
}
