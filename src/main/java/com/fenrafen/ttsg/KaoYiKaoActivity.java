/*
 * Runs a listen-and-pick quiz. Four image views show four card numbers from MyRandom.main, one of
 * the four slots is picked at random as the answer, and a prompt sound is followed by that card's
 * sound. Tapping an image plays a yes or wrong effect by comparing its slot with the answer slot,
 * the voice button replays the card sound, and the up-page button deals a new round. One
 * MediaPlayer field is shared throughout: each click releases the current player before a new one
 * is created, and the lifecycle callbacks release it too.
 */
package com.fenrafen.ttsg;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrafen.ttsg.tools.MyRandom;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class KaoYiKaoActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView Ikkn1_iv;
    ImageView Ikkn2_iv;
    ImageView Ikkn3_iv;
    ImageView Ikkn4_iv;

    MediaPlayer mMediaPlayer = new MediaPlayer();
    Button play_voice_btn;
    Button up_page_btn;
    Button down_page_btn;

    /**
     * Card number of the answer, read from randNums at the answer slot; the voice button builds
     * sounds/a<iPosit>.mp3 from it.
     */
    private int iPosit = 1;     //  卡牌文件编号
    /**
     * Answer slot from 0 to 3, matched in onClick against the slot of the tapped image view.
     */
    private int iIkknSite = 0; //  要找的图片所在位置
    /**
     * Card numbers for slots 0 to 3, in the same order as Ikkn1_iv to Ikkn4_iv.
     */
    private int[] randNums = new int[4];//  随机展示的4张图片下标

    Random rdom = new Random();     //  产生随机下标

    public static final String TAG = "KaoYiKaoActivity";    //  用于测试调用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_kao_ni);

//        获得四个图片的id
        Ikkn1_iv = findViewById(R.id.kkn1_iv);
        Ikkn1_iv.setOnClickListener(this);

        Ikkn2_iv = findViewById(R.id.kkn2_iv);
        Ikkn2_iv.setOnClickListener(this);

        Ikkn3_iv = findViewById(R.id.kkn3_iv);
        Ikkn3_iv.setOnClickListener(this);

        Ikkn4_iv = findViewById(R.id.kkn4_iv);
        Ikkn4_iv.setOnClickListener(this);

        play_voice_btn = findViewById(R.id.play_voice_btn);
        play_voice_btn.setOnClickListener(this);

        up_page_btn = findViewById(R.id.up_page_btn);
        up_page_btn.setOnClickListener(this);

        // Releases the unused initial player before imagesShow puts the first round's player in
        // the field.
        mMediaPlayer.release();
        imagesShow();
    }

    public void imagesShow(){
//        随机产生找哪一张的图片
        iIkknSite = rdom.nextInt(4);

//        四个图片框的随机卡牌编号
        randNums = MyRandom.main();

        // Images use the c prefix and the answer sound uses the a prefix. Example: randNums {5,
        // 12, 30, 41} with iIkknSite 2 shows cards/c5.jpg through cards/c41.jpg and makes 30 the
        // answer.
        Ikkn1_iv.setImageBitmap(getImageFromAssetsFile("cards/c" + (randNums[0]) + ".jpg"));
        Ikkn2_iv.setImageBitmap(getImageFromAssetsFile("cards/c" + (randNums[1]) + ".jpg"));
        Ikkn3_iv.setImageBitmap(getImageFromAssetsFile("cards/c" + (randNums[2]) + ".jpg"));
        Ikkn4_iv.setImageBitmap(getImageFromAssetsFile("cards/c" + (randNums[3]) + ".jpg"));


        // Must come after the answer slot is drawn; it ties the sound to one of the four images
        // just shown.
        iPosit = randNums[iIkknSite];

//        播放提示音
        playMusicFinish("sounds/effect/ask.mp3","sounds/a"+iPosit + ".mp3");
    }

    @Override
    public void onClick(View view) {
        // Releasing first stops any sound. A prompt still on its first file is released before it
        // completes, so its card sound never follows.
        mMediaPlayer.release();
        switch (view.getId()){
            case R.id.play_voice_btn:
                playMusic(false,"sounds/a"+iPosit + ".mp3");
                break;
            case R.id.up_page_btn:
                // Deals a new round; the release above has already stopped the previous sound.
                imagesShow();
                break;
            case R.id.kkn1_iv:
                // Slot 0 belongs to Ikkn1_iv; the cases below follow the same rule with 1, 2 and
                // 3.
                if (0 == iIkknSite){
                    playMusic(false,"sounds/effect/yes.mp3");
                }else{
                    playMusic(false,"sounds/effect/wrong.mp3");
                }
                break;
            case R.id.kkn2_iv:
                if (1 == iIkknSite){
                    playMusic(false,"sounds/effect/yes.mp3");
                }else{
                    playMusic(false,"sounds/effect/wrong.mp3");
                }
                break;
            case R.id.kkn3_iv:
                if (2 == iIkknSite){
                    playMusic(false,"sounds/effect/yes.mp3");
                }else{
                    playMusic(false,"sounds/effect/wrong.mp3");
                }
                break;
            case R.id.kkn4_iv:
                if (3 == iIkknSite){
                    playMusic(false,"sounds/effect/yes.mp3");
                }else{
                    playMusic(false,"sounds/effect/wrong.mp3");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Plays path, then releases that player and plays musicFinishPath when the first file
     * completes. The second player replaces the field, so a later release stops it. If opening the
     * first file throws, the error is only printed.
     */
    private void playMusicFinish(String path,String musicFinishPath) {
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = this.getAssets().openFd(path);
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first player gets this chaining listener; the follow-up player from playMusic
        // gets the plain logging one.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("KaoYiKaoActivity", "playMusicFinish播放完毕");
                // mp is the first player, which is still the field until playMusic replaces it on
                // the next line.
                mp.release();
                playMusic(false,musicFinishPath);
            }

        });
    }

    /**
     * Same as playMusicFinish but with no follow-up file. It loops when isLooping is true.
     */
    private void playMusic(boolean isLooping,String musicPath){
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = this.getAssets().openFd(musicPath);
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(isLooping);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("KaoYiKaoActivity", "播放完毕");
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same release-on-leave rule as the home screen, so no quiz sound continues in the
        // background.
        mMediaPlayer.release();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMediaPlayer.release();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mMediaPlayer.release();
        Log.d(TAG, "onRestart");
    }

    //加载assets文件夹下的图片
    private Bitmap getImageFromAssetsFile(String fileName){

        // Returned as null when the asset is missing or cannot be decoded.
        Bitmap bitmap = null;
        AssetManager assetManager = getResources().getAssets();//AssetManager 提供对应用程序的asset中原始文件的访问。
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
