/*
 * Runs the in-game overlay. While collapsed it shows a return button and a pause button. Pausing
 * opens a side panel with three buttons, a music toggle and a close button, which slides in from
 * offset -150 to 0. MouseDown only records which button is pressed and plays a click sound, and
 * MouseUp performs the action. gamelogic() animates the panel using allX, bol_menu and boosuo.
 * Screen changes go through MyCanvas.mc.setDisplay, music lives in the shared Data.as, and a
 * counter in Data spaces out interstitial ads.
 */
package com.beltaren;

import com.qhad.ads.sdk.adcore.Qhad;
import com.quatanex.gamework.GameMain;
import com.quatanex.gamework.MyActivity;
import com.quatanex.gamework.MyCanvas;
import com.tool.Data;
import com.tool.KTSound;
import com.tool.Util;

import loon.core.graphics.LColor;
import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class Menu extends GameMain {
	/**
	 * Pressed flags for the return and pause buttons; paint() draws the second texture while they
	 * are true.
	 */
	private boolean bol_fanhui;
	private boolean bol_zanting;
	/**
	 * True from the pause release until the panel has fully retracted.
	 */
	private boolean bol_menu;
	/**
	 * Horizontal offset of the panel: -150 is retracted, 0 is fully shown.
	 */
	private int allX;
	/**
	 * Set when a close is requested; while true, gamelogic() slides the panel out.
	 */
	private boolean boosuo;
	private boolean[] bol_men;
	private LTexture[] image_m0;
	private LTexture[] image_m1;
	private LTexture image_musicO;
	private LTexture image_musicC;
	private LTexture image_fanhui0;
	private LTexture image_fanhui1;
	private LTexture image_zanting0;
	private LTexture image_zanting1;
	private LTexture image_bk;
	private LTexture image_menu0;
	private LTexture image_menu1;
	private LTexture image_l6;
	private LTexture image_l7;
	private boolean bol_l67;
	/**
	 * init() overwrites these positions with 80 and 30.
	 */
	private boolean bol_fanhui0=false;
	private int fanhuix=70;
	private int zantingx=20;
	@Override
	public void init() {
		bol_fanhui=false;
		bol_zanting=false;
		bol_menu=false;
		bol_l67=false;
		allX=-150;
		fanhuix=80;
		zantingx=30; 
		
		
		bol_men=new boolean[3];
		image_m0=new LTexture[3];
		image_m1=new LTexture[3];
		
		
		
		image_fanhui0=new LTexture("assets/gamepakages/menu/fanhui.png");
		image_fanhui1=new LTexture("assets/gamepakages/menu/fanhui1.png");
		
		image_zanting0=new LTexture("assets/gamepakages/menu/zanting.png");
		image_zanting1=new LTexture("assets/gamepakages/menu/zanting1.png");
		
		image_bk=new LTexture("assets/gamepakages/menu/bk.png");
		
		image_menu0=new LTexture("assets/gamepakages/menu/2.png");
		image_menu1=new LTexture("assets/gamepakages/menu/3.png");
		
		// Each strip is cut into three equal bands, one per panel button. image_m0 is the normal
		// look and image_m1 the pressed look.
		image_m0[0]=image_menu0.getSubTexture(0, 0, 
				image_menu0.getWidth(),image_menu0.getHeight()/3);
		image_m0[1]=image_menu0.getSubTexture(0, image_menu0.getHeight()/3,
				image_menu0.getWidth(),image_menu0.getHeight()/3);
		image_m0[2]=image_menu0.getSubTexture(0, image_menu0.getHeight()/3*2,
				image_menu0.getWidth(),image_menu0.getHeight()/3);
		
		image_m1[0]=image_menu1.getSubTexture(0, 0, 
				image_menu1.getWidth(),image_menu1.getHeight()/3);
		image_m1[1]=image_menu1.getSubTexture(0, image_menu1.getHeight()/3,
				image_menu1.getWidth(),image_menu1.getHeight()/3);
		image_m1[2]=image_menu1.getSubTexture(0, image_menu1.getHeight()/3*2,
				image_menu1.getWidth(),image_menu1.getHeight()/3);
		
		image_musicO=new LTexture("assets/gamepakages/menu/musicopen.png");
		image_musicC=new LTexture("assets/gamepakages/menu/musiccloss.png");
		
		image_l6=new LTexture("assets/gamepakages/menu/6.png");
		image_l7=new LTexture("assets/gamepakages/menu/7.png");
		// Music starts only if enabled and not already playing. The track number is
		// play_guanka/8+1, so level 17 plays b3.mp3.
		if(Data.as==null&&Data.bool_music){
			Data.as = new KTSound("music/b"
					+ (Data.play_guanka / 8 + 1) + ".mp3");
			Data.as.loop();
			Data.as.play();
		}
	}

	@Override
	public void gamelogic() {
		if(bol_menu){
			if(boosuo){
				// Retracting moves 12 px per tick, so from 0 it takes 13 ticks and stops at -156.
				// Opening again from -156 then takes 16 ticks before clamping at 0.
				if(allX>-150){
					allX-=12;
					if(allX<=-150){
						bol_menu=false;
						boosuo=false;
					}
				}
			}else{
				// Opening moves 10 px per tick and is clamped at 0, taking 15 ticks from -150.
				if(allX<0){
					allX+=10;
					if(allX>0){
						allX=0;
					}
				}
			}
		}
	}

	@Override
	public void paint(GLEx g) {
		if(bol_menu){
			// Dims the whole screen with semi-transparent black, then restores full alpha and
			// colour before drawing textures.
			g.setAlphaValue(130);
			g.setColor(LColor.black);
			g.fillRect(0, 0, Data.pingw, Data.pingh);
			
			g.setAlphaValue(255);
			g.resetColor();
			
			g.drawTexture(image_bk, allX+0, 0);
			// Button i sits at y = h*(2i+1), leaving one button height between buttons. For h=40
			// that gives 40, 120 and 200.
			for(int i=0;i<3;i++){
				if(bol_men[i]){
					g.drawTexture(image_m1[i], allX+12, 
							image_m0[i].getHeight()*2*i+image_m0[i].getHeight());	
				}else{
					g.drawTexture(image_m0[i], allX+12, 
							image_m1[i].getHeight()*2*i+image_m1[i].getHeight());
				}
			}
			if(Data.bool_music){
				g.drawTexture(image_musicO, allX+40, 240);
			}else{
				g.drawTexture(image_musicC, allX+40, 240);
			}
			if(bol_l67){
				g.drawTexture(image_l7, allX+110, 110);
			}else{
				g.drawTexture(image_l6, allX+110, 110);
			}
		}else{
			if(bol_fanhui){
				g.drawTexture(image_fanhui1, fanhuix, 10);
			}else{
				g.drawTexture(image_fanhui0, fanhuix, 10);
			}
			
			if(bol_zanting){
				g.drawTexture(image_zanting1, zantingx, 10);
			}else{
				g.drawTexture(image_zanting0, zantingx, 10);
			}
		}
		
	}

	@Override
	public void MouseDown(int x, int y) {
		if(bol_menu){
			// Presses only set highlight flags; the matching actions fire in MouseUp.
			bol_men[0]=down(x,y,allX+12,image_m0[0].getHeight()*2*0+
					image_m0[0].getHeight(),image_m0[0].getWidth(),image_m0[0].getHeight());
			
			bol_l67=down(x,y,allX+110,110,
					image_l6.getWidth(),image_l6.getHeight());
			
			bol_men[1]=down(x,y,allX+12,image_m0[1].getHeight()*2*1+
					image_m0[1].getHeight(),image_m0[1].getWidth(),image_m0[1].getHeight());
			
			bol_men[2]=down(x,y,allX+12,image_m0[2].getHeight()*2*2+
					image_m0[2].getHeight(),image_m0[2].getWidth(),image_m0[2].getHeight());
			
			// The music toggle acts on press, not release. Turning it on builds a new looping
			// sound. Turning it off stops, releases and nulls it, so init() can start one again
			// later.
			if(Util.hitPoint(x, y,allX+40,  240, image_musicO.getWidth(),  image_musicO.getHeight())){
				Data.bool_music=!Data.bool_music;
				if(Data.bool_music){
					Data.as = new KTSound("music/b"
							+ (Data.play_guanka / 8 + 1) + ".mp3");
					Data.as.loop();
					Data.as.play();
					Util.StartSound("music/anjian1.mp3", 0.8f);
				}else{
					if(Data.as!=null){
						Data.as.stop();
						Data.as.release();
						Data.as=null;
					}
				}
			}
		}else{
			bol_fanhui=down(x,y,fanhuix,10,image_fanhui0.getWidth(),image_fanhui0.getHeight());
			
			bol_zanting=down(x,y,zantingx,10,image_zanting0.getWidth(),image_zanting0.getHeight());
		}
		
	}

	@Override
	public void MouseUp(int x, int y) {
		if(bol_menu){
			if(bol_menu){
				
				// Releasing over the first button or the 6/7 button starts retraction and clears
				// all highlights.
				boosuo=up(x,y,allX+12,image_m0[0].getHeight()*2*0+
						image_m0[0].getHeight(),image_m0[0].getWidth(),image_m0[0].getHeight());
				if(boosuo){
					bol_men[0]=false;
					bol_men[1]=false;
					bol_men[2]=false;
				}
			}
			if(!boosuo){
				boosuo=up(x,y,allX+110,110,image_l6.getWidth(),image_l6.getHeight());
				if(boosuo){
					bol_men[0]=false;
					bol_men[1]=false;
					bol_men[2]=false;
				}
			}
			
			// The second button switches to SELECT and the third button to MENU.
			if(up(x,y,allX+12,image_m0[1].getHeight()*2*1+
					image_m0[1].getHeight(),image_m0[1].getWidth(),image_m0[1].getHeight())){
				MyCanvas.mc.setDisplay(Data.SELECT);
				// Leaving the overlay for another screen also shows a floating banner ad at the
				// bottom.
				MyActivity.floatBanner=Qhad.showFloatbannerAd(MyActivity.am, "YOUR_AD_ID", false, 
						Qhad.FLOAT_BANNER_SIZE.SIZE_DEFAULT, Qhad.FLOAT_LOCATION.BOTTOM);
			}
			
			if(up(x,y,allX+12,image_m0[2].getHeight()*2*2+
					image_m0[2].getHeight(),image_m0[2].getWidth(),image_m0[2].getHeight())){
				MyCanvas.mc.setDisplay(Data.MENU);
				MyActivity.floatBanner=Qhad.showFloatbannerAd(MyActivity.am, "YOUR_AD_ID", false, 
						Qhad.FLOAT_BANNER_SIZE.SIZE_DEFAULT, Qhad.FLOAT_LOCATION.BOTTOM);
				// Data.guanggao_index is shared with the return path. Here it wraps at 2, so every
				// second trip to MENU shows an interstitial; the return path wraps at 3.
				Data.guanggao_index++;
				if(Data.guanggao_index >= 2) Data.guanggao_index = 0;
				if(Data.guanggao_index == 1)
				{
					Qhad.closeInterstitial(MyActivity.am);
					Qhad.showInterstitial(MyActivity.am, Data.guanggao, false);
				}
			}
			
		}else{
			if(up(x,y,fanhuix,10,image_fanhui0.getWidth(),image_fanhui0.getHeight())){
				MyCanvas.mc.setDisplay(Data.PLAY);
				// star_count is lowered on each return, but never below 1.
				if(Data.star_count > 1) {
					Data.star_count--;
					System.out.println("star-----------");
				}
				Data.guanggao_index++;
				if(Data.guanggao_index >= 3) Data.guanggao_index = 0;
				if(Data.guanggao_index == 1)
				{
					Qhad.closeInterstitial(MyActivity.am);
					Qhad.showInterstitial(MyActivity.am, Data.guanggao, false);
				}
			}
			
			if(up(x,y,zantingx,10,image_zanting0.getWidth(),image_zanting0.getHeight())){
				// With boosuo false, gamelogic() slides the newly opened panel in.
				bol_menu=true;
			}
		}
		// Highlights clear on every release, whether or not it landed on a button.
		bol_fanhui = false;
		bol_zanting = false;
	}

	@Override
	public void MouseMove(int x, int y) {
		
	}
	private boolean up(int x,int y,int kx,int ky,int kw,int kh){
		boolean r=false;
		if(Util.hitPoint(x, y,kx, ky, kw, kh)){
			r=true;
		}	
		return r;
	}
	/**
	 * Uses the same hit test as up(), but also plays the click sound on a hit.
	 */
	private boolean down(int x,int y,int kx,int ky,int kw,int kh){
		boolean r=false;
		if(Util.hitPoint(x, y,kx, ky, kw, kh)){
			Util.StartSound("music/anjian1.mp3", 0.8f);
			r=true;
		}	
		return r;
	}
	private boolean move(int x,int y,int kx,int ky,int kw,int kh){
		boolean r=false;
		if(Util.hitPoint(x, y,kx, ky, kw, kh)){
			r=true;
		}	
		return r;
	}

	/**
	 * Lets callers know the panel is open or still retracting.
	 */
	public boolean isBol_menu() {
		return bol_menu;
	}

	@Override
	public void gc() {
		// Disposes every texture, including the six sub-textures, and nulls each field. paint() or
		// input after this would fail until init() runs again.
		image_fanhui0.dispose();
		image_fanhui0=null;
		image_fanhui1.dispose();
		image_fanhui1=null;
		image_zanting0.dispose();
		image_zanting0=null;
		image_zanting1.dispose();
		image_zanting1=null;
		image_bk.dispose();
		image_bk=null;
		image_menu0.dispose();
		image_menu0=null;
		image_menu1.dispose();
		image_menu1=null;
		for(int i=0;i<3;i++){
			image_m0[i].dispose();
			image_m0[i]=null;
			image_m1[i].dispose();
			image_m1[i]=null;
		}
		image_m0=null;
		image_m1=null;
		image_l6.dispose();
		image_l6=null;
		image_l7.dispose();
		image_l7=null;
		image_musicO.dispose();
		image_musicO=null;
		image_musicC.dispose();
		image_musicC=null;
		System.out.println("music closs");
	}

}
