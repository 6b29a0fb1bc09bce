/*
 * Shows the app's home screen, first passing through a privacy agreement on first launch. The
 * agreement's agree button stores a flag in SharedPreferences and then builds the home screen,
 * while later launches build it directly. Building the home screen picks a random card number from
 * 1 to 52, shows the matching asset image and plays the matching sound, then ClickHomePage wires
 * the image and the navigation buttons. One MediaPlayer field is shared by every playback and
 * every lifecycle callback: each new sound releases the old player first, and pause, stop, restart
 * and destroy release it. After the layout work, onCreate runs a time check that can close the
 * screen.
 */
package com.fenrafen.ttsg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class HomePageActivity extends AppCompatActivity {

    private int iPosit = 0;     //  卡牌文件编号

    ImageView randomjt_iv;

    /**
     * The initial player never gets a source, but it gives the first release call in firstRun, or
     * in a lifecycle callback, an object to release.
     */
    MediaPlayer mMediaPlayer = new MediaPlayer();
    Random rdom = new Random();     //  产生随机下标

    public static final String TAG = "HomePageActivity";    //  用于测试调用

    /**
     * Card number chosen once per home-screen setup; the image tap replays the sound for this same
     * number, so it must be set before the tap listener can fire.
     */
    private int iHomeSite = 1;

    private ViewPager2 viewpager2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is replaced at once inside firstRun, either by the agreement layout or by
        // the same home layout set again.
        setContentView(R.layout.activity_home_page);

        // firstRun runs before initRunTime, so the layout and first sound are already set up when
        // the time check may finish the activity.
        firstRun();

        initRunTime();
    }

    /**
     * 判断用户是否是第一次开启应用
     */
    private void firstRun(){
//        初始化SharedPreferences
        SharedPreferences isFirstRun = getSharedPreferences("FirstRun", MODE_PRIVATE);
//        获取当前是否第一次运行的值
        Boolean isFirst = isFirstRun.getBoolean("First", true);
        // getBoolean defaults to true when the key has never been written, so a fresh install or
        // cleared app data shows the agreement.
        if (isFirst){
            //如果是第一次
            setContentView(R.layout.firststart_privacyagreement);

            findViewById(R.id.firststart_disagree_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the screen without writing the flag, so the agreement shows
                    // again on the next launch.
                    finish();
                }
            });

            findViewById(R.id.firststart_agree_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes synchronously before the layout swap; from then on, launches
                    // take the else branch and skip the agreement.
                    isFirstRun.edit().putBoolean("First",false).commit();

                    setContentView(R.layout.activity_home_page);

                    // Releases whichever player is current before playMusic replaces the field, so
                    // two sounds do not overlap.
                    mMediaPlayer.release();
                    //  产生1-52随机数，对应卡牌编号
                    iHomeSite = rdom.nextInt(52) + 1;
                    //  随机表演动作
                    randomjt_iv = findViewById(R.id.randomjt_iv);
                    // Example: nextInt(52) returning 6 gives card 7, so this loads cards/a7.jpg
                    // and the next line plays sounds/c7.mp3; the same number keys both assets.
                    randomjt_iv.setImageBitmap(getImageFromAssetsFile("cards/a"+iHomeSite+".jpg"));
                    playMusic(false,"sounds/c"+iHomeSite+".mp3");

                    // Listeners must be attached after this setContentView, since findViewById
                    // only finds views in the current layout.
                    ClickHomePage();
                }

            });

            TextView textView = findViewById(R.id.firststart_privacy_tv);
            // setFlags replaces all paint flags with the underline flag alone, which is why
            // anti-aliasing is switched on again on the next line.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
            textView.getPaint().setAntiAlias(true);//抗锯齿
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(HomePageActivity.this, set_privacy_policyActivity.class));
                }
            });

            TextView textView1 = findViewById(R.id.firststart_userservice_tv);
            textView1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
            textView1.getPaint().setAntiAlias(true);//抗锯齿
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(HomePageActivity.this,set_service_agreementActivity.class));
                }
            });

        }else{
            // Same home-screen setup as the agree handler, done directly for users who already
            // accepted.
            setContentView(R.layout.activity_home_page);

            mMediaPlayer.release();
            //  产生1-52随机数，对应卡牌编号
            iHomeSite = rdom.nextInt(52) + 1;
            //  随机表演动作
            randomjt_iv = findViewById(R.id.randomjt_iv);
            randomjt_iv.setImageBitmap(getImageFromAssetsFile("cards/a"+iHomeSite+".jpg"));
            playMusic(false,"sounds/c"+iHomeSite+".mp3");

            ClickHomePage();
        }

    }

    private void ClickHomePage() {
        // Replays the sound for the card chosen at setup; the card stays the same until the home
        // screen is rebuilt.
        findViewById(R.id.randomjt_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMediaPlayer.release();
                playMusic(false,"sounds/c"+iHomeSite+".mp3");
            }
        });  //  首页，点击屏幕播放音乐

        findViewById(R.id.more_page_btn).setOnClickListener(new View.OnClickListener() {  //  点击更多按钮进入MoreActivity
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageActivity.this, MoreActivity.class));
            }
        });

        findViewById(R.id.xyx_btn).setOnClickListener(new View.OnClickListener() {  //  点击学一学
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageActivity.this, XueyixueActivity.class));
            }
        });

        findViewById(R.id.kyk_btn).setOnClickListener(new View.OnClickListener() {  //  点击考一考
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageActivity.this, KaoYiKaoActivity.class));
            }
        });

        findViewById(R.id.dyd_btn).setOnClickListener(new View.OnClickListener() {  //  点一点
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageActivity.this, DianyidianActivity.class));
            }
        });

        findViewById(R.id.zyz_btn).setOnClickListener(new View.OnClickListener() {  //  找一找
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageActivity.this, ZhaoyizhaoActivity.class));
            }
        });
    }

    /**
     * Puts a new player in the field and plays an asset once, or looping when isLooping is true.
     * If the asset cannot be opened or prepared, the error is only printed and nothing plays.
     * Callers release the previous player first.
     */
    private void playMusic(boolean isLooping,String musicPath){
        try {
            // A fresh player is created on every call because a released player cannot be reused.
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = this.getAssets().openFd(musicPath);
            // Offset and length select this asset's range within the shared file descriptor; once
            // setDataSource returns, the descriptor can be closed.
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(isLooping);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached even when setup failed, and it only logs.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("HomePageActivity", "播放完毕");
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
        // Releasing here stops sound whenever the screen leaves the foreground.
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
        // Because the player is released on restart, a return to the home screen stays silent
        // until the card image is tapped.
        mMediaPlayer.release();
        Log.d(TAG, "onRestart");
    }

    //app结束运行
    private void initRunTime() {
        long appStartTime = System.currentTimeMillis();
        // Compared with the epoch milliseconds from currentTimeMillis; once the clock passes this
        // value, every launch shows the toast and finishes.
        long appEndTime = 1654167877000L;//设置一个时间戳
        if (appStartTime > appEndTime) {
            //是否输出当前时间点的时间戳
            Log.d("test", "  当前时间戳1"+"->:" + appStartTime);
            Log.d("test", "  appEndTime"+"->:" + appEndTime);
            Toast.makeText(HomePageActivity.this, "请下载最新版本！", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    //加载assets文件夹下的图片
    private Bitmap getImageFromAssetsFile(String fileName){

        // Stays null, and is returned as null, when the asset cannot be opened, because the catch
        // only prints.
        Bitmap bitmap = null;
        AssetManager assetManager = getResources().getAssets();//AssetManager 提供对应用程序的asset中原始文件的访问。
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            // decodeStream also returns null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
