/*
 * Animates a popup's scale around (240,160). paint1 advances the scale each frame and applies it
 * to the GLEx matrix, and paint2 returns the scale to 1. Call init before opening; the flags
 * report when opening has settled and when closing is done.
 */
package com.tool;

import loon.core.geom.Matrix;
import loon.core.graphics.opengl.GLEx;

public class TanChuMatrix {
	private Matrix m;
	private Matrix m1;
	private final float speed=0.16f;
	private float bei_speed=speed;
	private float bei=0.1f;
	private int close_yanchi;
	public boolean isBooltanchuok() {
		return booltanchuok;
	}

	public void setBooltanchuok(boolean booltanchuok) {
		this.booltanchuok = booltanchuok;
	}

	private boolean booltanchuok;
	public float getBei() {
		return bei;
	}

	public void setBei(float bei) {
		this.bei = bei;
	}
	public TanChuMatrix() {
		m=new Matrix();
		m1=new Matrix();
	}
	public boolean isBoolclose() {
		return boolclose;
	}

	public void setBoolclose(boolean boolclose) {
		// Whatever the argument, closing always starts at -0.31 per frame and clears booltanchuok.
		this.bei_speed=-0.31f;
		this.booltanchuok=false;
		this.boolclose = boolclose;
	}

	public boolean isBoolcloseok() {
		return boolcloseok;
	}

	public void setBoolcloseok(boolean boolcloseok) {
		this.boolcloseok = boolcloseok;
	}

	private boolean boolclose;
	private boolean boolcloseok;
	public void init(){
		bei_speed=speed;
		bei=0.1f;
		boolclose=false;
		boolcloseok=false;
		close_yanchi=0;
		booltanchuok=false;
	}
	
	/**
	 * Opening runs 0.1, 0.26 and so on up to 1.22 on call 7. That value is clamped to 1.12 and the
	 * speed becomes -0.08. The scale then falls 1.04, 0.96, 0.88, and on call 10 it snaps to 1.
	 */
	public void paint1(GLEx g){
		// 弹出时放大回弹，关闭时缩小
		bei+=bei_speed;
		if(!boolclose){
			if(bei_speed>0){
				if(bei>1.12f){
					bei=1.12f;
					bei_speed=-bei_speed/2f;
				}
			}else if(bei_speed<0){
				if(bei<0.93f){
					bei=1f;
					bei_speed=0;
					booltanchuok=true;
				}
			}
		}else{
			if(bei<-1){
				bei=-1;
				// Once below -1, each frame clamps and counts, so boolcloseok is set on the 8th
				// clamped frame.
				close_yanchi++;
				if(close_yanchi>7){
					boolcloseok=true;
				}
			}
		}
		// Translating by 240(1-bei) keeps x=240 fixed, since 240*bei + 240(1-bei) = 240; the same
		// holds for y=160.
		m1.translation(240*(1-bei),160*(1-bei));
		m.scale(bei,bei);
		m.add(m1);
		g.setMatrixMode(m);
	}
	public void paint2(GLEx g){
		m.scale(1,1);
		g.setMatrixMode(m);
	}
}
