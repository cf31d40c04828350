package com.brabetia.e_community.game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.BaseActivity;

import java.util.Arrays;
import java.util.Random;

/**
 * 围住神经猫: a 9x9 board of hexagon-like cells (odd rows sit half a cell to the right). Each tap
 * blocks a free cell, then the cat steps to a neighbour on a shortest way to the edge. The
 * player wins when the cat cannot move and loses when it reaches the edge.
 */
public class CatchCrazyCat extends BaseActivity {
	static final int SIZE = 9;
	public static final int PLAYING = 0;
	public static final int WON = 1;
	public static final int LOST = 2;
	private static final int START_BLOCKS = 10;
	private static final int COLOR_FREE = 0xFFB0BEC5;
	private static final int COLOR_BLOCKED = 0xFFFF8F00;
	private static final int COLOR_CAT = 0xFF3949AB;
	/** Row and column steps to the six neighbours, for even rows and for odd rows. */
	private static final int[][][] NEIGHBOURS = {
			{ { 0, -1 }, { 0, 1 }, { -1, -1 }, { -1, 0 }, { 1, -1 }, { 1, 0 } },
			{ { 0, -1 }, { 0, 1 }, { -1, 0 }, { -1, 1 }, { 1, 0 }, { 1, 1 } } };

	final boolean[][] blocked = new boolean[SIZE][SIZE];
	int catRow;
	int catCol;
	int state;
	private final Random random = new Random();
	private final TextView[][] cells = new TextView[SIZE][SIZE];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_catch_crazy_cat);
		setMenuButtonInvisible(true);
		setTitleText("围住神经猫");
		LinearLayout gameView = (LinearLayout) findViewById(R.id.gameView);
		int size = getResources().getDisplayMetrics().widthPixels / (SIZE + 1);
		for (int row = 0; row < SIZE; row++) {
			LinearLayout line = new LinearLayout(this);
			line.setPadding(row % 2 == 1 ? size / 2 : 0, 0, row % 2 == 1 ? 0 : size / 2, 0);
			for (int col = 0; col < SIZE; col++) {
				TextView cell = new TextView(this);
				cell.setGravity(Gravity.CENTER);
				cell.setTextColor(0xFFFFFFFF);
				cell.setOnClickListener(new CellClickListener(row, col));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size - 4, size - 4);
				params.setMargins(2, 2, 2, 2);
				line.addView(cell, params);
				cells[row][col] = cell;
			}
			gameView.addView(line);
		}
		newGame();
	}

	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		if (view.getId() == R.id.btnNewGame) {
			newGame();
		}
	}

	public void newGame() {
		for (boolean[] line : blocked) {
			Arrays.fill(line, false);
		}
		catRow = SIZE / 2;
		catCol = SIZE / 2;
		for (int n = 0; n < START_BLOCKS; ) {
			int r = random.nextInt(SIZE);
			int c = random.nextInt(SIZE);
			if (!blocked[r][c] && !(r == catRow && c == catCol)) {
				blocked[r][c] = true;
				n++;
			}
		}
		state = PLAYING;
		showBoard();
	}

	/**
	 * Blocks the cell, then moves the cat one step. Taps on a blocked cell, on the cat or after
	 * the end change nothing. Returns PLAYING, WON or LOST.
	 */
	public int tap(int row, int col) {
		if (state != PLAYING || blocked[row][col] || (row == catRow && col == catCol)) {
			return state;
		}
		blocked[row][col] = true;
		int next = nextStep();
		if (next < 0) {
			state = WON;
		} else {
			catRow = next / SIZE;
			catCol = next % SIZE;
			if (isEdge(catRow, catCol)) {
				state = LOST;
			}
		}
		showBoard();
		if (state == WON) {
			showToast("你围住了神经猫！");
		} else if (state == LOST) {
			showToast("神经猫跑掉了");
		}
		return state;
	}

	private static boolean isEdge(int row, int col) {
		return row == 0 || col == 0 || row == SIZE - 1 || col == SIZE - 1;
	}

	/**
	 * Breadth-first search from the cat over free cells. Returns the first cell of a shortest way
	 * to the edge; with no way out, any free neighbour; with none, -1. Cells are row * SIZE + col.
	 */
	private int nextStep() {
		int start = catRow * SIZE + catCol;
		int[] from = new int[SIZE * SIZE];
		Arrays.fill(from, -1);
		from[start] = start;
		int[] queue = new int[SIZE * SIZE];
		int head = 0;
		int tail = 0;
		queue[tail++] = start;
		int firstFree = -1;
		while (head < tail) {
			int cell = queue[head++];
			int r = cell / SIZE;
			int c = cell % SIZE;
			if (cell != start && isEdge(r, c)) {
				while (from[cell] != start) {
					cell = from[cell];
				}
				return cell;
			}
			for (int[] step : NEIGHBOURS[r % 2]) {
				int nr = r + step[0];
				int nc = c + step[1];
				if (nr < 0 || nc < 0 || nr >= SIZE || nc >= SIZE || blocked[nr][nc] || from[nr * SIZE + nc] >= 0) {
					continue;
				}
				from[nr * SIZE + nc] = cell;
				queue[tail++] = nr * SIZE + nc;
				if (cell == start && firstFree < 0) {
					firstFree = nr * SIZE + nc;
				}
			}
		}
		return firstFree;
	}

	private void showBoard() {
		for (int r = 0; r < SIZE; r++) {
			for (int c = 0; c < SIZE; c++) {
				boolean cat = r == catRow && c == catCol;
				cells[r][c].setBackgroundColor(cat ? COLOR_CAT : blocked[r][c] ? COLOR_BLOCKED : COLOR_FREE);
				cells[r][c].setText(cat ? "猫" : "");
			}
		}
	}

	private class CellClickListener implements View.OnClickListener {
		private final int row;
		private final int col;

		CellClickListener(int row, int col) {
			this.row = row;
			this.col = col;
		}

		@Override
		public void onClick(View v) {
			tap(row, col);
		}
	}
}
