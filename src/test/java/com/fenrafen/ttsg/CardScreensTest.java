/*
 * Checks the card assets, MyRandom and the four card screens by driving activities under
 * Robolectric and reading back which bitmap each view shows and which asset the current player
 * plays. Screens replace their mMediaPlayer on each sound, so the tests reread the field after
 * every click; tapEachSlot takes a Supplier for that reason. cards, answerSlot and tapEachSlot
 * recover a random round's four cards and its answer slot from the screen itself. The checks
 * therefore hold whatever MyRandom and the slot draw chose.
 */
package com.fenrafen.ttsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.fenrafen.ttsg.tools.MyRandom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class CardScreensTest extends AppTestBase {

    @Test
    public void everyCardHasItsPicturesAndSounds() throws Exception {
        for (int n = 1; n <= 52; n++) {
            for (String path : new String[]{"cards/c" + n + ".jpg", "cards/b" + n + ".png", "cards/a" + n + ".jpg"}) {
                // Opening and closing each asset is enough: a missing asset throws and fails the
                // test.
                assets().open(path).close();
            }
            // Sounds are opened through openFd, as the screens play them, so each must also open
            // by descriptor.
            assets().openFd("sounds/a" + n + ".mp3").close();
            assets().openFd("sounds/c" + n + ".mp3").close();
        }
        for (String effect : new String[]{"studycard1", "ask", "yes", "wrong"}) {
            assets().openFd("sounds/effect/" + effect + ".mp3").close();
        }
        // These checks guard against identical pictures, which would let shows match the wrong
        // asset.
        assertFalse(bitmap("cards/c1.jpg").sameAs(bitmap("cards/b1.png")));
        assertFalse(bitmap("cards/c1.jpg").sameAs(bitmap("cards/c2.jpg")));
    }

    @Test
    public void myRandomGivesFourDifferentCardsInRandomOrder() {
        Set<Integer> seen = new HashSet<>();
        Set<Integer> firsts = new HashSet<>();
        // 2000 rounds make 8000 draws, so every card and every possible first card show up with
        // near certainty; a fixed order would leave firsts at size 1.
        for (int i = 0; i < 2000; i++) {
            int[] cards = MyRandom.main();
            assertEquals(4, cards.length);
            Set<Integer> round = new HashSet<>();
            for (int card : cards) {
                assertTrue(card >= 1 && card <= 52);
                round.add(card);
            }
            assertEquals(4, round.size());
            seen.addAll(round);
            firsts.add(cards[0]);
        }
        assertEquals(52, seen.size());
        assertEquals(52, firsts.size());
    }

    @Test
    public void dianyidianTapsFlipEachCardAndPlayItsSound() throws Exception {
        DianyidianActivity activity = Robolectric.buildActivity(DianyidianActivity.class).setup().get();
        // The screen opens with the study effect before any card is tapped.
        assertPlays("sounds/effect/studycard1.mp3", activity.mMediaPlayer);
        // The last card's grandparent must be a ScrollView, which places all 52 cards inside a
        // scrolling container.
        assertTrue(activity.findViewById(R.id.ddk52_btn).getParent().getParent() instanceof ScrollView);

        for (int n = 1; n <= 52; n++) {
            // The ids follow the pattern ddk{n}_btn, so they are looked up by name.
            ImageView card = activity.findViewById(getId("ddk" + n + "_btn"));
            assertTrue(shows(card, "cards/c" + n + ".jpg"));
            card.performClick();
            assertTrue(shows(card, "cards/b" + n + ".png"));
            assertPlays("sounds/a" + n + ".mp3", activity.mMediaPlayer);
        }
        // A second tap on card 7 flips it back to its c face and still plays its sound.
        ImageView card = activity.findViewById(R.id.ddk7_btn);
        card.performClick();
        assertTrue(shows(card, "cards/c7.jpg"));
        assertPlays("sounds/a7.mp3", activity.mMediaPlayer);
    }

    @Test
    public void kaoYiKaoAsksForOneOfFourCardsAndAnswersYesOrWrong() throws Exception {
        KaoYiKaoActivity activity = Robolectric.buildActivity(KaoYiKaoActivity.class).setup().get();
        int[] slots = {R.id.kkn1_iv, R.id.kkn2_iv, R.id.kkn3_iv, R.id.kkn4_iv};
        int[] cards = cards(activity, slots);
        MediaPlayer prompt = activity.mMediaPlayer;
        assertPlays("sounds/effect/ask.mp3", prompt);

        // Idling 600 ms passes the 500 ms length set in AppTestBase, so the ask prompt has
        // finished and its player is expected to have reached END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(prompt).getState());
        // After the prompt, the field holds a new player, and its sound reveals the answer slot.
        int answer = answerSlot(activity.mMediaPlayer, cards, "sounds/a%d.mp3");
        String question = "sounds/a" + cards[answer] + ".mp3";

        tapEachSlot(activity, slots, answer, () -> activity.mMediaPlayer);
        // The voice button replays the question sound, not the effect heard last.
        activity.findViewById(R.id.play_voice_btn).performClick();
        assertPlays(question, activity.mMediaPlayer);

        activity.findViewById(R.id.up_page_btn).performClick();
        // The page button deals a fresh round, which cards checks again for four different faces.
        cards(activity, slots);
        assertPlays("sounds/effect/ask.mp3", activity.mMediaPlayer);
    }

    @Test
    public void xueyixueStepsThroughTheCardsAndWrapsAround() throws Exception {
        XueyixueActivity activity = Robolectric.buildActivity(XueyixueActivity.class).setup().get();
        ImageView card = activity.findViewById(R.id.xyx_iv);
        int[] steps = {R.id.down_page_btn, R.id.up_page_btn, R.id.up_page_btn, R.id.down_page_btn, R.id.xyx_iv};
        // Traced from card 1: next gives 2, back gives 1, back again wraps to 52, next wraps to 1,
        // and a tap on the card stays at 1.
        int[] expected = {2, 1, 52, 1, 1};
        assertTrue(shows(card, "cards/c1.jpg"));
        assertPlays("sounds/a1.mp3", activity.mMediaPlayer);
        for (int i = 0; i < steps.length; i++) {
            activity.findViewById(steps[i]).performClick();
            assertTrue(shows(card, "cards/c" + expected[i] + ".jpg"));
            assertPlays("sounds/a" + expected[i] + ".mp3", activity.mMediaPlayer);
        }
    }

    @Test
    public void zhaoyizhaoShowsOneCardsPictureAndAnswersYesOrWrong() throws Exception {
        ZhaoyizhaoActivity activity = Robolectric.buildActivity(ZhaoyizhaoActivity.class).setup().get();
        int[] slots = {R.id.zyz1_iv, R.id.zyz2_iv, R.id.zyz3_iv, R.id.zyz4_iv};
        // A second round shows that the page button deals a playable new round, not only the first
        // one.
        for (int round = 0; round < 2; round++) {
            int[] cards = cards(activity, slots);
            int answer = answerSlot(activity.mMediaPlayer, cards, "sounds/c%d.mp3");
            ImageView prompt = activity.findViewById(R.id.zyz_prompt_iv);
            assertTrue(shows(prompt, "cards/a" + cards[answer] + ".jpg"));

            tapEachSlot(activity, slots, answer, () -> activity.mMediaPlayer);
            activity.findViewById(R.id.up_page_btn).performClick();
        }
    }

    /**
     * Resolves a view id by name in the app's package; getIdentifier returns 0 when no such id
     * exists.
     */
    private static int getId(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.fenrafen.ttsg");
    }

    /** The four different cards that the slots show on their c faces. */
    private static int[] cards(Activity activity, int[] slots) throws Exception {
        int[] cards = new int[slots.length];
        Set<Integer> different = new HashSet<>();
        for (int i = 0; i < slots.length; i++) {
            // Each slot must match some c face, and the four must differ, as MyRandom produces
            // them.
            cards[i] = cardOf(activity.findViewById(slots[i]), "cards/c%d.jpg");
            assertNotEquals(0, cards[i]);
            different.add(cards[i]);
        }
        assertEquals(4, different.size());
        return cards;
    }

    /** Taps each slot: the answer's card plays yes.mp3, every other wrong.mp3. */
    private static void tapEachSlot(Activity activity, int[] slots, int answer, Supplier<MediaPlayer> player) {
        for (int i = 0; i < slots.length; i++) {
            activity.findViewById(slots[i]).performClick();
            // Reading the player after each click picks up the new instance the screen created for
            // that tap.
            assertPlays(i == answer ? "sounds/effect/yes.mp3" : "sounds/effect/wrong.mp3", player.get());
        }
    }

    /** The one slot whose card's sound, by the pattern, is playing. */
    private static int answerSlot(MediaPlayer player, int[] cards, String pattern) {
        // -1 means no match yet. A second match fails the test, so exactly one slot's sound may be
        // playing.
        int answer = -1;
        for (int i = 0; i < cards.length; i++) {
            if (DataSource.toDataSource(String.format(pattern, cards[i])).equals(shadowOf(player).getDataSource())) {
                assertEquals(-1, answer);
                answer = i;
            }
        }
        assertNotEquals(-1, answer);
        assertPlays(String.format(pattern, cards[answer]), player);
        return answer;
    }
}
