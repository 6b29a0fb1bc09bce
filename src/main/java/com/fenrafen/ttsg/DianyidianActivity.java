/*
 * Shows a grid of 52 card images loaded from the app's assets and plays a short asset sound for
 * each tap. onCreate plays an opening sound effect. It then registers this activity as the click
 * listener of each ImageView ddkN_btn and gives that view the image cards/cN.jpg. onClick stops
 * the current sound and plays sounds/aN.mp3 for the tapped card. It also flips that card between
 * cards/bN.png and cards/cN.jpg by the parity of the card's own tap counter iddkN. The MediaPlayer
 * field is shared by onCreate, onClick, playMusic and onStop, and the other lifecycle callbacks
 * only write a log line.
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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The activity is its own View.OnClickListener, so a single onClick method serves all 52 card
 * views and tells them apart by view id. Adding a card takes four matching edits: a field, a
 * counter, a lookup with a listener in onCreate, and a case in onClick.
 */
public class DianyidianActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Logcat tag written by every lifecycle callback below, so the activity's transitions can be
     * filtered in the log by this one string.
     */
    public static final String TAG = "DianyidianActivity";
    /**
     * One ImageView per card. Field ddkN_btn is bound in onCreate to the layout view
     * R.id.ddkN_btn, for N from 1 to 52. Each field stays null until onCreate runs, so nothing may
     * touch these fields before then.
     */
    ImageView ddk1_btn,ddk2_btn,ddk3_btn,ddk4_btn,ddk5_btn,ddk6_btn,ddk7_btn,ddk8_btn,ddk9_btn,ddk10_btn,
            ddk11_btn,ddk12_btn,ddk13_btn,ddk14_btn,ddk15_btn,ddk16_btn,ddk17_btn,ddk18_btn,ddk19_btn,ddk20_btn,
            ddk21_btn,ddk22_btn,ddk23_btn,ddk24_btn,ddk25_btn,ddk26_btn,ddk27_btn,ddk28_btn,ddk29_btn,ddk30_btn,
            ddk31_btn,ddk32_btn,ddk33_btn,ddk34_btn,ddk35_btn,ddk36_btn,ddk37_btn,ddk38_btn,ddk39_btn,ddk40_btn,
            ddk41_btn, ddk42_btn, ddk43_btn, ddk44_btn, ddk45_btn, ddk46_btn, ddk47_btn, ddk48_btn, ddk49_btn, ddk50_btn,
            ddk51_btn, ddk52_btn;
    /**
     * onCreate releases this first player and replaces it with the one playMusic creates. From then
     * on, every release in onClick and onStop acts on the player created most recently.
     */
    MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Tap counter for ddk1_btn; iddk2 to iddk52 below do the same for their own views. Only the
     * parity is read: odd shows the b image, even shows the c image. A counter starts at 0, which
     * matches the c image that onCreate sets. When the count passes Integer.MAX_VALUE (odd, b
     * image) it wraps to Integer.MIN_VALUE, whose remainder by 2 is 0, so the c image follows and
     * the alternation holds across the overflow.
     */
    int iddk1 = 0;
    int iddk2 = 0;
    int iddk3 = 0;
    int iddk4 = 0;
    int iddk5 = 0;
    int iddk6 = 0;
    int iddk7 = 0;
    int iddk8 = 0;
    int iddk9 = 0;
    int iddk10 = 0;
    int iddk11 = 0;
    int iddk12 = 0;
    int iddk13 = 0;
    int iddk14 = 0;
    int iddk15 = 0;
    int iddk16 = 0;
    int iddk17 = 0;
    int iddk18 = 0;
    int iddk19 = 0;
    int iddk20 = 0;
    int iddk21 = 0;
    int iddk22 = 0;
    int iddk23 = 0;
    int iddk24 = 0;
    int iddk25 = 0;
    int iddk26 = 0;
    int iddk27 = 0;
    int iddk28 = 0;
    int iddk29 = 0;
    int iddk30 = 0;
    int iddk31 = 0;
    int iddk32 = 0;
    int iddk33 = 0;
    int iddk34 = 0;
    int iddk35 = 0;
    int iddk36 = 0;
    int iddk37 = 0;
    int iddk38 = 0;
    int iddk39 = 0;
    int iddk40 = 0;
    int iddk41 = 0;
    int iddk42 = 0;
    int iddk43 = 0;
    int iddk44 = 0;
    int iddk45 = 0;
    int iddk46 = 0;
    int iddk47 = 0;
    int iddk48 = 0;
    int iddk49 = 0;
    int iddk50 = 0;
    int iddk51 = 0;
    int iddk52 = 0;

    /**
     * Builds the screen: plays the opening effect, wires up all 52 card views, then loads the
     * front image of each card.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, because AppCompatActivity sets up its delegate and
        // theme there before any view is created.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or those calls return
        // null and the setOnClickListener that follows each one throws a NullPointerException.
        setContentView(R.layout.activity_dianyidian);
        // This releases the player created by the field initialiser, which never had a data
        // source. The call must come before playMusic, because playMusic overwrites the field and
        // the first player could then no longer be reached to be released.
        mMediaPlayer.release();
        // Starts the opening effect once, with no looping. prepare inside playMusic is
        // synchronous, so the sound has already started before the 52 image decodes below begin,
        // and it plays while they run.
        playMusic(false,"sounds/effect/studycard1.mp3");
        // Each card follows the same two-step pattern: find the view, then register this activity
        // as its listener. A card whose id is missing from the layout makes findViewById return
        // null, and the next line then throws.
        ddk1_btn = findViewById(R.id.ddk1_btn);
        // Registering the same listener object on every card is what routes every tap into the
        // single onClick switch.
        ddk1_btn.setOnClickListener(this);
        ddk2_btn = findViewById(R.id.ddk2_btn);
        ddk2_btn.setOnClickListener(this);
        ddk3_btn = findViewById(R.id.ddk3_btn);
        ddk3_btn.setOnClickListener(this);
        ddk4_btn = findViewById(R.id.ddk4_btn);
        ddk4_btn.setOnClickListener(this);
        ddk5_btn = findViewById(R.id.ddk5_btn);
        ddk5_btn.setOnClickListener(this);
        ddk6_btn = findViewById(R.id.ddk6_btn);
        ddk6_btn.setOnClickListener(this);
        ddk7_btn = findViewById(R.id.ddk7_btn);
        ddk7_btn.setOnClickListener(this);
        ddk8_btn = findViewById(R.id.ddk8_btn);
        ddk8_btn.setOnClickListener(this);
        ddk9_btn = findViewById(R.id.ddk9_btn);
        ddk9_btn.setOnClickListener(this);
        ddk10_btn = findViewById(R.id.ddk10_btn);
        ddk10_btn.setOnClickListener(this);
        ddk11_btn = findViewById(R.id.ddk11_btn);
        ddk11_btn.setOnClickListener(this);
        ddk12_btn = findViewById(R.id.ddk12_btn);
        ddk12_btn.setOnClickListener(this);
        ddk13_btn = findViewById(R.id.ddk13_btn);
        ddk13_btn.setOnClickListener(this);
        ddk14_btn = findViewById(R.id.ddk14_btn);
        ddk14_btn.setOnClickListener(this);
        ddk15_btn = findViewById(R.id.ddk15_btn);
        ddk15_btn.setOnClickListener(this);
        ddk16_btn = findViewById(R.id.ddk16_btn);
        ddk16_btn.setOnClickListener(this);
        ddk17_btn = findViewById(R.id.ddk17_btn);
        ddk17_btn.setOnClickListener(this);
        ddk18_btn = findViewById(R.id.ddk18_btn);
        ddk18_btn.setOnClickListener(this);
        ddk19_btn = findViewById(R.id.ddk19_btn);
        ddk19_btn.setOnClickListener(this);
        ddk20_btn = findViewById(R.id.ddk20_btn);
        ddk20_btn.setOnClickListener(this);
        ddk21_btn = findViewById(R.id.ddk21_btn);
        ddk21_btn.setOnClickListener(this);
        ddk22_btn = findViewById(R.id.ddk22_btn);
        ddk22_btn.setOnClickListener(this);
        ddk23_btn = findViewById(R.id.ddk23_btn);
        ddk23_btn.setOnClickListener(this);
        ddk24_btn = findViewById(R.id.ddk24_btn);
        ddk24_btn.setOnClickListener(this);
        ddk25_btn = findViewById(R.id.ddk25_btn);
        ddk25_btn.setOnClickListener(this);
        ddk26_btn = findViewById(R.id.ddk26_btn);
        ddk26_btn.setOnClickListener(this);
        ddk27_btn = findViewById(R.id.ddk27_btn);
        ddk27_btn.setOnClickListener(this);
        ddk28_btn = findViewById(R.id.ddk28_btn);
        ddk28_btn.setOnClickListener(this);
        ddk29_btn = findViewById(R.id.ddk29_btn);
        ddk29_btn.setOnClickListener(this);
        ddk30_btn = findViewById(R.id.ddk30_btn);
        ddk30_btn.setOnClickListener(this);
        ddk31_btn = findViewById(R.id.ddk31_btn);
        ddk31_btn.setOnClickListener(this);
        ddk32_btn = findViewById(R.id.ddk32_btn);
        ddk32_btn.setOnClickListener(this);
        ddk33_btn = findViewById(R.id.ddk33_btn);
        ddk33_btn.setOnClickListener(this);
        ddk34_btn = findViewById(R.id.ddk34_btn);
        ddk34_btn.setOnClickListener(this);
        ddk35_btn = findViewById(R.id.ddk35_btn);
        ddk35_btn.setOnClickListener(this);
        ddk36_btn = findViewById(R.id.ddk36_btn);
        ddk36_btn.setOnClickListener(this);
        ddk37_btn = findViewById(R.id.ddk37_btn);
        ddk37_btn.setOnClickListener(this);
        ddk38_btn = findViewById(R.id.ddk38_btn);
        ddk38_btn.setOnClickListener(this);
        ddk39_btn = findViewById(R.id.ddk39_btn);
        ddk39_btn.setOnClickListener(this);
        ddk40_btn = findViewById(R.id.ddk40_btn);
        ddk40_btn.setOnClickListener(this);
        ddk41_btn = findViewById(R.id.ddk41_btn);
        ddk41_btn.setOnClickListener(this);
        ddk42_btn = findViewById(R.id.ddk42_btn);
        ddk42_btn.setOnClickListener(this);
        ddk43_btn = findViewById(R.id.ddk43_btn);
        ddk43_btn.setOnClickListener(this);
        ddk44_btn = findViewById(R.id.ddk44_btn);
        ddk44_btn.setOnClickListener(this);
        ddk45_btn = findViewById(R.id.ddk45_btn);
        ddk45_btn.setOnClickListener(this);
        ddk46_btn = findViewById(R.id.ddk46_btn);
        ddk46_btn.setOnClickListener(this);
        ddk47_btn = findViewById(R.id.ddk47_btn);
        ddk47_btn.setOnClickListener(this);
        ddk48_btn = findViewById(R.id.ddk48_btn);
        ddk48_btn.setOnClickListener(this);
        ddk49_btn = findViewById(R.id.ddk49_btn);
        ddk49_btn.setOnClickListener(this);
        ddk50_btn = findViewById(R.id.ddk50_btn);
        ddk50_btn.setOnClickListener(this);
        ddk51_btn = findViewById(R.id.ddk51_btn);
        ddk51_btn.setOnClickListener(this);
        ddk52_btn = findViewById(R.id.ddk52_btn);
        // ddk52_btn is the last card wired up. Only these 52 views get this listener in the code
        // shown, so they are the views whose taps reach onClick.
        ddk52_btn.setOnClickListener(this);

        // The front images are set only after all the views are bound. Each call decodes a fresh
        // Bitmap from the asset file. If a file is missing or cannot be read, the helper returns
        // null, and setImageBitmap(null) leaves that card blank without throwing.
        ddk1_btn.setImageBitmap(getImageFromAssetsFile("cards/c1.jpg"));
        ddk2_btn.setImageBitmap(getImageFromAssetsFile("cards/c2.jpg"));
        ddk3_btn.setImageBitmap(getImageFromAssetsFile("cards/c3.jpg"));
        ddk4_btn.setImageBitmap(getImageFromAssetsFile("cards/c4.jpg"));
        ddk5_btn.setImageBitmap(getImageFromAssetsFile("cards/c5.jpg"));
        ddk6_btn.setImageBitmap(getImageFromAssetsFile("cards/c6.jpg"));
        ddk7_btn.setImageBitmap(getImageFromAssetsFile("cards/c7.jpg"));
        ddk8_btn.setImageBitmap(getImageFromAssetsFile("cards/c8.jpg"));
        ddk9_btn.setImageBitmap(getImageFromAssetsFile("cards/c9.jpg"));
        ddk10_btn.setImageBitmap(getImageFromAssetsFile("cards/c10.jpg"));
        ddk11_btn.setImageBitmap(getImageFromAssetsFile("cards/c11.jpg"));
        ddk12_btn.setImageBitmap(getImageFromAssetsFile("cards/c12.jpg"));
        ddk13_btn.setImageBitmap(getImageFromAssetsFile("cards/c13.jpg"));
        ddk14_btn.setImageBitmap(getImageFromAssetsFile("cards/c14.jpg"));
        ddk15_btn.setImageBitmap(getImageFromAssetsFile("cards/c15.jpg"));
        ddk16_btn.setImageBitmap(getImageFromAssetsFile("cards/c16.jpg"));
        ddk17_btn.setImageBitmap(getImageFromAssetsFile("cards/c17.jpg"));
        ddk18_btn.setImageBitmap(getImageFromAssetsFile("cards/c18.jpg"));
        ddk19_btn.setImageBitmap(getImageFromAssetsFile("cards/c19.jpg"));
        ddk20_btn.setImageBitmap(getImageFromAssetsFile("cards/c20.jpg"));
        ddk21_btn.setImageBitmap(getImageFromAssetsFile("cards/c21.jpg"));
        ddk22_btn.setImageBitmap(getImageFromAssetsFile("cards/c22.jpg"));
        ddk23_btn.setImageBitmap(getImageFromAssetsFile("cards/c23.jpg"));
        ddk24_btn.setImageBitmap(getImageFromAssetsFile("cards/c24.jpg"));
        ddk25_btn.setImageBitmap(getImageFromAssetsFile("cards/c25.jpg"));
        ddk26_btn.setImageBitmap(getImageFromAssetsFile("cards/c26.jpg"));
        ddk27_btn.setImageBitmap(getImageFromAssetsFile("cards/c27.jpg"));
        ddk28_btn.setImageBitmap(getImageFromAssetsFile("cards/c28.jpg"));
        ddk29_btn.setImageBitmap(getImageFromAssetsFile("cards/c29.jpg"));
        ddk30_btn.setImageBitmap(getImageFromAssetsFile("cards/c30.jpg"));
        ddk31_btn.setImageBitmap(getImageFromAssetsFile("cards/c31.jpg"));
        ddk32_btn.setImageBitmap(getImageFromAssetsFile("cards/c32.jpg"));
        ddk33_btn.setImageBitmap(getImageFromAssetsFile("cards/c33.jpg"));
        ddk34_btn.setImageBitmap(getImageFromAssetsFile("cards/c34.jpg"));
        ddk35_btn.setImageBitmap(getImageFromAssetsFile("cards/c35.jpg"));
        ddk36_btn.setImageBitmap(getImageFromAssetsFile("cards/c36.jpg"));
        ddk37_btn.setImageBitmap(getImageFromAssetsFile("cards/c37.jpg"));
        ddk38_btn.setImageBitmap(getImageFromAssetsFile("cards/c38.jpg"));
        ddk39_btn.setImageBitmap(getImageFromAssetsFile("cards/c39.jpg"));
        ddk40_btn.setImageBitmap(getImageFromAssetsFile("cards/c40.jpg"));
        ddk41_btn.setImageBitmap(getImageFromAssetsFile("cards/c41.jpg"));
        ddk42_btn.setImageBitmap(getImageFromAssetsFile("cards/c42.jpg"));
        ddk43_btn.setImageBitmap(getImageFromAssetsFile("cards/c43.jpg"));
        ddk44_btn.setImageBitmap(getImageFromAssetsFile("cards/c44.jpg"));
        ddk45_btn.setImageBitmap(getImageFromAssetsFile("cards/c45.jpg"));
        ddk46_btn.setImageBitmap(getImageFromAssetsFile("cards/c46.jpg"));
        ddk47_btn.setImageBitmap(getImageFromAssetsFile("cards/c47.jpg"));
        ddk48_btn.setImageBitmap(getImageFromAssetsFile("cards/c48.jpg"));
        ddk49_btn.setImageBitmap(getImageFromAssetsFile("cards/c49.jpg"));
        ddk50_btn.setImageBitmap(getImageFromAssetsFile("cards/c50.jpg"));
        ddk51_btn.setImageBitmap(getImageFromAssetsFile("cards/c51.jpg"));
        // After this point every card shows cN.jpg and every counter is 0 (even). That is the
        // state the even branch in onClick returns a card to.
        ddk52_btn.setImageBitmap(getImageFromAssetsFile("cards/c52.jpg"));
    }

    /**
     * Handles a tap on any card: it stops the current sound, plays the tapped card's sound, bumps
     * that card's counter, and shows the image that matches the new parity.
     */
    @Override
    public void onClick(View v) {
        // The release comes before the switch, so any tap cuts off the sound still playing, even
        // the opening effect. Without it, playMusic would overwrite the field and the old player
        // would keep its native resources and go on playing. A tap on a view whose id has no case
        // below only stops the sound.
        mMediaPlayer.release();

        // The switch uses R.id values as case labels, which compiles only while they are constant
        // expressions, as they are in an application module. Each case handles exactly one card
        // and ends in a break, so taps on one card never change another card's counter.
        switch (v.getId()) {
            // Card 1 shows the pattern that every case through card 52 repeats with its own
            // number: play sounds/aN.mp3, add one to iddkN, then pick the image by parity.
            case R.id.ddk1_btn:
                // Looping is off, so the card sound plays once. It keeps playing after onClick
                // returns, until it ends, the next tap releases it, or onStop does.
                playMusic(false,"sounds/a1.mp3");
                // The counter goes up before it is tested. First tap: 0 becomes 1, which is odd,
                // so b1.png shows. Second tap: 2 is even, so c1.jpg, the image from onCreate,
                // comes back.
                iddk1 = iddk1 + 1;
                // The else branch has no braces and covers only the single setImageBitmap that
                // follows it. Any statement added under else needs braces, or it will run on every
                // tap.
                if (iddk1 % 2 == 0) {
                    ddk1_btn.setImageBitmap(getImageFromAssetsFile("cards/c1.jpg"));
                } else
                    ddk1_btn.setImageBitmap(getImageFromAssetsFile("cards/b1.png"));
                // Without this break, a tap on card 1 would fall through into card 2's case, play
                // a2.mp3 as well, and toggle card 2's counter and image.
                break;
            // The same sequence for card 2. The sound, counter, view and the two image names all
            // share the number 2 and must stay in step if the card is renumbered.
            case R.id.ddk2_btn:
                playMusic(false,"sounds/a2.mp3");

                // Only iddk2 changes, so each card keeps its own face-up or face-down state
                // whatever happens to the other cards.
                iddk2 = iddk2 + 1;
                if (iddk2 % 2 == 0) {
                    ddk2_btn.setImageBitmap(getImageFromAssetsFile("cards/c2.jpg"));
                } else
                    ddk2_btn.setImageBitmap(getImageFromAssetsFile("cards/b2.png"));
                break;
            case R.id.ddk3_btn:
                playMusic(false,"sounds/a3.mp3");

                iddk3 = iddk3 + 1;
                if (iddk3 % 2 == 0) {
                    ddk3_btn.setImageBitmap(getImageFromAssetsFile("cards/c3.jpg"));
                } else
                    ddk3_btn.setImageBitmap(getImageFromAssetsFile("cards/b3.png"));
                break;
            case R.id.ddk4_btn:
                playMusic(false,"sounds/a4.mp3");

                iddk4 = iddk4 + 1;
                if (iddk4 % 2 == 0) {
                    ddk4_btn.setImageBitmap(getImageFromAssetsFile("cards/c4.jpg"));
                } else
                    ddk4_btn.setImageBitmap(getImageFromAssetsFile("cards/b4.png"));
                break;
            case R.id.ddk5_btn:
                playMusic(false,"sounds/a5.mp3");
                iddk5 = iddk5 + 1;
                if (iddk5 % 2 == 0) {
                    ddk5_btn.setImageBitmap(getImageFromAssetsFile("cards/c5.jpg"));
                } else
                    ddk5_btn.setImageBitmap(getImageFromAssetsFile("cards/b5.png"));
                break;
            case R.id.ddk6_btn:
                playMusic(false,"sounds/a6.mp3");
                iddk6 = iddk6 + 1;
                if (iddk6 % 2 == 0) {
                    ddk6_btn.setImageBitmap(getImageFromAssetsFile("cards/c6.jpg"));
                } else
                    ddk6_btn.setImageBitmap(getImageFromAssetsFile("cards/b6.png"));
                break;
            case R.id.ddk7_btn:
                playMusic(false,"sounds/a7.mp3");
                iddk7 = iddk7 + 1;
                if (iddk7 % 2 == 0) {
                    ddk7_btn.setImageBitmap(getImageFromAssetsFile("cards/c7.jpg"));
                } else
                    ddk7_btn.setImageBitmap(getImageFromAssetsFile("cards/b7.png"));
                break;
            case R.id.ddk8_btn:
                playMusic(false,"sounds/a8.mp3");
                iddk8 = iddk8 + 1;
                if (iddk8 % 2 == 0) {
                    ddk8_btn.setImageBitmap(getImageFromAssetsFile("cards/c8.jpg"));
                } else
                    ddk8_btn.setImageBitmap(getImageFromAssetsFile("cards/b8.png"));
                break;
            case R.id.ddk9_btn:
                playMusic(false,"sounds/a9.mp3");
                iddk9 = iddk9 + 1;
                if (iddk9 % 2 == 0) {
                    ddk9_btn.setImageBitmap(getImageFromAssetsFile("cards/c9.jpg"));
                } else
                    ddk9_btn.setImageBitmap(getImageFromAssetsFile("cards/b9.png"));
                break;
            // From card 10 on the numbers have two digits, but the file names follow the same
            // scheme: sounds/a10.mp3, cards/c10.jpg and cards/b10.png.
            case R.id.ddk10_btn:
                playMusic(false,"sounds/a10.mp3");
                iddk10 = iddk10 + 1;
                if (iddk10 % 2 == 0) {
                    ddk10_btn.setImageBitmap(getImageFromAssetsFile("cards/c10.jpg"));
                } else
                    ddk10_btn.setImageBitmap(getImageFromAssetsFile("cards/b10.png"));
                break;
            case R.id.ddk11_btn:
                playMusic(false,"sounds/a11.mp3");
                iddk11 = iddk11 + 1;
                if (iddk11 % 2 == 0) {
                    ddk11_btn.setImageBitmap(getImageFromAssetsFile("cards/c11.jpg"));
                } else
                    ddk11_btn.setImageBitmap(getImageFromAssetsFile("cards/b11.png"));
                break;
            case R.id.ddk12_btn:
                playMusic(false,"sounds/a12.mp3");
                iddk12 = iddk12 + 1;
                if (iddk12 % 2 == 0) {
                    ddk12_btn.setImageBitmap(getImageFromAssetsFile("cards/c12.jpg"));
                } else
                    ddk12_btn.setImageBitmap(getImageFromAssetsFile("cards/b12.png"));
                break;
            case R.id.ddk13_btn:
                playMusic(false,"sounds/a13.mp3");
                iddk13 = iddk13 + 1;
                if (iddk13 % 2 == 0) {
                    ddk13_btn.setImageBitmap(getImageFromAssetsFile("cards/c13.jpg"));
                } else
                    ddk13_btn.setImageBitmap(getImageFromAssetsFile("cards/b13.png"));
                break;
            case R.id.ddk14_btn:
                playMusic(false,"sounds/a14.mp3");
                iddk14 = iddk14 + 1;
                if (iddk14 % 2 == 0) {
                    ddk14_btn.setImageBitmap(getImageFromAssetsFile("cards/c14.jpg"));
                } else
                    ddk14_btn.setImageBitmap(getImageFromAssetsFile("cards/b14.png"));
                break;
            case R.id.ddk15_btn:
                playMusic(false,"sounds/a15.mp3");
                iddk15 = iddk15 + 1;
                if (iddk15 % 2 == 0) {
                    ddk15_btn.setImageBitmap(getImageFromAssetsFile("cards/c15.jpg"));
                } else
                    ddk15_btn.setImageBitmap(getImageFromAssetsFile("cards/b15.png"));
                break;
            case R.id.ddk16_btn:
                playMusic(false,"sounds/a16.mp3");
                iddk16 = iddk16 + 1;
                if (iddk16 % 2 == 0) {
                    ddk16_btn.setImageBitmap(getImageFromAssetsFile("cards/c16.jpg"));
                } else
                    ddk16_btn.setImageBitmap(getImageFromAssetsFile("cards/b16.png"));
                break;
            case R.id.ddk17_btn:
                playMusic(false,"sounds/a17.mp3");
                iddk17 = iddk17 + 1;
                if (iddk17 % 2 == 0) {
                    ddk17_btn.setImageBitmap(getImageFromAssetsFile("cards/c17.jpg"));
                } else
                    ddk17_btn.setImageBitmap(getImageFromAssetsFile("cards/b17.png"));
                break;
            case R.id.ddk18_btn:
                playMusic(false,"sounds/a18.mp3");
                iddk18 = iddk18 + 1;
                if (iddk18 % 2 == 0) {
                    ddk18_btn.setImageBitmap(getImageFromAssetsFile("cards/c18.jpg"));
                } else
                    ddk18_btn.setImageBitmap(getImageFromAssetsFile("cards/b18.png"));
                break;
            case R.id.ddk19_btn:
                playMusic(false,"sounds/a19.mp3");
                iddk19 = iddk19 + 1;
                if (iddk19 % 2 == 0) {
                    ddk19_btn.setImageBitmap(getImageFromAssetsFile("cards/c19.jpg"));
                } else
                    ddk19_btn.setImageBitmap(getImageFromAssetsFile("cards/b19.png"));
                break;
            // Card 20 is handled like all the others. The b images are PNG files and the c images
            // are JPEG files for every card, so the two extensions differ within a single case.
            case R.id.ddk20_btn:
                playMusic(false,"sounds/a20.mp3");
                iddk20 = iddk20 + 1;
                if (iddk20 % 2 == 0) {
                    ddk20_btn.setImageBitmap(getImageFromAssetsFile("cards/c20.jpg"));
                } else
                    ddk20_btn.setImageBitmap(getImageFromAssetsFile("cards/b20.png"));
                break;
            case R.id.ddk21_btn:
                playMusic(false,"sounds/a21.mp3");
                iddk21 = iddk21 + 1;
                if (iddk21 % 2 == 0) {
                    ddk21_btn.setImageBitmap(getImageFromAssetsFile("cards/c21.jpg"));
                } else
                    ddk21_btn.setImageBitmap(getImageFromAssetsFile("cards/b21.png"));
                break;
            case R.id.ddk22_btn:
                playMusic(false,"sounds/a22.mp3");
                iddk22 = iddk22 + 1;
                if (iddk22 % 2 == 0) {
                    ddk22_btn.setImageBitmap(getImageFromAssetsFile("cards/c22.jpg"));
                } else
                    ddk22_btn.setImageBitmap(getImageFromAssetsFile("cards/b22.png"));
                break;
            case R.id.ddk23_btn:
                playMusic(false,"sounds/a23.mp3");
                iddk23 = iddk23 + 1;
                if (iddk23 % 2 == 0) {
                    ddk23_btn.setImageBitmap(getImageFromAssetsFile("cards/c23.jpg"));
                } else
                    ddk23_btn.setImageBitmap(getImageFromAssetsFile("cards/b23.png"));
                break;
            case R.id.ddk24_btn:
                playMusic(false,"sounds/a24.mp3");
                iddk24 = iddk24 + 1;
                if (iddk24 % 2 == 0) {
                    ddk24_btn.setImageBitmap(getImageFromAssetsFile("cards/c24.jpg"));
                } else
                    ddk24_btn.setImageBitmap(getImageFromAssetsFile("cards/b24.png"));
                break;
            case R.id.ddk25_btn:
                playMusic(false,"sounds/a25.mp3");
                iddk25 = iddk25 + 1;
                if (iddk25 % 2 == 0) {
                    ddk25_btn.setImageBitmap(getImageFromAssetsFile("cards/c25.jpg"));
                } else
                    ddk25_btn.setImageBitmap(getImageFromAssetsFile("cards/b25.png"));
                break;
            case R.id.ddk26_btn:
                playMusic(false,"sounds/a26.mp3");
                iddk26 = iddk26 + 1;
                if (iddk26 % 2 == 0) {
                    ddk26_btn.setImageBitmap(getImageFromAssetsFile("cards/c26.jpg"));
                } else
                    ddk26_btn.setImageBitmap(getImageFromAssetsFile("cards/b26.png"));
                break;
            case R.id.ddk27_btn:
                playMusic(false,"sounds/a27.mp3");
                iddk27 = iddk27 + 1;
                if (iddk27 % 2 == 0) {
                    ddk27_btn.setImageBitmap(getImageFromAssetsFile("cards/c27.jpg"));
                } else
                    ddk27_btn.setImageBitmap(getImageFromAssetsFile("cards/b27.png"));
                break;
            case R.id.ddk28_btn:
                playMusic(false,"sounds/a28.mp3");
                iddk28 = iddk28 + 1;
                if (iddk28 % 2 == 0) {
                    ddk28_btn.setImageBitmap(getImageFromAssetsFile("cards/c28.jpg"));
                } else
                    ddk28_btn.setImageBitmap(getImageFromAssetsFile("cards/b28.png"));
                break;
            case R.id.ddk29_btn:
                playMusic(false,"sounds/a29.mp3");
                iddk29 = iddk29 + 1;
                if (iddk29 % 2 == 0) {
                    ddk29_btn.setImageBitmap(getImageFromAssetsFile("cards/c29.jpg"));
                } else
                    ddk29_btn.setImageBitmap(getImageFromAssetsFile("cards/b29.png"));
                break;
            case R.id.ddk30_btn:
                playMusic(false,"sounds/a30.mp3");
                iddk30 = iddk30 + 1;
                if (iddk30 % 2 == 0) {
                    ddk30_btn.setImageBitmap(getImageFromAssetsFile("cards/c30.jpg"));
                } else
                    ddk30_btn.setImageBitmap(getImageFromAssetsFile("cards/b30.png"));
                break;
            case R.id.ddk31_btn:
                playMusic(false,"sounds/a31.mp3");
                iddk31 = iddk31 + 1;
                if (iddk31 % 2 == 0) {
                    ddk31_btn.setImageBitmap(getImageFromAssetsFile("cards/c31.jpg"));
                } else
                    ddk31_btn.setImageBitmap(getImageFromAssetsFile("cards/b31.png"));
                break;
            case R.id.ddk32_btn:
                playMusic(false,"sounds/a32.mp3");
                iddk32 = iddk32 + 1;
                if (iddk32 % 2 == 0) {
                    ddk32_btn.setImageBitmap(getImageFromAssetsFile("cards/c32.jpg"));
                } else
                    ddk32_btn.setImageBitmap(getImageFromAssetsFile("cards/b32.png"));
                break;
            case R.id.ddk33_btn:
                playMusic(false,"sounds/a33.mp3");
                iddk33 = iddk33 + 1;
                if (iddk33 % 2 == 0) {
                    ddk33_btn.setImageBitmap(getImageFromAssetsFile("cards/c33.jpg"));
                } else
                    ddk33_btn.setImageBitmap(getImageFromAssetsFile("cards/b33.png"));
                break;
            case R.id.ddk34_btn:
                playMusic(false,"sounds/a34.mp3");
                iddk34 = iddk34 + 1;
                if (iddk34 % 2 == 0) {
                    ddk34_btn.setImageBitmap(getImageFromAssetsFile("cards/c34.jpg"));
                } else
                    ddk34_btn.setImageBitmap(getImageFromAssetsFile("cards/b34.png"));
                break;
            case R.id.ddk35_btn:
                playMusic(false,"sounds/a35.mp3");
                iddk35 = iddk35 + 1;
                if (iddk35 % 2 == 0) {
                    ddk35_btn.setImageBitmap(getImageFromAssetsFile("cards/c35.jpg"));
                } else
                    ddk35_btn.setImageBitmap(getImageFromAssetsFile("cards/b35.png"));
                break;
            case R.id.ddk36_btn:
                playMusic(false,"sounds/a36.mp3");
                iddk36 = iddk36 + 1;
                if (iddk36 % 2 == 0) {
                    ddk36_btn.setImageBitmap(getImageFromAssetsFile("cards/c36.jpg"));
                } else
                    ddk36_btn.setImageBitmap(getImageFromAssetsFile("cards/b36.png"));
                break;
            case R.id.ddk37_btn:
                playMusic(false,"sounds/a37.mp3");
                iddk37 = iddk37 + 1;
                if (iddk37 % 2 == 0) {
                    ddk37_btn.setImageBitmap(getImageFromAssetsFile("cards/c37.jpg"));
                } else
                    ddk37_btn.setImageBitmap(getImageFromAssetsFile("cards/b37.png"));
                break;
            case R.id.ddk38_btn:
                playMusic(false,"sounds/a38.mp3");
                iddk38 = iddk38 + 1;
                if (iddk38 % 2 == 0) {
                    ddk38_btn.setImageBitmap(getImageFromAssetsFile("cards/c38.jpg"));
                } else
                    ddk38_btn.setImageBitmap(getImageFromAssetsFile("cards/b38.png"));
                break;
            case R.id.ddk39_btn:
                playMusic(false,"sounds/a39.mp3");
                iddk39 = iddk39 + 1;
                if (iddk39 % 2 == 0) {
                    ddk39_btn.setImageBitmap(getImageFromAssetsFile("cards/c39.jpg"));
                } else
                    ddk39_btn.setImageBitmap(getImageFromAssetsFile("cards/b39.png"));
                break;
            case R.id.ddk40_btn:
                playMusic(false,"sounds/a40.mp3");
                iddk40 = iddk40 + 1;
                if (iddk40 % 2 == 0) {
                    ddk40_btn.setImageBitmap(getImageFromAssetsFile("cards/c40.jpg"));
                } else
                    ddk40_btn.setImageBitmap(getImageFromAssetsFile("cards/b40.png"));
                break;
            case R.id.ddk41_btn:
                playMusic(false,"sounds/a41.mp3");
                iddk41 = iddk41 + 1;
                if (iddk41 % 2 == 0) {
                    ddk41_btn.setImageBitmap(getImageFromAssetsFile("cards/c41.jpg"));
                } else
                    ddk41_btn.setImageBitmap(getImageFromAssetsFile("cards/b41.png"));
                break;
            case R.id.ddk42_btn:
                playMusic(false,"sounds/a42.mp3");
                iddk42 = iddk42 + 1;
                if (iddk42 % 2 == 0) {
                    ddk42_btn.setImageBitmap(getImageFromAssetsFile("cards/c42.jpg"));
                } else
                    ddk42_btn.setImageBitmap(getImageFromAssetsFile("cards/b42.png"));
                break;
            case R.id.ddk43_btn:
                playMusic(false,"sounds/a43.mp3");
                iddk43 = iddk43 + 1;
                if (iddk43 % 2 == 0) {
                    ddk43_btn.setImageBitmap(getImageFromAssetsFile("cards/c43.jpg"));
                } else
                    ddk43_btn.setImageBitmap(getImageFromAssetsFile("cards/b43.png"));
                break;
            case R.id.ddk44_btn:
                playMusic(false,"sounds/a44.mp3");
                iddk44 = iddk44 + 1;
                if (iddk44 % 2 == 0) {
                    ddk44_btn.setImageBitmap(getImageFromAssetsFile("cards/c44.jpg"));
                } else
                    ddk44_btn.setImageBitmap(getImageFromAssetsFile("cards/b44.png"));
                break;
            case R.id.ddk45_btn:
                playMusic(false,"sounds/a45.mp3");
                iddk45 = iddk45 + 1;
                if (iddk45 % 2 == 0) {
                    ddk45_btn.setImageBitmap(getImageFromAssetsFile("cards/c45.jpg"));
                } else
                    ddk45_btn.setImageBitmap(getImageFromAssetsFile("cards/b45.png"));
                break;
            case R.id.ddk46_btn:
                playMusic(false,"sounds/a46.mp3");
                iddk46 = iddk46 + 1;
                if (iddk46 % 2 == 0) {
                    ddk46_btn.setImageBitmap(getImageFromAssetsFile("cards/c46.jpg"));
                } else
                    ddk46_btn.setImageBitmap(getImageFromAssetsFile("cards/b46.png"));
                break;
            case R.id.ddk47_btn:
                playMusic(false,"sounds/a47.mp3");
                iddk47 = iddk47 + 1;
                if (iddk47 % 2 == 0) {
                    ddk47_btn.setImageBitmap(getImageFromAssetsFile("cards/c47.jpg"));
                } else
                    ddk47_btn.setImageBitmap(getImageFromAssetsFile("cards/b47.png"));
                break;
            case R.id.ddk48_btn:
                playMusic(false,"sounds/a48.mp3");
                iddk48 = iddk48 + 1;
                if (iddk48 % 2 == 0) {
                    ddk48_btn.setImageBitmap(getImageFromAssetsFile("cards/c48.jpg"));
                } else
                    ddk48_btn.setImageBitmap(getImageFromAssetsFile("cards/b48.png"));
                break;
            case R.id.ddk49_btn:
                playMusic(false,"sounds/a49.mp3");
                iddk49 = iddk49 + 1;
                if (iddk49 % 2 == 0) {
                    ddk49_btn.setImageBitmap(getImageFromAssetsFile("cards/c49.jpg"));
                } else
                    ddk49_btn.setImageBitmap(getImageFromAssetsFile("cards/b49.png"));
                break;
            case R.id.ddk50_btn:
                playMusic(false,"sounds/a50.mp3");
                iddk50 = iddk50 + 1;
                if (iddk50 % 2 == 0) {
                    ddk50_btn.setImageBitmap(getImageFromAssetsFile("cards/c50.jpg"));
                } else
                    ddk50_btn.setImageBitmap(getImageFromAssetsFile("cards/b50.png"));
                break;
            case R.id.ddk51_btn:
                playMusic(false,"sounds/a51.mp3");
                iddk51 = iddk51 + 1;
                if (iddk51 % 2 == 0) {
                    ddk51_btn.setImageBitmap(getImageFromAssetsFile("cards/c51.jpg"));
                } else
                    ddk51_btn.setImageBitmap(getImageFromAssetsFile("cards/b51.png"));
                break;
            // Last case. A fifty-third card would need its own field, counter, lookup and case,
            // since nothing here loops over the cards.
            case R.id.ddk52_btn:
                playMusic(false,"sounds/a52.mp3");
                iddk52 = iddk52 + 1;
                if (iddk52 % 2 == 0) {
                    ddk52_btn.setImageBitmap(getImageFromAssetsFile("cards/c52.jpg"));
                } else
                    ddk52_btn.setImageBitmap(getImageFromAssetsFile("cards/b52.png"));
                break;

        }
    }

    /**
     * Replaces the shared player with a new one that plays the given asset path once, or in a loop
     * when isLooping is true. Every call site shown passes false. The caller must release the
     * previous player first, because this method overwrites the field without freeing it. On any
     * failure the exception is printed, and the field still holds the new but unprepared player,
     * so a later release still frees it.
     */
    private void playMusic(boolean isLooping, String musicPath) {
        try {
            // The field is assigned before anything that can fail. The player stored here is
            // therefore always the newest one, even when the steps after it throw.
            mMediaPlayer = new MediaPlayer();
            // openFd returns a descriptor for the asset's bytes inside the application package. It
            // works only for assets stored uncompressed there; a compressed or missing asset makes
            // it throw IOException, which the catch below prints.
            AssetFileDescriptor afd = getAssets().openFd(musicPath);
            // The descriptor refers to the whole package file, so the start offset and length are
            // needed to limit playback to this one asset. Passing only the FileDescriptor would
            // make the player read from the start of the package.
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // MediaPlayer lets the caller close the descriptor as soon as setDataSource returns.
            // Closing it here keeps one descriptor per sound from staying open.
            afd.close();
            // This routes the sound to the music stream, so the device's media volume controls it.
            // It has to be called before prepare, or it has no effect on the prepared player.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare runs synchronously on the calling thread, which is the UI thread here. The
            // player is ready when it returns, so start can follow straight away without a
            // prepared listener.
            mMediaPlayer.prepare();
            // Looping is set after prepare and before start. With false, the player stops at the
            // end of the file and stays in its completed state until it is released.
            mMediaPlayer.setLooping(isLooping);
            // Playback runs in the background after start returns. The player is only freed by a
            // later release, in onClick or onStop.
            mMediaPlayer.start();
        } catch (Exception e) {
            // Catching Exception also covers IllegalStateException and IllegalArgumentException
            // from the player calls, so a bad asset path only skips the sound and never crashes a
            // tap.
            e.printStackTrace();
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }

        });
    }

    /**
     * Reads and decodes one image from the assets folder. It returns null when the file cannot be
     * opened or read, and also when BitmapFactory cannot decode the data. Callers pass the result
     * straight to setImageBitmap, where null shows an empty card.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        // Starting from null means every failure path returns null, not a partly built image.
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            // AssetManager paths are relative to the assets root, so "cards/c1.jpg" means
            // assets/cards/c1.jpg and must match the file name exactly.
            InputStream is = am.open(fileName);
            // decodeStream returns a new full-size Bitmap on each call with no caching, so every
            // tap decodes its image from the package again.
            image = BitmapFactory.decodeStream(is);
            // The stream is closed only after decoding finishes. If decodeStream threw an
            // exception that is not an IOException, this line would be skipped.
            is.close();
        } catch (IOException e) {
            // Only IOException is caught here. It covers a missing file and a failed read or
            // close, and in each case image keeps whatever value it had.
            e.printStackTrace();
        }
        // A failed close comes after decodeStream has already assigned image, so the decoded image
        // is still returned.
        return image;
    }

    /**
     * Logs the start so it can be matched with onStop. Nothing is rebuilt here, so after onStop no
     * sound plays until the next tap creates a new player.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    /**
     * Logs only. Card images and counters live in fields, so the cards look the same as before the
     * activity was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

    }

    /**
     * Logs only. The current sound keeps playing while the activity is paused but still visible;
     * it is stopped only in onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    /**
     * Stops and frees the current sound once the activity is no longer visible. The cards and
     * their counters are left as they are.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // After this call the field holds a released player. That is allowed because the next
        // onClick releases it again before playMusic puts in a new one.
        mMediaPlayer.release();

        Log.d(TAG, "onStop");
    }

    /**
     * Logs only. The player was already released in onStop, which runs before onDestroy when an
     * activity is finished normally.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * Logs the return from the stopped state. The counters and images set earlier are still in the
     * fields, so the cards come back showing the same faces.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
    }
}
