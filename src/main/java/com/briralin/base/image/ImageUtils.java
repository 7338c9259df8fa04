package com.briralin.base.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.briralin.base.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class ImageUtils {
    public static final int REQUEST_CODE = 291;
    public static final String RESULT_IMAGE_PATH = "RESULT_IMAGE_PATH";

    /**
     * Asks the system gallery for one picture. The calling activity then gets onActivityResult with
     * request code 291 and the picture's local file path in the extra RESULT_IMAGE_PATH. (The gallery
     * has no single/square choice, so both flags change nothing.)
     */
    public static void openImageSelector(Activity activity, boolean isSingle, boolean isSquare) {
        openImageSelector(activity, REQUEST_CODE);
    }

    /** As above, answered under the given request code. */
    public static void openImageSelector(Activity activity, int requestCode) {
        PickFragment fragment = new PickFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, PickFragment.class.getName()).commitNow();
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), requestCode);
    }

    /**
     * Takes the gallery's answer (a content or file Uri), copies a content Uri to a file in the cache
     * dir, and hands the path to the activity's onActivityResult.
     */
    public static class PickFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                return;
            }
            try {
                String path = uri.getPath();
                if (!"file".equals(uri.getScheme())) {
                    File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = activity.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    path = file.getAbsolutePath();
                }
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, requestCode, resultCode, new Intent().putExtra(RESULT_IMAGE_PATH, path));
            } catch (Exception e) {
                LogUtils.err(e.toString());
            }
        }
    }

    /** Decodes the picture at path, scaled down to fit within maxWidth x maxHeight. */
    public static Bitmap scaleBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        return scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true) : bitmap;
    }
}
