/*
 * Deals the four distinct card numbers of a round by shuffling 1 to 52 and taking the first four.
 */
package com.fenrafen.ttsg.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//产生4个不同的卡牌编号
public class MyRandom {

    /**
     * Returns four different card numbers from 1 to 52 in random order, e.g. {7, 23, 3, 41}.
     */
    public static int[] main() {
        List<Integer> cards = new ArrayList<>();
        for (int n = 1; n <= 52; n++) {
            cards.add(n);
        }
        Collections.shuffle(cards);
        // A prefix of a shuffled list of distinct numbers is itself distinct, so no retry loop is
        // needed.
        return new int[]{cards.get(0), cards.get(1), cards.get(2), cards.get(3)};
    }
}
