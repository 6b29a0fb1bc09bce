/*
 * Shows one card at a time, from 1 to 52, and plays its sound, keeping the position in iPosit.
 * onCreate wires the card and both page buttons to onClick, then imageShow draws cards/c{n}.jpg
 * and hands sounds/a{n}.mp3 to playMusic. Every click first releases the current player, because
 * playMusic always builds a fresh MediaPlayer into the same field. onPause and onStop release that
 * field as well.
 */
package com.fenrafen.ttsg;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * 学一学. One card at a time, from 1 to 52: its c face shows and sounds/a{n}.mp3 plays. The page
 * buttons step to the previous or next card and wrap around at either end; a tap on the card plays
 * its sound again.
 */
public class XueyixueActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView xyx_iv;

    /**
     * Starts as an unprepared player, so the release in onCreate has an object before any sound
     * has played; playMusic replaces it on every sound.
     */
    MediaPlayer mMediaPlayer = new MediaPlayer();
    Button up_page_btn;
    Button down_page_btn;

    /**
     * Always between 1 and 52, because the page buttons wrap it; starting at 1 makes the first
     * card show on entry.
     */
    private int iPosit = 1;     //  卡牌文件编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueyixue);

        xyx_iv = findViewById(R.id.xyx_iv);
        xyx_iv.setOnClickListener(this);

        up_page_btn = findViewById(R.id.up_page_btn);
        up_page_btn.setOnClickListener(this);

        down_page_btn = findViewById(R.id.down_page_btn);
        down_page_btn.setOnClickListener(this);

        mMediaPlayer.release();
        imageShow();
    }

    //  显示当前卡牌并播放它的声音
    private void imageShow() {
        xyx_iv.setImageBitmap(getImageFromAssetsFile("cards/c" + iPosit + ".jpg"));
        playMusic("sounds/a" + iPosit + ".mp3");
    }

    @Override
    public void onClick(View view) {
        mMediaPlayer.release();
        switch (view.getId()) {
            case R.id.xyx_iv:
                // A tap on the card replays the current sound without moving iPosit.
                playMusic("sounds/a" + iPosit + ".mp3");
                break;
            case R.id.up_page_btn:
                // Previous card, wrapping at the low end: 1 becomes 52, 5 becomes 4.
                iPosit = iPosit == 1 ? 52 : iPosit - 1;
                imageShow();
                break;
            case R.id.down_page_btn:
                // Next card, wrapping at the high end: 52 becomes 1, 7 becomes 8.
                iPosit = iPosit == 52 ? 1 : iPosit + 1;
                imageShow();
                break;
            default:
                break;
        }
    }

    /**
     * Puts a new player in the field and plays an asset once. Errors are only printed.
     */
    private void playMusic(String musicPath) {
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd(musicPath);
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // setDataSource has already taken the offset and length it needs, so the descriptor is
            // closed before prepare.
            assetFileDescriptor.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare runs synchronously, so start can follow directly; a missing asset throws at
            // openFd and leaves a new, unstarted player in the field.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaPlayer.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMediaPlayer.release();
    }

    //加载assets文件夹下的图片
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the asset can't be opened or decoded; the caller passes that null straight to
        // setImageBitmap.
        return bitmap;
    }
}
