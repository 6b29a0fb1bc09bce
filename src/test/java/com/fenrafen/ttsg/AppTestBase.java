/*
 * Sets up the Robolectric tests. Before each test, Robolectric's media player shadow is taught to
 * report which asset path a player was given. assertPlays then checks a player by that data source
 * and by its started state. shows and cardOf recognise which picture an ImageView holds by
 * comparing its bitmap with decoded assets.
 */
package com.fenrafen.ttsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets the tests see which asset a view shows and which asset a player plays: each sound's offset
 * in the resource package is mapped back to its asset path.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static AssetManager assets() {
        return RuntimeEnvironment.getApplication().getAssets();
    }

    @Before
    public void hearAssets() throws IOException {
        // Gives every sound a 500 ms length and no preparation delay, so prepare and start succeed
        // at once and playback ends after idling past 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Map<Long, String> names = new HashMap<>();
        for (String dir : new String[]{"sounds", "sounds/effect"}) {
            for (String name : assets().list(dir)) {
                if (name.endsWith(".mp3")) {
                    try (AssetFileDescriptor fd = assets().openFd(dir + "/" + name)) {
                        // Sounds are opened by descriptor, so each one is told apart by its start
                        // offset; if two shared an offset, the later path would overwrite the
                        // earlier one in the map.
                        names.put(fd.getStartOffset(), dir + "/" + name);
                    }
                }
            }
        }
        // Turns the descriptor a player receives back into an asset path, so it equals
        // DataSource.toDataSource(path); an offset missing from the map yields null.
        DataSource.setFileDescriptorTransform((fd, offset) -> names.get(offset));
    }

    static void assertPlays(String asset, MediaPlayer player) {
        // The asset name doubles as the failure message, so a failing check shows which sound was
        // expected.
        assertEquals(asset, DataSource.toDataSource(asset), shadowOf(player).getDataSource());
        assertEquals(asset, ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    static Bitmap bitmap(String asset) throws IOException {
        try (InputStream in = assets().open(asset)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static boolean shows(ImageView view, String asset) throws IOException {
        // sameAs compares size, configuration and pixels. A view with no drawable, or with a
        // non-bitmap drawable, makes this throw instead of returning false.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(bitmap(asset));
    }

    /** The card number n whose asset, by the pattern such as "cards/c%d.jpg", the view shows; 0 if none. */
    static int cardOf(ImageView view, String pattern) throws IOException {
        for (int n = 1; n <= 52; n++) {
            // Decodes up to 52 assets per call; card 52, for example, is only found on the last
            // pass.
            if (shows(view, String.format(pattern, n))) {
                return n;
            }
        }
        return 0;
    }
}
