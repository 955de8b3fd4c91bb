/*
 * Shows a song list fetched over HTTP, lets the user preview songs and pick one, and returns the
 * pick to the caller. onCreate starts the request and binds the views. The success callback stores
 * the list in songBeans, and initDatas then builds the adapter, highlights the row at pos and
 * installs the row listener through initAction. A row tap writes voiceFilePath, voiceName and pos,
 * which the confirm button reads to build the result intent. Play toggling and onDestroy share one
 * MediaPlayer field; onDestroy stops and releases any player still held.
 */
package zxing.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.virtualapp.R;
import io.virtualapp.abs.ui.VActivity;
import io.virtualapp.bean.SongBean;
import io.virtualapp.mylibrary.callback.BaseCallback;
import io.virtualapp.mylibrary.http.HttpUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import zxing.activity.adapter.MusicAdapter;

//选择音乐界面
public class MusicListActivity extends VActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.recy_list)
    RecyclerView recyList;
    private MusicAdapter adapter;
    //播放开关
    private boolean isPlay = true;
    /**
     * Current preview player; null until a preview starts, and null again after mediaPlayerStop
     * releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Path and name of the row last tapped; both stay null until a row is tapped, so confirm then
     * falls back to the entry at pos.
     */
    String voiceFilePath;
    String voiceName;
    @BindView(R.id.head_back)
    ImageView head_back;
    @BindView(R.id.head_center_title)
    TextView head_center_title;
    @BindView(R.id.head_right_title)
    TextView head_right_title;
    /**
     * Index of the chosen song, seeded from the caller's "pos" extra (default 0) and updated on
     * each row tap; it is also the row highlighted when the list first appears.
     */
    int pos;

    /**
     * Song list from the server; null until the request succeeds, and still null after a failure
     * or error, since those callbacks do nothing.
     */
    List<SongBean.DataBean> songBeans;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);

        // The request starts before the views are bound; the list is shown only when onSuccess
        // runs initDatas.
        getMusic();
        ButterKnife.bind(this);

        pos = getIntent().getIntExtra("pos",0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyList.setLayoutManager(linearLayoutManager);
        head_center_title.setText("音乐列表");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        head_right_title.setVisibility(View.VISIBLE);
        head_right_title.setText("确定");
        head_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no list yet (not arrived or failed) there is nothing to choose: the
                // caller keeps its choice, as on back.
                if (songBeans == null) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                // The fallback reads songBeans when no row was selected.
                if(TextUtils.isEmpty(voiceFilePath)){
                    intent.putExtra("voiceFilePath",songBeans.get(pos).getUrl());
                } else {
                    intent.putExtra("voiceFilePath",voiceFilePath);
                }

                if(TextUtils.isEmpty(voiceName)){
                    intent.putExtra("voiceName",songBeans.get(pos).getName());
                } else {
                    intent.putExtra("voiceName",voiceName);
                }

                intent.putExtra("pos",pos);
                // The caller gets result code 1 with voiceFilePath, voiceName and pos; pos is the
                // same index this screen reads from its "pos" extra to pick the highlighted row.
                setResult(1,intent);
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A preview may still be playing when the screen closes; exceptions from stop or release
        // are printed instead of thrown, so teardown goes on.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Builds the adapter only once a list is present, then highlights row pos and attaches the row
     * listener, which needs adapter set first.
     */
    public void initDatas() {
        //数据初始化显示
        if(songBeans != null){
            adapter = new MusicAdapter(this, songBeans);
            recyList.setAdapter(adapter);
            adapter.setsele(pos);
            initAction();
        }

    }


    private void getMusic(){
        // 查询音乐列表
        HttpUtils.getInstance().postMusic(new BaseCallback<SongBean>() {

            @Override
            public void onRequestBefore() { }

            @Override
            public void onFailure(Request request, Exception e) { }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(Response response, SongBean o) {
              Log.e("TAG",o.toString());
              // Replaces the list; initDatas then creates a new adapter for it.
              songBeans = o.getData();
              initDatas();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) { }
        });

    }

    /**
     * Handles two child views per row: the play button toggles a preview using the URL held in its
     * view tag, and the row body records the selection.
     */
    protected void initAction() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter madapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_btn:
                        // Play only previews the row's song; the choice changes only on selection.
                        if (isPlay) {
                            //开始播放
                            adapter.setPlay(position,true);
                            isPlay = false;
                            mediaPlayerStart((String) view.getTag());

                        } else {
                                adapter.setPlay(position,false);
                                isPlay = true;
                            mediaPlayerStop();
                        }
                        break;
                    case R.id.item_parent:
                        //选中
                        adapter.setsele(position);
                        // The row's tag gives the song path, while the name is taken from
                        // songBeans at the same position.
                        voiceFilePath = (String) view.getTag();
                        voiceName = songBeans.get(position).getName();
                        pos = position;
                        break;
                }
            }
        });
    }

    /**
     * Creates a new player for the song every time playback starts. A song that can't be loaded
     * gives no player, and nothing plays.
     */
    private void mediaPlayerStart(String songUrl) {
        mediaPlayer = MediaPlayer.create(MusicListActivity.this, Uri.parse(songUrl));
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(this);
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }


    /**
     * Stops and releases the player and clears the field, so the next preview builds a new one and
     * onDestroy skips it.
     */
    private void mediaPlayerStop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
