/*
 * Plays a one-shot effect strip at a fixed point and advances one frame on each paint call, since
 * it has no logic step. After 12 paints the counter stays at 11 and isBoolremove becomes true.
 */
package com.beltaren;

import com.tool.Data;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class TeXiao {
	private int texiao_index;
	private LTexture texiaoimg;
	private int index;
	private int texiaox;
	private int texiaoy;

	private boolean boolremove;

	/**
	 * @return the boolremove
	 */
	public boolean isBoolremove() {
		return boolremove;
	}

	/**
	 * @param boolremove
	 *            the boolremove to set
	 */
	public void setBoolremove(boolean boolremove) {
		this.boolremove = boolremove;
	}

	public TeXiao(LTexture texiaoimg, int x, int y, int index) {
		this.texiaoimg = texiaoimg;
		this.index = index;
		texiaox = x;
		texiaoy = y;
	}

	public void paint(GLEx g) {

		// Index 1 uses a 6-frame strip at 2 paints per frame (11 >> 1 = 5); any other index uses a
		// 4-frame strip at 3 paints per frame (11 / 3 = 3).
		if (index == 1) {
			texiao_index++;
			if (texiao_index > 11) {
				texiao_index = 11;
				boolremove = true;
			}
			g.setClip(texiaox - 17, texiaoy - 17, texiaoimg.getWidth() / 6, Data.pingh);

			g.drawTexture(texiaoimg, texiaox - 17
					- (texiao_index >> 1) * texiaoimg.getWidth() / 6,
					texiaoy - 17);

		} else {
			texiao_index++;
			if (texiao_index > 11) {
				texiao_index = 11;
				boolremove = true;
			}
			g.setClip(texiaox - 17, texiaoy - 17, texiaoimg.getWidth() / 4, Data.pingh);

			g.drawTexture(texiaoimg, texiaox - 17
					- texiao_index / 3 * texiaoimg.getWidth() / 4,
					texiaoy - 17);

		}

		g.setClip(0, 0, Data.pingw, Data.pingh);

	}

}
