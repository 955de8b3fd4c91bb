/*
 * Binds each ImageBean to the iv_image view of su_item_image_see, loading its url with Glide. A
 * recycled row gets the new url at each bind, and Glide then replaces the image it showed before.
 */
package io.virtualapp.home.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;
import io.virtualapp.bean.ImageBean;

import java.util.List;

/**
 * Thumbnails of a reply's images.
 */
public class ImageSeeAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ImageSeeAdapter(List<ImageBean> data) {
        super(R.layout.su_item_image_see, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(item.getUrl()).into(imageView);
    }
}
