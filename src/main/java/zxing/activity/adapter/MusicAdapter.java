/*
 * Lists songs with name, singer and size, a play/pause button and a selection mark. The calling
 * code uses setPlay to change the playing state and setsele to change the selection. Each of those
 * calls redraws every row, so the old marker disappears. Each song's URL is the tag on both the
 * button and the row, so click handlers can read it from whichever view was tapped.
 */
package zxing.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.virtualapp.R;
import io.virtualapp.bean.SongBean;

import java.util.List;

/**
 * Song rows carry two markers: the pause icon on row playingPosition while isplay is true, and
 * the selection mark on row selectedPosition. The first row starts selected.
 */
public class MusicAdapter extends BaseQuickAdapter<SongBean.DataBean, BaseViewHolder> {
    private List<SongBean.DataBean> datas;
    /**
     * playingPosition starts at 0 but shows no pause icon until setPlay passes isplay as true.
     */
    private int selectedPosition = 0, playingPosition;
    private boolean isplay;

    public MusicAdapter(Context context, @Nullable List<SongBean.DataBean> data) {
        super(R.layout.item_voice_list, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SongBean.DataBean item) {
        helper.addOnClickListener(R.id.img_btn);
        helper.addOnClickListener(R.id.item_parent);
        helper.addOnLongClickListener(R.id.item_parent);
        helper.setText(R.id.txt_fileName, item.getName());
        // Joins singer and size with a dash: singer "A" and size "3.2M" show "A-3.2M".
        helper.setText(R.id.text_Name, item.getSing() + "-" + item.getSize());
        helper.setTag(R.id.img_btn, item.getUrl());
        helper.setTag(R.id.item_parent, item.getUrl());
        // The pause icon needs both conditions, so stopping playback with setPlay(pos, false)
        // turns every row back to the start icon.
        if (playingPosition == helper.getLayoutPosition() && isplay) {
            helper.setImageResource(R.id.img_btn, R.mipmap.zanting);
        } else {
            helper.setImageResource(R.id.img_btn, R.mipmap.kaishi);
        }
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setImageResource(R.id.img_ture, R.mipmap.xuanze);
        } else {
            helper.setImageResource(R.id.img_ture, R.mipmap.weixuanze);
        }

    }

    public void setsele(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setPlay(int playingPosition, boolean isplay) {
        this.playingPosition = playingPosition;
        this.isplay = isplay;
        notifyDataSetChanged();
    }

    /**
     * Later rows shift down one index, while selectedPosition and playingPosition keep their old
     * numbers.
     */
    public void removeData(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }
}
