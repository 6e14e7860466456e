package com.tool;

import java.nio.charset.Charset;

/**
 * Reads levels.txt: each level is 8 lines of 12 comma-separated tile numbers, and levels are
 * separated by a blank line.
 */
public class LevelManager {
	private byte[][] currentLevel = new byte[12][8];

	public LevelManager(byte[] levels, int index) {
		String[] blocks = new String(levels, Charset.forName("UTF-8")).trim().split("\\r?\\n\\s*\\r?\\n");
		String[] rows = blocks[index].trim().split("\\r?\\n");
		for (int j = 0; j < 8; j++) {
			String[] cells = rows[j].split(",");
			for (int i = 0; i < 12; i++) {
				currentLevel[i][j] = Byte.parseByte(cells[i].trim());
			}
		}
	}

	/**
	 * The level's tiles indexed [column][row].
	 */
	public byte[][] getCurrentLevel() {
		return currentLevel;
	}
}
