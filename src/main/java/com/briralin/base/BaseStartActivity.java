/*
 * Chooses between two start flows in onCreate. With no guide resources it shows the start image
 * and posts enter() after START_DELAY. Otherwise it builds a ViewPager whose pages are made in
 * code, each a full-screen image, and the subclass's enter button is added to the last page. Both
 * flows end in enter(), which opens getStartClass() and finishes this activity.
 */
package com.briralin.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Start page: shows the start image full-screen, then opens getStartClass() and finishes. With guide
 * pages, they are paged through first and the enter button on the last one opens getStartClass().
 */
public abstract class BaseStartActivity extends Activity {
    /**
     * Milliseconds the start image stays up before enter() runs.
     */
    private static final long START_DELAY = 2000;

    public abstract Class getStartClass();

    public abstract int getStartPageRes();

    public abstract int[] getGuidePagesRes();

    public abstract View getEnterButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int[] guides = getGuidePagesRes();
        // A null array and an empty one both select the plain start image; getStartPageRes() is
        // read only in this branch.
        if (guides == null || guides.length == 0) {
            setContentView(imageOf(getStartPageRes()));
            // The Handler is bound to the looper of the thread running onCreate, the main thread,
            // so enter() runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enter();
                }
            }, START_DELAY);
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guides.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RelativeLayout page = new RelativeLayout(BaseStartActivity.this);
                page.addView(imageOf(guides[position]), new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Only the last index gets the button; e.g. with 3 guides, only page 2 does.
                if (position == guides.length - 1) {
                    View button = getEnterButton();
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enter();
                        }
                    });
                    page.addView(button);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }

    private ImageView imageOf(int res) {
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(res);
        return image;
    }

    private void enter() {
        // The isFinishing check keeps a late delayed call or a second tap after finish() from
        // opening getStartClass() again.
        if (!isFinishing()) {
            startActivity(new Intent(this, getStartClass()));
            finish();
        }
    }
}
