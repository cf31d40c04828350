package com.brabetia.e_community.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.GameMuneActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GameMuneTest extends AppTestCase {

    /** Opens the game behind a button of the games menu. */
    static <T extends android.app.Activity> T open(int button, Class<T> game) {
        GameMuneActivity menu = Robolectric.buildActivity(GameMuneActivity.class).setup().get();
        menu.findViewById(button).performClick();
        return Robolectric.buildActivity(game, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    /** In 2048 a swipe that merges two tiles raises the score by their sum and adds a tile; back returns to the menu. */
    @Test
    public void play2048() {
        Game2048 game = open(R.id.game_2048, Game2048.class);
        for (int[] line : game.board) {
            Arrays.fill(line, 0);
        }
        game.board[0][2] = 2;
        game.board[0][3] = 2;
        swipe(game.findViewById(R.id.gameContainer), 300, 20);
        System.out.println("2048 after a swipe left:\n" + screenText(game));
        assertEquals(4, game.board[0][0]);
        assertEquals("4", ((TextView) game.findViewById(R.id.tvScore)).getText().toString());
        int tiles = 0;
        for (int[] line : game.board) {
            for (int v : line) {
                tiles += v == 0 ? 0 : 1;
            }
        }
        assertEquals(2, tiles);
        game.findViewById(R.id.btn_back).performClick();
        assertTrue(game.isFinishing());
    }

    /** A move that changes nothing adds no tile; a full board with no pair left ends the game, and a new game starts over. */
    @Test
    public void game2048EndsWhenNoMoveIsLeft() {
        Game2048 game = open(R.id.game_2048, Game2048.class);
        int[][] full = { { 2, 4, 2, 4 }, { 4, 2, 4, 2 }, { 32, 4, 2, 4 }, { 8, 16, 8, 0 } };
        for (int r = 0; r < 4; r++) {
            game.board[r] = full[r].clone();
        }
        assertFalse(game.move(Game2048.UP));
        assertEquals(0, game.board[3][3]);
        // The new tile lands on the one free cell, beside 32 and 8: no pair is left.
        assertTrue(game.move(Game2048.RIGHT));
        assertTrue(game.gameOver);
        assertEquals("游戏结束", ShadowToast.getTextOfLatestToast());
        game.findViewById(R.id.btnNewGame).performClick();
        assertFalse(game.gameOver);
        assertEquals("0", ((TextView) game.findViewById(R.id.tvScore)).getText().toString());
    }

    /** Walling in the cat wins: the last free neighbour is tapped and the cat can't move. */
    @Test
    public void catchTheCrazyCat() {
        CatchCrazyCat game = open(R.id.game_cat, CatchCrazyCat.class);
        for (boolean[] line : game.blocked) {
            Arrays.fill(line, false);
        }
        // The cat sits at (4, 4), an even row: its neighbours are (4,3) (4,5) (3,3) (3,4) (5,3) (5,4).
        int[][] walls = { { 4, 3 }, { 4, 5 }, { 3, 3 }, { 3, 4 }, { 5, 3 } };
        for (int[] w : walls) {
            game.blocked[w[0]][w[1]] = true;
        }
        LinearLayout board = (LinearLayout) game.findViewById(R.id.gameView);
        ((LinearLayout) board.getChildAt(5)).getChildAt(4).performClick();
        assertEquals(CatchCrazyCat.WON, game.state);
        assertEquals("你围住了神经猫！", ShadowToast.getTextOfLatestToast());
    }

    /** The cat takes a shortest way out and is lost at the edge; a tap on a blocked cell changes nothing. */
    @Test
    public void theCatRunsToTheEdge() {
        CatchCrazyCat game = open(R.id.game_cat, CatchCrazyCat.class);
        for (boolean[] line : game.blocked) {
            Arrays.fill(line, false);
        }
        game.catRow = 1;
        game.catCol = 4;
        game.blocked[8][8] = true;
        assertEquals(CatchCrazyCat.PLAYING, game.tap(8, 8));
        assertEquals(1, game.catRow);
        assertEquals(CatchCrazyCat.LOST, game.tap(7, 7));
        assertEquals(0, game.catRow);
        assertEquals("神经猫跑掉了", ShadowToast.getTextOfLatestToast());
    }
}
