/*
 * A single eagerly created instance wraps a Glide load behind a check on the activity. Glide.with
 * refuses a destroyed activity, and this check skips activities that are already finishing.
 */
package io.virtualapp.mylibrary.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoadUtils {
    private static final GlideLoadUtils instance = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return instance;
    }

    /** Loads url into imageView, showing placeholderRes meanwhile; a finishing activity loads nothing. */
    public void glideLoad(Activity activity, String url, ImageView imageView, int placeholderRes) {
        if (!activity.isFinishing()) {
            Glide.with(activity).load(url).placeholder(placeholderRes).into(imageView);
        }
    }
}
