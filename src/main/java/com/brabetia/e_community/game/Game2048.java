/*
 * Runs a 2048 game on a 4x4 int grid in which 0 marks an empty cell. Swipes on the game container
 * go through a GestureDetector to move, which rebuilds each line through the row and col index
 * mapping, writes it back, then adds a tile, saves a beaten best score to the "game2048"
 * preferences and checks canMove. showBoard repaints the TextView grid and both score labels from
 * the fields, so newGame may run only after onCreate has built the tiles.
 */
package com.brabetia.e_community.game;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * 2048小游戏: a swipe slides every tile of the 4x4 board that way, two equal tiles meeting merge
 * into one of their sum, which is added to the score. Each move that changes the board adds a 2
 * (sometimes a 4) on a free cell; the game ends when no move is left.
 */
public class Game2048 extends BaseActivity {
	public static final int LEFT = 0;
	public static final int UP = 1;
	public static final int RIGHT = 2;
	public static final int DOWN = 3;
	static final int SIZE = 4;
	/**
	 * Index k colours a tile of value 2^k and index 0 an empty cell; tiles above 2048 keep the
	 * last colour.
	 */
	private static final int[] TILE_COLORS = { 0xFFCDC1B4, 0xFFEEE4DA, 0xFFEDE0C8, 0xFFF2B179,
			0xFFF59563, 0xFFF67C5F, 0xFFF65E3B, 0xFFEDCF72, 0xFFEDCC61, 0xFFEDC850, 0xFFEDC53F,
			0xFFEDC22E };

