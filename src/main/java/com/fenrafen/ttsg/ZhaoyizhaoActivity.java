/*
 * Runs a find-the-card round: MyRandom deals four different cards into the slots, one slot is
 * drawn as the answer, its a picture becomes the prompt and its sound plays. imagesShow writes
 * iZyzSite and randNums for each round, and onClick reads them to judge a tap by comparing the
 * tapped view with zyz_ivs[iZyzSite]. Each click releases the current player before playMusic
 * builds a new one. onPause and onStop release it too.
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

import com.fenrafen.ttsg.tools.MyRandom;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * 找一找. Four random cards show on their c faces; the picture a{n}.jpg of one of them is the
 * prompt, and its sound c{n}.mp3 plays. Tapping that card plays the yes effect, any other card the
 * wrong effect; the page button starts a new round.
 */
public class ZhaoyizhaoActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView zyz_prompt_iv;
    /**
     * Slot views in layout order zyz1 to zyz4; index i shows card randNums[i].
     */
    ImageView[] zyz_ivs = new ImageView[4];

    MediaPlayer mMediaPlayer = new MediaPlayer();
    Button up_page_btn;

    /**
     * Index into both zyz_ivs and randNums, from 0 to 3.
     */
    private int iZyzSite = 0;   //  要找的卡牌所在位置
    private int[] randNums = new int[4];//  随机展示的4张卡牌编号

    Random rdom = new Random();     //  产生随机下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaoyizhao);

        zyz_prompt_iv = findViewById(R.id.zyz_prompt_iv);

        int[] ids = {R.id.zyz1_iv, R.id.zyz2_iv, R.id.zyz3_iv, R.id.zyz4_iv};
        for (int i = 0; i < ids.length; i++) {
            zyz_ivs[i] = findViewById(ids[i]);
            zyz_ivs[i].setOnClickListener(this);
        }

        up_page_btn = findViewById(R.id.up_page_btn);
        up_page_btn.setOnClickListener(this);

        mMediaPlayer.release();
        imagesShow();
    }

    /**
     * Starts a new round: four different cards, and the slot iZyzSite of the card to find.
     */
    public void imagesShow() {
        // The slot and the cards are drawn independently. nextInt(4) gives 0 to 3, so with cards
        // {7, 23, 3, 41} a draw of 2 makes card 3 the answer.
        iZyzSite = rdom.nextInt(4);
        randNums = MyRandom.main();

        for (int i = 0; i < zyz_ivs.length; i++) {
            zyz_ivs[i].setImageBitmap(getImageFromAssetsFile("cards/c" + randNums[i] + ".jpg"));
        }
        // The prompt shows the answer card's a picture, not the c face that its slot shows.
        zyz_prompt_iv.setImageBitmap(getImageFromAssetsFile("cards/a" + randNums[iZyzSite] + ".jpg"));
        // The answer's sound comes from sounds/c, unlike the sounds/a files on the study screen.
        playMusic("sounds/c" + randNums[iZyzSite] + ".mp3");
    }

    @Override
    public void onClick(View view) {
        mMediaPlayer.release();
        if (view.getId() == R.id.up_page_btn) {
            imagesShow();
        } else if (view == zyz_ivs[iZyzSite]) {
            playMusic("sounds/effect/yes.mp3");
        } else {
            playMusic("sounds/effect/wrong.mp3");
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
            assetFileDescriptor.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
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
        // Null on a missing or undecodable asset, which leaves that slot or the prompt without a
        // picture.
        return bitmap;
    }
}
