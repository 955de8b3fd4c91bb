/*
 * Each page is a new ImageView, built in instantiateItem and removed in destroyItem, so only the
 * pages the pager keeps nearby exist at once. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package io.virtualapp.home.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.virtualapp.bean.ImageBean;

import java.util.List;

/**
 * One full-size image per page. Tapping an image tells the listener.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public interface OnImageTapListener {
        void onTap();
    }

    private final Context context;
    private final List<ImageBean> datas;
    /**
     * Optional and read at tap time, so a listener set after pages exist still receives their
     * taps.
     */
    private OnImageTapListener listener;

    public ImagePagerAdapter(Context context, List<ImageBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setListener(OnImageTapListener listener) {
        this.listener = listener;
    }

    /**
     * Same value as getCount. The list is held by reference, so a caller that changes it must also
     * call notifyDataSetChanged.
     */
    public int getSize() {
        return datas.size();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER shows the whole image at its aspect ratio inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTap();
            }
        });
        Glide.with(context).load(datas.get(position).getUrl()).into(imageView);
        // The page fills the container in both directions.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
