/*
 * Holds one level's tile grid and draws it. readMapData copies the current level from
 * gamepakages/levels.txt into rows 0..7 of a 9 x 12 byte grid indexed [row][column], and paint_map
 * draws each non-zero cell from a 12-column tile sheet. Tile-12 cells can be given a Box through
 * setbox, and logic() advances each Box until the box clears its cell. logic() also moves the
 * offset chan that makes tiles 4, 6, 7, 9 and 11 bob. initmap creates the Box list, so it must run
 * before logic, paint_map or setbox.
 */
package com.beltaren;

import com.quatanex.gamework.MyActivity;
import com.quatanex.gamework.MyCanvas;
import com.tool.Data;
import com.tool.LevelManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class MyMap {
	private byte[][] mapArray;
	private LTexture mapimg;
	private LTexture box;
	Vector<Box> v;
	private LTexture[] mapx = new LTexture[11];
	private int littlewight;// 地图块的宽度

	public byte[][] getMapArray() {
		return mapArray;
	}

	public void setMapArray(int r, int c, byte index) {
		this.mapArray[r][c] = index;

	}

	private float chan;// 床的高度
	private boolean boolchanup;
	private LevelManager mLevelManager;

	public int[] initmap(String name, int rows, int cols) {
		littlewight = 40;
		v = new Vector<Box>();

		return readMapData(name, rows, cols);

	}

	public void setbox(int x, int y) {
		// Only cells holding 12 take a box; a repeat call for the same cell is ignored by matching
		// pixel positions x*40, y*40.
		if (getMapArray()[y][x] != 12) {
			return;
		}
		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i).getBox_x() == x * 40 && v.elementAt(i)
					.getBox_y() == y * 40) {
				return;
			}
		}
		v.addElement(new Box(box, x, y));
	}

	public MyMap(LTexture img) {
		mapArray = new byte[9][12];

		mapimg = img;// 导入地图块图片

		// The sheet has 12 equal columns: tile n uses column n-1, and the last column is the box
		// image.
		box = mapimg.getSubTexture(mapimg.getWidth() / 12 * 11, 0, mapimg
				.getWidth() / 12, mapimg.getHeight());
		for (int i = 0; i < 11; i++) {
			mapx[i] = mapimg.getSubTexture(mapimg.getWidth() / 12 * i, 0, mapimg
					.getWidth() / 12, mapimg.getHeight());
		}

	}

	public int[] readMapData(String name, int rows, int cols) {
		int[] start = new int[2];
		try {
			InputStream is = MyActivity.am.getAssets().open(
					"gamepakages/levels.txt");
			int size = is.available();
			byte[] levels = new byte[size];
			is.read(levels);
			is.close();

			mLevelManager = new LevelManager(levels, Data.play_guanka);
			byte[][] level = mLevelManager.getCurrentLevel();

			// level is indexed [column][row], so it is transposed here. The last cell holding 3
			// becomes the start, returned as {row, column}; the result stays {0, 0} if there is
			// none or the file cannot be read.
			for (int j = 0; j < 8; j++) {
				for (int i = 0; i < 12; i++) {
					mapArray[j][i] = level[i][j];
					if (mapArray[j][i] == 3) {
						start[0] = j;
						start[1] = i;
					}
				}
			}
			for (int i = 0; i < 12; i++) {
				mapArray[8][i] = 2;
			}
			return start;
		} catch (IOException e) {

			e.printStackTrace();
		}
		return start;
	}

	public void logic() {
		// At index 65 the box's cell is set to 0 on every tick, at 100 the box is removed, and i--
		// keeps the next box from being skipped.
		for (int i = 0; i < v.size(); i++) {
			v.elementAt(i).logic();
			if (v.elementAt(i).getIndex() >= 65) {
				setMapArray(v.elementAt(i).getBox_y() / 40, v.elementAt(i)
						.getBox_x() / 40, (byte) 0);
			}
			if (v.elementAt(i).getIndex() >= 100) {
				v.removeElementAt(i--);
			}
		}
		// chan moves 0.1 per tick and turns only after leaving [0, 4], so it swings about
		// -0.1..4.1.
		if (boolchanup) {
			chan -= 0.1f;
		} else {
			chan += 0.1f;
		}
		if (chan > 4 || chan < 0) {
			boolchanup = !boolchanup;
		}

	}

	public void paint_map(GLEx g) {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 12; j++) {

				if (mapArray[i][j] != 0) {
					// Tiles 4 and 9 rise by chan while 6, 7 and 11 rise by 4 - chan, so the two
					// groups bob in opposite phase.
					if (mapArray[i][j] == 4) {
						g.drawTexture(mapx[mapArray[i][j] - 1], littlewight * j,
								littlewight * i - chan, -chan * 5);
					} else if (mapArray[i][j] == 6) {

						g.drawTexture(mapx[mapArray[i][j] - 1], littlewight * j,
								littlewight * i - (4 - chan), chan * 5);

					} else if (mapArray[i][j] == 7) {
						g.drawTexture(mapx[mapArray[i][j] - 1], littlewight * j,
								littlewight * i - (4 - chan), -chan * 5);
					} else if (mapArray[i][j] == 9) {

						g.drawTexture(mapx[mapArray[i][j] - 1], littlewight * j,
								littlewight * i - chan, chan * 5);

					} else if (mapArray[i][j] == 11) {
						g.drawTexture(mapx[mapArray[i][j] - 1], littlewight * j,
								littlewight * i - (4 - chan), -chan * 5);
					} else if (mapArray[i][j] == 12) {
						// Every box in v is painted inside each tile-12 cell's 40 x 40 clip.
						g.setClip(littlewight * j,
								(int) (littlewight * i + MyCanvas.zhencount
										.floatValue()), littlewight,
								littlewight);

						g.drawTexture(mapimg, littlewight * j
								- (mapArray[i][j] - 1) * littlewight,
								littlewight * i);
						for (int k = 0; k < v.size(); k++) {
							v.elementAt(k).paint(g);
						}
						g.setClip(0, 0, Data.pingw, Data.pingh);
					} else {
						g.setClip(littlewight * j,
								(int) (littlewight * i + MyCanvas.zhencount
										.floatValue()), littlewight,
								littlewight);

						// Shifts the sheet left by (n-1)*40 so column n-1 lands in the cell; e.g.
						// tile 2 in column 3 draws the sheet at x = 120 - 40 = 80.
						g.drawTexture(mapimg, littlewight * j
								- (mapArray[i][j] - 1) * littlewight,
								littlewight * i);
						g.setClip(0, 0, Data.pingw, Data.pingh);
					}
				}

			}
		}
	}

	public void gc() {
		mapArray = null;
		box = null;
		v.removeAllElements();
		v = null;
	}

	/**
	 * Collects tile-10 positions in row-major order into four slots; getsecty scans in the same
	 * order, so entries pair by index, and unused slots stay 0.
	 */
	public int[] getsectx() {
		int[] a = new int[4];
		int index = 0;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 12; j++) {
				if (mapArray[i][j] == 10) {
					a[index] = j * 40;
					index++;
				}
			}
		}
		return a;
	}

	public int[] getsecty() {
		int[] a = new int[4];
		int index = 0;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 12; j++) {
				if (mapArray[i][j] == 10) {
					a[index] = i * 40;
					index++;
				}
			}
		}
		return a;
	}

}
