/*
 * Holds a texture placed on a 40-pixel grid and draws it shifted vertically by zhenfu. Each
 * logic() call advances a counter that first shakes the drawing by one pixel, then pushes it
 * steadily downward.
 */
package com.beltaren;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class Box {
	// 0点在屏幕左上角，向下为正向，向右为正向

	private int box_x;

	private int box_y;

	private LTexture box;

	private int index;// 动画索引

	private int zhenfu;
	
	public int getBox_x() {
		return box_x;
	}
	public void setBox_x(int box_x) {
		this.box_x = box_x;
	}
	public int getBox_y() {
		return box_y;
	}
	public void setBox_y(int box_y) {
		this.box_y = box_y;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	public Box(LTexture box, int x, int y) { // 创建容器对象

		this.box = box;

		box_x = x * 40;

		box_y = y * 40;
		
		zhenfu=1;
	}

	public void paint(GLEx gl) {

		// 绘制容器

		gl.setClip(box_x, box_y+zhenfu, box.getWidth(),
				box.getHeight());
		gl.drawTexture(box, box_x, box_y+zhenfu);

	}

	/**
	 * 容器动画逻辑
	 */
	public void logic() {
		index++;
		// Calls 1 to 64 flip zhenfu between -1 and 1. From call 65 it is forced positive and
		// climbs 11, 21, 31, and so on.
		if(index<65){
		zhenfu=-zhenfu;
		}else{
			if(zhenfu<0){
				zhenfu=-zhenfu;
			}
			zhenfu+=10;
		}
	}
}