	final int[][] board = new int[SIZE][SIZE];
	int score;
	int bestScore;
	boolean gameOver;
	private final Random random = new Random();
	private final TextView[][] tiles = new TextView[SIZE][SIZE];
	private TextView scoreText;
	private TextView bestScoreText;
	private SharedPreferences gamePreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_game2048);
		setMenuButtonInvisible(true);
		setTitleText("2048");
		scoreText = (TextView) findViewById(R.id.tvScore);
		bestScoreText = (TextView) findViewById(R.id.tvBestScore);
		gamePreferences = getSharedPreferences("game2048", MODE_PRIVATE);
		// The best score is read once here; after that, move writes it back each time the score
		// passes it.
		bestScore = gamePreferences.getInt("best_score", 0);

		LinearLayout gameView = (LinearLayout) findViewById(R.id.gameView);
		float density = getResources().getDisplayMetrics().density;
		int margin = (int) (4 * density);
		for (int row = 0; row < SIZE; row++) {
			LinearLayout line = new LinearLayout(this);
			for (int col = 0; col < SIZE; col++) {
				TextView tile = new TextView(this);
				tile.setGravity(Gravity.CENTER);
				tile.setTextSize(24);
				tile.setTypeface(Typeface.DEFAULT_BOLD);
				// Width 0 with weight 1 splits each row's width evenly among the four tiles.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (72 * density), 1);
				params.setMargins(margin, margin, margin, margin);
				line.addView(tile, params);
				tiles[row][col] = tile;
			}
			gameView.addView(line);
		}
		final GestureDetector detector = new GestureDetector(this, new SwipeListener());
		findViewById(R.id.gameContainer).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// SwipeListener.onDown returns true, so the detector keeps the gesture and onFling
				// can fire.
				return detector.onTouchEvent(event);
			}
		});
		newGame();
	}

	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		if (view.getId() == R.id.btnNewGame) {
			newGame();
		}
	}

	/**
	 * A long swipe to the right is taken by the screen's swipe-back; here it moves the tiles.
	 */
	@Override
	public void onSwipeBack() {
		move(RIGHT);
	}

	public void newGame() {
		for (int[] line : board) {
			Arrays.fill(line, 0);
		}
		score = 0;
		gameOver = false;
		// The board was just cleared, so both calls find a free cell.
		addTile();
		addTile();
		showBoard();
	}

	/**
	 * Slides the tiles toward direction (LEFT, UP, RIGHT or DOWN), merging each pair of equal
	 * tiles once. Returns whether the board changed.
	 */
	public boolean move(int direction) {
		if (gameOver) {
			return false;
		}
		boolean moved = false;
		for (int line = 0; line < SIZE; line++) {
			// i counts from the edge the tiles move toward.
			int[] values = new int[SIZE];
			int count = 0;
			for (int i = 0; i < SIZE; i++) {
				// Empty cells are skipped, so the line is packed toward the edge; e.g. 2,0,2,4
				// moving LEFT gives values 2,2,4 with count 3.
				int value = board[row(direction, line, i)][col(direction, line, i)];
				if (value != 0) {
					values[count++] = value;
				}
			}
			int[] result = new int[SIZE];
			int n = 0;
			for (int i = 0; i < count; i++) {
				if (i + 1 < count && values[i] == values[i + 1]) {
					result[n] = values[i] * 2;
					score += result[n];
					// Skipping the partner lets each tile merge at most once, and merged results
					// are not scanned again: 2,2,4 becomes 4,4 with 4 added to the score, not 8.
					i++;
				} else {
					result[n] = values[i];
				}
				n++;
			}
			for (int i = 0; i < SIZE; i++) {
				int r = row(direction, line, i);
				int c = col(direction, line, i);
				// result is zero-padded past n, so comparing every cell also clears vacated ones
				// and tells whether anything changed.
				if (board[r][c] != result[i]) {
					board[r][c] = result[i];
					moved = true;
				}
			}
		}
		if (moved) {
			// Only a move that changed the board adds a tile; a swipe against a packed edge adds
			// none.
			addTile();
			if (score > bestScore) {
				bestScore = score;
				gamePreferences.edit().putInt("best_score", bestScore).commit();
			}
			// Checked after the new tile, since that tile may fill the last empty cell.
			gameOver = !canMove();
		}
		showBoard();
		if (gameOver) {
			showToast("游戏结束");
		}
		return moved;
	}

	private static int row(int direction, int line, int i) {
		switch (direction) {
			case UP:
				return i;
			case DOWN:
				return SIZE - 1 - i;
			default:
				return line;
		}
	}

	private static int col(int direction, int line, int i) {
		switch (direction) {
			case LEFT:
				return i;
			case RIGHT:
				return SIZE - 1 - i;
			default:
				return line;
		}
	}

	private boolean canMove() {
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				// Comparing only the right and lower neighbours covers every adjacent pair once.
				if (board[r][c] == 0 || (c + 1 < SIZE && board[r][c] == board[r][c + 1])
						|| (r + 1 < SIZE && board[r][c] == board[r + 1][c])) {
					return true;
				}
			}
		}
		return false;
	}

	private void addTile() {
		ArrayList<Integer> free = new ArrayList<Integer>();
		for (int i = 0; i < SIZE * SIZE; i++) {
			if (board[i / SIZE][i % SIZE] == 0) {
				free.add(i);
			}
		}
		if (!free.isEmpty()) {
			int cell = free.get(random.nextInt(free.size()));
			// One draw in ten gives a 4, the rest give 2.
			board[cell / SIZE][cell % SIZE] = random.nextInt(10) == 0 ? 4 : 2;
		}
	}

	private void showBoard() {
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				int value = board[r][c];
				int level = 0;
				// Finds the smallest k with 2^k at least the value: 8 gives level 3, 0 gives level
				// 0.
				while (level < TILE_COLORS.length - 1 && (1 << level) < value) {
					level++;
				}
				tiles[r][c].setText(value == 0 ? "" : String.valueOf(value));
				tiles[r][c].setBackgroundColor(TILE_COLORS[level]);
				tiles[r][c].setTextColor(value <= 4 ? 0xFF776E65 : 0xFFFFFFFF);
			}
		}
		scoreText.setText(String.valueOf(score));
		bestScoreText.setText(String.valueOf(bestScore));
	}

	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Either event can be null, so the fling is ignored and no move is made.
			if (e1 == null || e2 == null) {
				return false;
			}
			float dx = e2.getX() - e1.getX();
			float dy = e2.getY() - e1.getY();
			// The larger axis of the drag picks the direction; an equal drag counts as vertical.
			if (Math.abs(dx) > Math.abs(dy)) {
				move(dx > 0 ? RIGHT : LEFT);
			} else {
				move(dy > 0 ? DOWN : UP);
			}
			return true;
		}
	}
}
