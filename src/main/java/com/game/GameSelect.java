/*
 * Level select screen: pages of up to eight level cells in a 4x2 grid, with left and right page
 * arrows and a back button. Data.this_guanka, the highest level index shown, sets how many
 * thumbnails are loaded and which cells show a thumbnail and their Data.stars rating; later pages
 * show empty frames. MouseDown only records what was pressed, while MouseUp acts on it by starting
 * a level, returning to the menu or turning the page, then clears every press flag. gc disposes
 * what init loaded.
 */
package com.game;

import com.qhad.ads.sdk.adcore.Qhad;
import com.quatanex.gamework.GameMain;
import com.quatanex.gamework.MyActivity;
import com.quatanex.gamework.MyCanvas;
import com.tool.Data;
import com.tool.MyImage;
import com.tool.Util;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class GameSelect extends GameMain{
	private LTexture image_bk;
	/**
	 * Never drawn; its width and height size every cell's hit box.
	 */
	private LTexture image_guanka;
	/**
	 * Both arrows load left.png; the right one is painted mirrored.
	 */
	private MyImage image_left,image_right;
	private boolean boolleft,boolright;//点击左右
	/**
	 * Page currently shown, from 0 to 3.
	 */
	private int int_ye;
	/**
	 * Page that holds level this_guanka; for example, 10/8 gives page 1.
	 */
	private int moren_ye;
	private LTexture image_lianzi;
	private MyImage image_fanhui0;
	private MyImage image_fanhui1;
	private boolean bol_fanhui = false;
	private LTexture image_xing1;
	private LTexture image_xing2;
	private LTexture image_xing3;
	/**
	 * Set by pressing a filled cell; enter_index is that cell, 0–7, within the page.
	 */
	private boolean boolenter;
	private int enter_index;
	/**
	 * One thumbnail per level, 0 through this_guanka.
	 */
	private LTexture[] image_GuanKaTu;

	@Override
	public void init() {
		bol_fanhui = false;
		image_bk=new LTexture("assets/select/bk.png");
		image_guanka=new LTexture("assets/select/guanka.png");
		image_left=new MyImage("select/left.png", 2, 120);
		image_right=new MyImage("select/left.png", 437, 120);
		image_lianzi=new LTexture("assets/select/lianzi.png");
		image_fanhui0=new MyImage("menu/fanhui.png", 390, 270);
		image_fanhui1=new MyImage("menu/fanhui1.png", 390, 270);
		image_xing1=new LTexture("assets/select/1.png");
		image_xing2=new LTexture("assets/select/2.png");
		image_xing3=new LTexture("assets/select/3.png");
		image_GuanKaTu=new LTexture[Data.this_guanka+1];
		for (int i = 0; i < Data.this_guanka+1; i++) {
			image_GuanKaTu[i]=new LTexture("assets/select/a"+(i+1)+".png");
		}
		int_ye=Data.this_guanka/8;
		moren_ye=Data.this_guanka/8;
	}

	@Override
	public void gamelogic() {
	}

	@Override
	public void paint(GLEx g) {
		g.setBlendMode(8);
		g.drawTexture(image_bk, 0, 0);
		// Pages 0–2 show eight frames, and page 3 shows only five.
		if(int_ye<3){
			for (int i = 0; i < 8; i++) {
				g.drawTexture(image_lianzi, (i%4)*105+50, (i/4)*110+55);	
			}
		}else{			
			for (int i = 0; i < 5; i++) {
				g.drawTexture(image_lianzi, (i%4)*105+50, (i/4)*110+55);	
			}
		}
		// On the page holding this_guanka, only cells 0..this_guanka%8 are filled; for example, 10
		// fills cells 0–2, which are levels 8–10. Earlier pages are full, so int_ye*8+i stays
		// within image_GuanKaTu.
		if(int_ye==moren_ye){
			for (int i = 0; i <=Data.this_guanka%8; i++) {
				g.drawTexture(image_GuanKaTu[int_ye*8+i], (i%4)*105+50, (i/4)*110+55);	
			}
			for (int i = 0; i <=Data.this_guanka%8; i++) {
				// A stars value of 1–3 picks the overlay; any other value draws none.
				switch (Data.stars[int_ye*8+i]) {
				case 1:
					g.drawTexture(image_xing1, (i%4)*105+50, (i/4)*110+55);		
					break;
				case 2:
					g.drawTexture(image_xing2, (i%4)*105+50, (i/4)*110+55);		
					break;
				case 3:
					g.drawTexture(image_xing3, (i%4)*105+50, (i/4)*110+55);		
					break;

				default:
					break;
				}
			}
		}else if(int_ye<moren_ye){
			for (int i = 0; i < 8; i++) {
				g.drawTexture(image_GuanKaTu[int_ye*8+i], (i%4)*105+50, (i/4)*110+55);	
			}
			for (int i = 0; i < 8; i++) {
				switch (Data.stars[int_ye*8+i]) {
				case 1:
					g.drawTexture(image_xing1, (i%4)*105+50, (i/4)*110+55);		
					break;
				case 2:
					g.drawTexture(image_xing2, (i%4)*105+50, (i/4)*110+55);		
					break;
				case 3:
					g.drawTexture(image_xing3, (i%4)*105+50, (i/4)*110+55);		
					break;

				default:
					break;
				}
			}
		}
	
		// Arrows are hidden on the first and last page and drawn gray while pressed.
		if(int_ye>0){
			if(boolleft) image_left.paintGray(g);
			else image_left.paint(g);
		}
		if(int_ye<3){
			if(boolright) image_right.paintMirrorGray(g);
			else image_right.paintMirror(g);
		}
		if(bol_fanhui) image_fanhui1.paint(g);
		else image_fanhui0.paint(g);
	}

	@Override
	public void MouseDown(int x, int y) {	
		// Arrow boxes are hit-tested even on pages where the arrow is hidden; the page bounds in
		// MouseUp stop the turn.
		if(Util.hitPoint(x, y, image_left.getX(), image_left.getY(), image_left.getW(), image_left.getH())){
			boolleft=true;
			Util.StartSound("music/anjian1.mp3", 0.8f);
		}
		if(Util.hitPoint(x, y, image_right.getX(), image_right.getY(), image_right.getW(), image_right.getH())){
			boolright=true;
			Util.StartSound("music/anjian1.mp3", 0.8f);
		}
		if(Util.hitPoint(x, y, image_fanhui0.getX(), image_fanhui0.getY(), image_fanhui0.getW(), image_fanhui0.getH())){
			bol_fanhui=true;
			Util.StartSound("music/anjian1.mp3", 0.8f);
		}

		// Only cells showing a thumbnail can be pressed, and the first match wins.
		if(int_ye==moren_ye){
			for (int i = 0; i <=Data.this_guanka%8; i++) {
				if(Util.hitPoint(x, y, (i%4)*105+50, (i/4)*110+55, image_guanka.getWidth(), image_guanka.getHeight())){
					boolenter=true;
					enter_index=i;
					Util.StartSound("music/anjian1.mp3", 0.8f);
					break;
				}
			}
		}else if(int_ye<moren_ye){
			for (int i = 0; i < 8; i++) {
				if(Util.hitPoint(x, y, (i%4)*105+50, (i/4)*110+55, image_guanka.getWidth(), image_guanka.getHeight())){
					boolenter=true;
					enter_index=i;
					Util.StartSound("music/anjian1.mp3", 0.8f);
					break;
				}
			}
		}
	}

	@Override
	public void MouseUp(int x, int y) {
		// The release acts wherever it lands, in the order enter, back, left, right; for example,
		// cell 2 on page 1 plays level 10.
		if(boolenter){
			Data.play_guanka=enter_index+int_ye*8;
			MyCanvas.mc.setDisplay(Data.PLAY);
			//关闭广告条,每进入三次关卡显示一次插屏广告
			MyActivity.floatBanner.closeAds();
			// guanggao_index cycles 1, 2, 0; if it starts at 0, the interstitial shows on the 2nd,
			// 5th and 8th entry.
			Data.guanggao_index++;
			if(Data.guanggao_index>=3){
				Data.guanggao_index=0;
			}
			if(Data.guanggao_index==2){
				Qhad.closeInterstitial (MyActivity.am);
				Qhad.showInterstitial (MyActivity.am, Data.guanggao, false);
			}			
		}else if(bol_fanhui){
			MyCanvas.mc.setDisplay(Data.MENU);
		}
		else if(boolleft){
			if(int_ye>0){
				int_ye--;
			}
		}else if(boolright){
			if(int_ye<3){
				int_ye++;
			}
		}
		// Every release clears all press flags, so an old press cannot fire later.
		boolleft=false;
		boolright=false;
		bol_fanhui=false;
		boolenter=false;
	}

	@Override
	public void MouseMove(int x, int y) {
	}

	@Override
	public void gc() {
		image_bk.dispose();
		image_bk=null;
		image_guanka.dispose();
		image_guanka=null;
		image_left.pointnull();
		image_left=null;
		image_right.pointnull();
		image_right=null;
		image_lianzi.dispose();
		image_lianzi=null;
		image_fanhui0.pointnull();
		image_fanhui0=null;
		image_fanhui1.pointnull();
		image_fanhui1=null;
		image_xing1.dispose();
		image_xing1=null;
		image_xing2.dispose();
		image_xing2=null;
		image_xing3.dispose();
		image_xing3=null;
		// Assumes Data.this_guanka still holds its value from init, since that value sized the
		// array.
		for (int i = 0; i <Data.this_guanka+1; i++) {
			image_GuanKaTu[i].dispose();
			image_GuanKaTu[i]=null;
		}
	image_GuanKaTu=null;
	}

}
