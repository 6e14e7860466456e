/*
 * Main menu screen with three scroll-framed entries: one opens the select screen, one toggles
 * music and one finishes the activity. gamelogic advances two frame counters that paint reads:
 * mymaintime drives the opening unroll and then the star blinking, and mytime drives the roll-up
 * of a chosen entry. MouseDown is ignored during both animations; it either flips the shared
 * Data.bool_music flag together with the looping KTSound in Data.as, or starts the roll-up, after
 * which gamelogic switches screens. init loads the textures and gc disposes them and stops the
 * music.
 */
package com.game;

import com.quatanex.gamework.GameMain;
import com.quatanex.gamework.MyActivity;
import com.quatanex.gamework.MyCanvas;
import com.tool.Data;
import com.tool.KTSound;
import com.tool.Util;

import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class GameMenu extends GameMain{
	private int mymaintime=0;//控制图片放大
	private int mytime=0;//控制图片移动
	private LTexture image_bka=null;//背景
	/**
	 * Four strips of menu.png; indices 1 and 2 are the two states of the music entry and paint
	 * draws only one of them, so three textures fill three slots.
	 */
	private LTexture[] tex_menu=new LTexture[4];
	private LTexture tex_menuall;
	/**
	 * Indexed by slot, not by texture: each slot sits 30 px further right than the one above.
	 */
	private int[] int_menuX={270,300,330};//移动的轨迹
	/**
	 * The texture index paint hides: 2 while music is on, 1 while off; textures after the hidden
	 * one move up one slot.
	 */
	private int int_music_open=2,int_music_closs=1;//控制开或关,用于判断动画
	private LTexture image_juanzhou;
	/**
	 * Also caps the unroll offset in paint; mytime passes it after 20 steps of 3, since 60 > 58.
	 */
	private int tempxiandu=58;//决定移动的时间
	/**
	 * Chosen slot plus one: 1 for the select slot, 2 for music, 3 for the exit slot; read by
	 * gamelogic and by the roll-up drawing.
	 */
	private int int_select=0;
	private LTexture image_xing;
	private LTexture image_xing2;
	/**
	 * One position per star drawn by xingxing; -100 keeps a star off-screen until its blink cycle
	 * first reaches phase 0 and places it.
	 */
	private int[] tempx={-100,-100,-100,-100};
	private int[] tempy={-100,-100,-100,-100};
	/**
	 * True during the opening unroll; paint returns early then, so no stars are drawn, and
	 * MouseDown ignores touches.
	 */
	private boolean bol_donghua=true;
	private boolean bol_juanzhoudonghua=false;//控制移动的效果
	private int jianju=20;//控制间距的宽度
	private int shang_jianju=50;//控制上方的间距
	private int ccont=0;
	private boolean boolqie=false;//true表示已经切换过,不再重复切换
	

	/**
	 * init初始化菜单,播放音乐
	 */
	@Override
	public void init() {
		image_bka=new LTexture("assets/menu/bk.jpg");
		tex_menuall=new LTexture("assets/menu/menu.png");
		image_juanzhou=new LTexture("assets/menu/juanzhou.png");
		// menu.png is cut into seven equal-height strips and rows 0, 2, 3 and 6 are kept, so all
		// four sub-textures share one width and height, which MouseDown relies on when it sizes
		// hit boxes by slot.
		tex_menu[0]=tex_menuall.getSubTexture(0, 0,tex_menuall.getWidth(),tex_menuall.getHeight()/7);//开始
		tex_menu[1]=tex_menuall.getSubTexture(0, tex_menuall.getHeight()/7*2,tex_menuall.getWidth(),tex_menuall.getHeight()/7);//开关
		tex_menu[2]=tex_menuall.getSubTexture(0, tex_menuall.getHeight()/7*3,tex_menuall.getWidth(),tex_menuall.getHeight()/7);//开关
		tex_menu[3]=tex_menuall.getSubTexture(0, tex_menuall.getHeight()/7*6,tex_menuall.getWidth(),tex_menuall.getHeight()/7);//退出
		
		image_xing=new LTexture("assets/menu/xing.png");
		image_xing2=new LTexture("assets/menu/xing2.png");
		// Restarts the opening unroll and clears the roll-up state each time init runs.
		mymaintime=0;
		mytime=0;
		bol_juanzhoudonghua=false;
		bol_donghua=true;
		// The sound is kept in Data.as so that MouseDown and gc can later stop and release it.
		if(Data.bool_music){
			Data.as=new KTSound("music/A.mp3");
			Data.as.loop();
			Data.as.play();
		}
		ccont=0;
		System.out.println("menu init over");
	}

	@Override
	public void gamelogic() {
		//这是放大的动画
		if(bol_donghua){
			// The opening steps 0, 3, ..., 63, so it ends after 21 frames; mymaintime then
			// restarts at 0 and counts by 1 to drive the star blink.
			mymaintime+=3;
			if(mymaintime>60){
				mymaintime=0;
				bol_donghua=false;
			}
		}else{
			mymaintime++;
		}
		//移动的动画
		if(bol_juanzhoudonghua){
			// mytime climbs 0, 3, ..., 60, and the switch happens on the first frame it exceeds
			// 58; boolqie stops it from firing again on later frames.
			if(mytime>tempxiandu){
				if(!boolqie){
					// Only slots 0 and 2 start the roll-up, so int_select is 1 (SELECT) or 3
					// (close the activity).
					if(int_select==1){
						MyCanvas.mc.setDisplay(Data.SELECT);//guanka
					}else{
						MyActivity.am.finish();
					}
					boolqie=true;
				}
			}else{
				mytime+=3;
			}
		}
	}

	@Override
	public void paint(GLEx g) {
		g.setBlendMode(8);
		// pianyix caps mymaintime at 58 so the scroll ends stop moving; for example, at mymaintime
		// 30 each end sits 28 px inside its final place.
		int pianyix=mymaintime;
		if(mymaintime>tempxiandu){
			pianyix=tempxiandu;
		}
		int temp;
		if(bol_donghua){
			g.drawTexture(image_bka, 0, 0);
			for (int i = 0; i < tex_menu.length; i++) {
				// temp is the music texture left out; every texture after it moves up one slot, so
				// the i > temp branch draws at slot i-1.
				if(Data.bool_music) temp=int_music_open;
				else temp=int_music_closs;
				
				if(i!=temp){
					if(i>temp){
						// The clip starts at the left scroll end and widens by 2 px per unit of
						// mymaintime, so the text appears between two ends that slide outward.
						g.setClip(int_menuX[i-1]-image_juanzhou.getWidth()+(tempxiandu -pianyix), shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27,
								(mymaintime<<1)+(image_juanzhou.getWidth()<<1) -1,image_juanzhou.getHeight());
						
						// Text sits 3 px below the scroll ends; slot y is 50 + slot*(h+20) plus
						// 30, so slot 1 draws text at 100+h and scrolls at 97+h.
						g.drawTexture(tex_menu[i], int_menuX[i-1], shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+30);
						g.drawTexture(image_juanzhou, int_menuX[i-1]-image_juanzhou.getWidth()+(tempxiandu -pianyix), shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);
						g.drawTexture(image_juanzhou, int_menuX[i-1]+tex_menu[i].getWidth()-(tempxiandu -pianyix), shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);
					}else{
						g.setClip(int_menuX[i]-image_juanzhou.getWidth()+(tempxiandu -pianyix), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27,
								(mymaintime<<1)+(image_juanzhou.getWidth()<<1) -1,image_juanzhou.getHeight());
												
						g.drawTexture(tex_menu[i], int_menuX[i], shang_jianju+tex_menu[i].getHeight()*i+jianju*i+30);
						g.drawTexture(image_juanzhou, int_menuX[i]-image_juanzhou.getWidth()+(tempxiandu -pianyix), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
						g.drawTexture(image_juanzhou, int_menuX[i]+tex_menu[i].getWidth()-(tempxiandu -pianyix), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
					}
					
					// The clip is reset after each entry so the next entry and the later draws are
					// not cut.
					g.setClip(0, 0, Data.pingw,Data.pingh);
				}
				
			}	
			// During the opening, drawing stops here, so no stars appear.
			return;
		}
		g.drawTexture(image_bka, 0, 0);
		
		for (int i = 0; i < tex_menu.length; i++) {
			if(Data.bool_music) temp=int_music_open;
			else temp=int_music_closs;
			if(i!=temp) {
				if(i>temp){
					
					// Only the chosen entry rolls up (int_select equals slot+1, which is i here);
					// the others are drawn fully open.
					if(bol_juanzhoudonghua){
						if(i!=1){
							if(int_select==i){
								// The width 2*scrollW + texW - 2*mytime shrinks as the two ends
								// slide inward by mytime each.
								g.setClip(int_menuX[i-1]-image_juanzhou.getWidth()+mytime, shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27,
										(image_juanzhou.getWidth()<<1)+tex_menu[i].getWidth()-(mytime<<1),
										image_juanzhou.getHeight());
								
								g.drawTexture(tex_menu[i], int_menuX[i-1], shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+30);
								g.drawTexture(image_juanzhou, int_menuX[i-1]-image_juanzhou.getWidth()+mytime, shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);					
								g.drawTexture(image_juanzhou, int_menuX[i-1]+tex_menu[i].getWidth()-mytime,shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);
							}else{
								g.drawTexture(tex_menu[i], int_menuX[i-1], shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+30);
								g.drawTexture(image_juanzhou, int_menuX[i-1]-image_juanzhou.getWidth(), shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);
								g.drawTexture(image_juanzhou, int_menuX[i-1]+tex_menu[i].getWidth(), shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);
							}
						}
					}else{
						g.drawTexture(tex_menu[i], int_menuX[i-1], shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+30);
						g.drawTexture(image_juanzhou, int_menuX[i-1]-image_juanzhou.getWidth(), shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);
						g.drawTexture(image_juanzhou, int_menuX[i-1]+tex_menu[i].getWidth(), shang_jianju+(i-1)*tex_menu[i].getHeight()+jianju*(i-1)+27);
					}
					
				}else{
					if(bol_juanzhoudonghua){
						// Index 1 on this side of the hidden index is the music entry, which never
						// rolls up.
						if(i==1){
							g.drawTexture(tex_menu[i], int_menuX[i], shang_jianju+tex_menu[i].getHeight()*i+jianju*i+30);
							
							g.drawTexture(image_juanzhou, int_menuX[i]-image_juanzhou.getWidth(), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
							g.drawTexture(image_juanzhou, int_menuX[i]+tex_menu[i].getWidth(), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
						}else if(int_select-1==i){
							
							g.setClip(int_menuX[i]-image_juanzhou.getWidth()+mytime,
									shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27,(image_juanzhou.getWidth()<<1)+tex_menu[i].getWidth()
									-(mytime<<1),shang_jianju+image_juanzhou.getHeight());
									
							g.drawTexture(tex_menu[i], int_menuX[i], shang_jianju+tex_menu[i].getHeight()*i+jianju*i+30);
							
							g.drawTexture(image_juanzhou, int_menuX[i]-image_juanzhou.getWidth()+mytime,
									shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
							g.drawTexture(image_juanzhou, int_menuX[i]+tex_menu[i].getWidth()-mytime,
									shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
						}else{
							g.drawTexture(tex_menu[i], int_menuX[i], shang_jianju+tex_menu[i].getHeight()*i+jianju*i+30);
							g.drawTexture(image_juanzhou, int_menuX[i]-image_juanzhou.getWidth(), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
							g.drawTexture(image_juanzhou, int_menuX[i]+tex_menu[i].getWidth(), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
						}
					}else{
						g.drawTexture(tex_menu[i], int_menuX[i], shang_jianju+tex_menu[i].getHeight()*i+jianju*i+30);
						g.drawTexture(image_juanzhou, int_menuX[i]-image_juanzhou.getWidth(), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
						g.drawTexture(image_juanzhou, int_menuX[i]+tex_menu[i].getWidth(), shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27);
					}
				}
				// The clip needs resetting only during the roll-up, the only state in this loop
				// that sets one.
				if(bol_juanzhoudonghua)g.setClip(0, 0, Data.pingw,Data.pingh);
			}			
		}
		// Stars 0–1 and then 2–3 are drawn last so they sit above the menu.
		xingxing(g,0);
		xingxing(g,2);		
	}
	
	/**
	 * Draws stars i and i+1, so calls with 0 and 2 cover all four entries of tempx/tempy.
	 */
	public void xingxing(GLEx g,int i){
		// Each star blinks on a 60-frame cycle, offset by 10 per index; phases 0–29 fade in with
		// alpha phase*8, and phases 30–59 fade out from 255. For example, star 1 at mymaintime 25
		// has phase 35 and alpha 215.
		if(((mymaintime+i*10)%60)<30){
			g.setAlphaValue(((mymaintime+i*10)%30)*8);
		}else{
			g.setAlphaValue(255-(((mymaintime+i*10)%30)*8));
		}
		// A new random spot is picked at phase 0, when alpha is 0, so the star jumps while it is
		// invisible.
		if(((mymaintime+i*10)%60)==0){
			tempx[i]=Util.getRandomNumber(0,140);
			tempy[i]=Util.getRandomNumber(230,290);
		}
		
		
		g.drawTexture(this.image_xing, tempx[i],tempy[i]);
		
		
		if(((mymaintime+(i+1)*10)%60)<30){
			g.setAlphaValue(((mymaintime+(i+1)*10)%30)*8);
		}else{
			g.setAlphaValue(255-(((mymaintime+(i+1)*10)%30)*8));
			
		}
		if(((mymaintime+(i+1)*10)%60)==0){
			tempx[i+1]=Util.getRandomNumber(0,140);
			tempy[i+1]=Util.getRandomNumber(230,290);
		}
		g.drawTexture(this.image_xing2, tempx[i+1],tempy[i+1]);
		// Full opacity is restored so later draws are not faded.
		g.setAlphaValue(255);
		
	}

	@Override
	public void MouseDown(int x, int y) {
		// Touches are ignored during the opening and during the roll-up.
		if(!bol_donghua && !bol_juanzhoudonghua){
			for (int i = 0; i < int_menuX.length; i++) {
				// The hit box starts at the scroll top, 3 px above the text, and uses the size of
				// tex_menu[i]; this indexes by slot but works because all strips share one size.
				if(Util.hitPoint(x, y, int_menuX[i], shang_jianju+tex_menu[i].getHeight()*i+jianju*i+27, tex_menu[i].getWidth(), tex_menu[i].getHeight())){
					int_select=i+1;
					// Slot 1 toggles music at once; paint reads Data.bool_music each frame, so the
					// shown music texture swaps on the next draw.
					if(i==1){
						Data.bool_music=!Data.bool_music;
						if(Data.bool_music){
							Data.as=new KTSound("music/A.mp3");
							Data.as.loop();
							Data.as.play();
						}else{
							if(Data.as != null){
								Data.as.stop();
								Data.as.release();
								Data.as=null;
							}
						}
					}else{
						// Slots 0 and 2 start the roll-up; gamelogic acts once mytime passes
						// tempxiandu.
						bol_juanzhoudonghua=true;
						if(int_select==1){
							System.out.println("play  guanka 0");
						}
					}
					// The click sound plays for any slot that is hit, the toggle included.
					Util.StartSound("music/anjian.mp3", 0.8f);
				}
			}
		}
	}

	@Override
	public void MouseUp(int x, int y) {
		if(!bol_donghua){
			
		}
	}

	@Override
	public void MouseMove(int x, int y) {		
		if(!bol_donghua){
		
		}
	}

	@Override
	public void gc() {
		// Releases every texture loaded in init. Music is stopped only while the flag is on; with
		// it off, this screen either never started a sound or already released it in MouseDown.
		image_bka.dispose();
		image_bka=null;
		tex_menuall.dispose();
		tex_menuall=null;
		image_juanzhou.dispose();
		image_juanzhou=null;
		for (int i = 0; i < tex_menu.length; i++) {
			tex_menu[i].dispose();
			tex_menu[i]=null;
		}
		tex_menu=null;
		image_xing.dispose();
		image_xing=null;
		image_xing2.dispose();
		image_xing2=null;
		if(Data.bool_music){
			if(Data.as != null){
				Data.as.stop();
				Data.as.release();
				Data.as=null;
			}
		}	
		System.out.println("menu gc() over");
	}

}
