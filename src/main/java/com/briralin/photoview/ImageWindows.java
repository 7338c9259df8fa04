/*
 * Builds a full-screen black dialog holding a single ImageView, loads the URL into it through
 * ImageLoader with isHead passed straight through, and shows it.
 */
package com.briralin.photoview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.briralin.base.image.ImageLoader;

/**
 * Shows one image URL full-screen; a tap closes it.
 */
public class ImageWindows {

    public static void showImageUrl(Activity context, String url, boolean isHead) {
        // The dialog is final so the tap listener can dismiss it. After show, that listener is the
        // only place in this code that refers to the dialog.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        ImageLoader.getInstance().loadImage(url, imageView, isHead);
        dialog.show();
    }
}
