/*
 * Runs one level of a tile game on an 8-row by 12-column grid of 40-pixel cells. init loads the
 * textures, the map, the hero and up to four insects for Data.play_guanka. Each frame gamelogic
 * works through falling, insects, collisions, the door and hero movement, and paint then draws the
 * scene, hints, effects and on-screen buttons. MouseDown and MouseUp set the press flags and
 * keystates, which gamelogic turns into 2-pixel steps until the hero sits on a cell edge again.
 * Most map lookups index with hero_dan, the last cell-aligned position, and gc disposes the
 * textures and releases the insects, map and menus.
 */
package com.beltaren;

import com.qhad.ads.sdk.adcore.Qhad;
import com.quatanex.gamework.GameMain;
import com.quatanex.gamework.MyActivity;
import com.quatanex.gamework.MyCanvas;
import com.tool.Data;
import com.tool.PointOrPoint;
import com.tool.Util;

import java.util.Vector;

import loon.core.graphics.LColor;
import loon.core.graphics.opengl.GLEx;
import loon.core.graphics.opengl.LTexture;

public class GamePlay extends GameMain {

    // 定义图片成员变量
    private LTexture[] downpress;
    /**
     * Released-state button images; downpress holds the pressed versions at the same indexes.
     * paint_jian draws 0 at the right-column bottom, 1 right, 2 right-column top, 3 left-column
     * bottom, 4 left and 5 left-column top.
     */
    private LTexture[] uppress;
    private LTexture eatimg;
    private LTexture shuzi;
    private LTexture wupinimg;
    private LTexture eatyaoshiimg;
    private LTexture suishiimg;
    private LTexture little;
    /**
     * Hint icons cut from little in init: 0 for booltizi, 1 for boolchuizil, 2 (a horizontal flip
     * of 1) for boolchuizir and 3 for boolchanzi, as drawtichuichan uses them.
     */
    private LTexture[] littlrimg;
    private LTexture mapimg;
    private LTexture bgimg;
    /**
     * Loaded only for levels 0, 1, 2, 3, 5 and 14, so it stays null on other levels; gc checks for
     * null before disposing it.
     */
    private LTexture zhi;// 提示图片
    /**
     * Second hint, loaded only on level 0 and shown by draw_zhi at a different cell than zhi.
     */
    private LTexture zhi1;
    private LTexture yaoshishanimg;

    /**
     * Door strip; paint shows one 40-pixel-wide column of it, chosen by door_index.
     */
    private LTexture opendoor;

    private Menu me;
    private Winmenu wm;
    /**
     * Up to four insects, filled from slot 0 upward in init. The loops in hitsect, opendoor,
     * drawsuishi, standbox, gamelogic and paint stop at the first null slot, so the filled slots
     * must stay contiguous.
     */
    private Insect[] ist;
    // 坐标变量
    private int eatindex;
    /**
     * Pixel position of the door cell (map value 5), found by the scan in init.
     */
    private int doorx;
    private int doory;

    /**
     * Step counter of the rubble animation: drawsuishi adds 2 per call and resets it to 0 once it
     * passes 20, so one break plays over 11 calls.
     */
    private int suishi_index;
    /**
     * Grows by 1 per drawsuishi call and scales how far the rubble has dropped.
     */
    private int suishispeed;
    private int eatyaoshiindex;
    private int yaoshishan_index;
    // 判断变量
    private int point_index;
    /**
     * Direction still being finished after a release: 1 down, 2 left, 3 right, 4 up, 0 none.
     * MouseUp sets it from the press flags, and gamelogic keeps stepping until the hero is
     * aligned, then sets it back to 0.
     */
    private int keystates;

    /**
     * True while the path to the door is being shown. eatthis sets it when a 4 is eaten, and
     * drawpoint clears it when point_index wraps; opendoor will not open the door while it is
     * true.
     */
    private boolean booldraw;

    /**
     * Hero cell from the truncated pixel position, recomputed at the start of each gamelogic.
     * Unlike hero_dan it changes in the middle of a step; setpoint, eatthis and draw_zhi read
     * these two.
     */
    private int hero_danx;// 数组表示
    private int hero_dany;

    /**
     * Door opening frame, counted up by gamelogic while opendoor returns true and capped at 7.
     */
    private int door_index;
    /**
     * Result of herodown for this frame: 1 still falling, 2 landed or standing on ground, 0 no
     * fall.
     */
    private int herodown_index;

    /**
     * Set each frame by opendoor; gates the WIN check and the door drawing in paint.
     */
    private boolean dooropen;// 表示门打开没有

    /**
     * Pixels added to y this frame. It grows by 2 per falling frame and is reset to 1 on landing,
     * so the first fall moves 2, 4, 6... and later falls move 3, 5, 7...
     */
    private int herodownspeed;// 下落速度

    // 用来设置点击的布尔值
    private boolean pressleft;
    private boolean pressright;
    private boolean pressup;
    private boolean pressdown;
    private boolean boolpress;

    // 点的向量值
    private int[] pointx;
    private int[] pointy;
    // 调用相关类
    private MyHero myhero;
    private MyMap map;

    // 特效向量
    private Vector<TeXiao> v_texiao;

    // 坐标数组
    private int[] heroxy;// yx
    /**
     * Updated only when the matching pixel coordinate is a multiple of 40, so during a step it
     * still holds the cell the hero left.
     */
    private int[] hero_dan;// 以单位为单位,数组表示

    // 道具提示的变量
    public static boolean chuizir;
    /**
     * chuizil/chuizir are set by MouseDown when the matching hint flag is on. While either is
     * true, every button area ignores taps. MouseUp clears them only if the hero is standing.
     */
    public static boolean chuizil;
    /**
     * Hint flags recomputed by yu_tichuichan on every paint; MouseDown reads them to start HIT,
     * SHOVEL or PUT.
     */
    public static boolean boolchuizir;
    public static boolean boolchuizil;
    public static boolean boolchanzi;
    public static boolean booltizi;
    /**
     * Counts frames while the hero is in DIE. At 200 the screen changes.
     */
    private int count_die;// 死亡画面的计时器

    // 碎石动画标志
    public static int drawsuishi;
    /**
     * drawsuishi selects the rubble target for paint: 1 left of hero_dan, 2 right, 3 below, 0
     * none. yu_down holds the latched landing row of a fall started from a cell with value 8, and
     * 0 when there is none.
     */
    private int yu_down;// 表示通过Y高度判断下落功能

    /**
     * Builds the level from Data.play_guanka. Textures are created first, then the map, which
     * places the hero, fixes the door cell and decides which insects exist. Finally the Data tool
     * counts are reset to 0.
     */
    @Override
    public void init() {

        // 初始化变量
        ist = new Insect[4];
        wm = new Winmenu();
        wm.init();
        me = new Menu();
        me.init();
        pressdown = false;
        pressleft = false;
        pressright = false;
        pressup = false;
        downpress = new LTexture[6];
        uppress = new LTexture[6];
        littlrimg = new LTexture[4];
        heroxy = new int[2];
        hero_dan = new int[2];
        myhero = new MyHero();

        // The same texture goes to MyMap and is also drawn by drawpoint for the path markers.
        mapimg = new LTexture("assets/gamepakages/map/map.png");
        map = new MyMap(mapimg);
        // 根据关卡数加载使用提示

        switch (Data.play_guanka) {
            // Only these levels carry a hint; draw_zhi switches on the same level numbers and
            // cells.
            case 0:
                zhi = new LTexture("assets/gamepakages/zhi/1.png");
                zhi1 = new LTexture("assets/gamepakages/zhi/2.png");
                break;
            case 1:
                zhi = new LTexture("assets/gamepakages/zhi/3.png");

                break;
            case 2:
                zhi = new LTexture("assets/gamepakages/zhi/4.png");

                break;
            case 3:
                zhi = new LTexture("assets/gamepakages/zhi/5.png");

                break;
            case 5:
                zhi = new LTexture("assets/gamepakages/zhi/6.png");

                break;
            case 14:
                zhi = new LTexture("assets/gamepakages/zhi/7.png");

                break;

        }

        yaoshishanimg = new LTexture("assets/gamepakages/yaoshishan.png");
        shuzi = new LTexture("assets/gamepakages/shuzi.png");
        wupinimg = new LTexture("assets/gamepakages/wupin.png");
        opendoor = new LTexture("assets/gamepakages/map/opendoor.png");
        eatimg = new LTexture("assets/gamepakages/eat.png");
        eatyaoshiimg = new LTexture("assets/gamepakages/eatyaoshi.png");
        // 初始化地图
        heroxy = map.initmap("/assets/gamepakages/map/" + (Data.play_guanka + 1),
                8, 12);
        // 设置英雄位置
        myhero.setHeroY(heroxy[0] * 40);
        myhero.setHeroX(heroxy[1] * 40);
        // hero_dan starts on the spawn cell. For example, heroxy {3, 5} gives y=120 and x=200, and
        // hero_dan becomes {3, 5}.
        hero_dan[0] = myhero.getHeroY() / 40;// 获取英雄在地图上位置
        hero_dan[1] = myhero.getHeroX() / 40;

        myhero.setHero_states(MyHero.STAND);
        // 构造特效向量
        v_texiao = new Vector<TeXiao>();
        // 初始化其他所有东西
        little = new LTexture("assets/gamepakages/little.png");
        // little is cut into three equal-width slices. Index 2 reuses the middle slice flipped
        // horizontally so the right-side icon faces the other way.
        littlrimg[0] = little.getSubTexture(0, 0, little.getWidth() / 3,
                little.getHeight());
        littlrimg[1] = little.getSubTexture(little.getWidth() / 3, 0,
                little.getWidth() / 3, little.getHeight());
        littlrimg[2] = littlrimg[1].flip(true, false);
        littlrimg[3] = little.getSubTexture(little.getWidth() / 3 * 2, 0,
                little.getWidth() / 3, little.getHeight());

        suishiimg = new LTexture("assets/gamepakages/suishi.png");

        // Background by level range: levels 0–7 use bg1, 8–15 bg2, 16–23 bg3, and 24 and above
        // bg4.
        if (Data.play_guanka < 8) {
            bgimg = new LTexture("assets/gamepakages/bg1.png");
        } else if (Data.play_guanka < 16) {
            bgimg = new LTexture("assets/gamepakages/bg2.png");
        } else if (Data.play_guanka < 24) {
            bgimg = new LTexture("assets/gamepakages/bg3.png");
        } else {
            bgimg = new LTexture("assets/gamepakages/bg4.png");
        }
        // Index order must match paint_jian and MouseDown, which address these arrays by position.
        downpress[0] = new LTexture("assets/gamepakages/jian/downx.png");
        downpress[1] = new LTexture("assets/gamepakages/jian/rightx.png");
        downpress[2] = new LTexture("assets/gamepakages/jian/upx.png");
        downpress[3] = new LTexture("assets/gamepakages/jian/ldownx.png");
        downpress[4] = new LTexture("assets/gamepakages/jian/lleftx.png");
        downpress[5] = new LTexture("assets/gamepakages/jian/lupx.png");
        uppress[0] = new LTexture("assets/gamepakages/jian/down.png");
        uppress[1] = new LTexture("assets/gamepakages/jian/right.png");
        uppress[2] = new LTexture("assets/gamepakages/jian/up.png");
        uppress[3] = new LTexture("assets/gamepakages/jian/ldown.png");
        uppress[4] = new LTexture("assets/gamepakages/jian/lleft.png");
        uppress[5] = new LTexture("assets/gamepakages/jian/lup.png");
        // 初始化门的坐标
        for (int i = 0; i < map.getMapArray().length; i++) {
            for (int j = 0; j < map.getMapArray()[0].length; j++) {
                // Row-major scan; if several cells hold 5, the last one found sets doorx/doory.
                if (map.getMapArray()[i][j] == 5) {
                    doorx = j * 40;
                    doory = i * 40;
                }
            }
        }

        // 根据关卡数来初始化虫
        switch (Data.play_guanka) {
            // Insects per level. Each constructor takes the map, a boolean and the start
            // coordinates at the same slot index from map.getsectx()/getsecty(). Levels not listed
            // here get no insects, and ist[0] stays null.
            case 6:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);
                break;

            case 7:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);
                break;

            case 8:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);

                break;

            case 9:
                ist[0] = new Insect(map, false, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);
                break;

            case 11:
                ist[0] = new Insect(map, false, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);

                ist[1] = new Insect(map, true, map.getsectx()[1],
                        map.getsecty()[1]);
                ist[1].setSect_states(Insect.run);
                break;

            case 14:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.stay);

                ist[1] = new Insect(map, false, map.getsectx()[1],
                        map.getsecty()[1]);
                ist[1].setSect_states(Insect.stay);

                ist[2] = new Insect(map, false, map.getsectx()[2],
                        map.getsecty()[2]);
                ist[2].setSect_states(Insect.stay);

                ist[3] = new Insect(map, true, map.getsectx()[3],
                        map.getsecty()[3]);
                ist[3].setSect_states(Insect.stay);
                break;

            case 15:
                ist[0] = new Insect(map, false, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.stay);
                ist[1] = new Insect(map, true, map.getsectx()[1],
                        map.getsecty()[1]);
                ist[1].setSect_states(Insect.run);

                ist[2] = new Insect(map, false, map.getsectx()[2],
                        map.getsecty()[2]);
                ist[2].setSect_states(Insect.run);
                ist[3] = new Insect(map, false, map.getsectx()[3],
                        map.getsecty()[3]);
                ist[3].setSect_states(Insect.run);
                break;

            case 16:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.stay);
                break;

            case 20:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);
                break;

            case 21:
                ist[0] = new Insect(map, false, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.stay);
                break;

            case 22:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);

                ist[1] = new Insect(map, false, map.getsectx()[1],
                        map.getsecty()[1]);
                ist[1].setSect_states(Insect.run);
                break;

            case 24:
                ist[0] = new Insect(map, false, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.run);

                ist[1] = new Insect(map, true, map.getsectx()[1],
                        map.getsecty()[1]);
                ist[1].setSect_states(Insect.run);
                ist[2] = new Insect(map, false, map.getsectx()[2],
                        map.getsecty()[2]);
                ist[2].setSect_states(Insect.run);
                break;

            case 25:
                ist[0] = new Insect(map, false, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.stay);
                ist[1] = new Insect(map, true, map.getsectx()[1],
                        map.getsecty()[1]);
                ist[1].setSect_states(Insect.stay);
                break;

            case 27:
                ist[0] = new Insect(map, true, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.stay);
                break;

            case 28:
                ist[0] = new Insect(map, false, map.getsectx()[0],
                        map.getsecty()[0]);
                ist[0].setSect_states(Insect.stay);
                break;

        }

        // Tool counts start at 0 on every level; eatthis raises them when items are picked up.
        Data.chuizi_count = 0;
        Data.chanzi_count = 0;
        Data.tizi_count = 0;

    }

    /**
     * Feeds PointOrPoint the hero's pixel position and a target beside the door: 20 px left of the
     * door when the hero is left of it, 20 px right when he is right of it, or the door itself in
     * the same column. It then stores the point arrays for drawpoint. Uses hero_danx/hero_dany, so
     * the start is the truncated current cell.
     */
    public void setpoint() {

        if (hero_danx * 40 < doorx) {
            PointOrPoint.setPoint(hero_danx * 40, hero_dany * 40, doorx - 20,
                    doory);

        } else if (hero_danx * 40 == doorx) {
            PointOrPoint.setPoint(hero_danx * 40, hero_dany * 40, doorx,
                    doory);

        } else {
            PointOrPoint.setPoint(hero_danx * 40, hero_dany * 40, doorx + 20,
                    doory);
        }
        pointx = PointOrPoint.getKx();
        pointy = PointOrPoint.getKy();
    }

    /**
     * 主角是否碰到怪物
     */
    public boolean hitsect() {

        // Touch test between the hero and each existing insect: the x ranges overlap and the y
        // values are exactly equal.
        boolean hit = false;

        for (int i = 0; i < 4; i++) {
            if (ist[i] == null) {
                break;
            }
            // Example: hero at x=80 and insect at x=110. 85 <= 145 and 110 >= 110, so it is a hit;
            // with the insect at x=111 the second test fails.
            if (myhero.getHeroX() + 5 <= ist[i].getsectx() + 35
                    && myhero.getHeroX() + 30 >= ist[i].getsectx()
                    && myhero.getHeroY() == ist[i].getsecty()) {
                hit = true;

                break;

            }
        }

        return hit;
    }

    /**
     * 遍历路程点
     */
    public void drawpoint(GLEx g) {
        // Shows one path point per frame, moving 4 entries ahead each time and wrapping to 0 past
        // the end.
        point_index += 4;
        if (point_index >= pointx.length) {
            point_index = 0;
        }

        yaoshishan_index++;
        if (yaoshishan_index > 39) {
            yaoshishan_index = 0;
        }
        // Reaching index 0 again ends the display, so the path plays once per key; this is also
        // what lets opendoor proceed.
        if (point_index == 0) {
            booldraw = false;

        }

        if (booldraw) {
            // Clips to one 40x40 cell at the point and shifts mapimg left by three twelfths of its
            // width, so one particular column of that sheet shows through the clip.
            g.setClip(pointx[point_index], pointy[point_index], 40, 40);
            g.drawTexture(mapimg, pointx[point_index] - mapimg.getWidth() / 12
                            * 3, pointy[point_index]);

        }
        // Restores the full-screen clip for the draws that follow.
        g.setClip(0, 0, Data.pingw, Data.pingh);
    }

    /**
     * Shows the level's hint semi-transparently when the truncated hero cell matches the level's
     * trigger cell; paint calls it only while the hero stands.
     */
    public void draw_zhi(GLEx g) {
        g.setAlphaValue(210);
        switch (Data.play_guanka) {
            case 0:// 第一关有两个提示
                if (hero_danx == 10 && hero_dany == 2) {
                    // Subtraction binds tighter than the shift, so this is (pingw - width) / 2,
                    // which centres the image.
                    g.drawTexture(zhi, Data.pingw - zhi.getWidth() >> 1, Data.pingh
                            - zhi.getHeight() >> 1);

                } else if (hero_danx == 4 && hero_dany == 1) {
                    g.drawTexture(zhi1, Data.pingw - zhi.getWidth() >> 1, Data.pingh
                            - zhi.getHeight() >> 1);
                }

                break;
            case 1:
                if (hero_danx == 4 && hero_dany == 1) {
                    g.drawTexture(zhi, Data.pingw - zhi.getWidth() >> 1, Data.pingh
                            - zhi.getHeight() >> 1);
                }
                break;

            case 2:
                if (hero_danx == 4 && hero_dany == 7) {
                    g.drawTexture(zhi, Data.pingw - zhi.getWidth() >> 1, Data.pingh
                            - zhi.getHeight() >> 1);
                }
                break;

            case 3:
                if (hero_danx == 3 && hero_dany == 3) {
                    g.drawTexture(zhi, Data.pingw - zhi.getWidth() >> 1, Data.pingh
                            - zhi.getHeight() >> 1);
                }
                break;

            case 5:
                if (hero_danx == 7 && hero_dany == 3) {
                    g.drawTexture(zhi, Data.pingw - zhi.getWidth() >> 1, Data.pingh
                            - zhi.getHeight() >> 1);
                }
                break;

            case 14:
                if (hero_danx == 2 && hero_dany == 2) {
                    g.drawTexture(zhi, Data.pingw - zhi.getWidth() >> 1, Data.pingh
                            - zhi.getHeight() >> 1);
                }
                break;

        }
        g.setAlphaValue(255);
    }

    /**
     * 主角向左走的逻辑，判断左边是否被阻挡
     */
    public boolean yu_left() {
        // Reports whether the left cell is closed: column 0, x at 0, or a left neighbour of 1 or
        // 2. When closed and left is held, it starts HIT if chuizil is set and no rubble is
        // playing, and otherwise stands. When left is not held, a running hero stops once aligned.
        boolean blocked = false;
        if (hero_dan[1] == 0 || myhero.getHeroX() <= 0) {
            blocked = true;
        } else if (map.getMapArray()[hero_dan[0]][hero_dan[1] - 1] == 1// 如果左边一个挨着砖块
                || map.getMapArray()[hero_dan[0]][hero_dan[1] - 1] == 2) {
            blocked = true;
        }
        if (blocked) {

            // Holding left against a wall sets STAND every frame unless a hammer swing can start.
            if (pressleft) {

                if (chuizil && myhero.getHero_states() != MyHero.HIT
                        && drawsuishi == 0) {
                    myhero.setHero_states(MyHero.HIT);// 播放锤子动画

                } else {
                    System.out.println("站立1");
                    myhero.setHero_states(MyHero.STAND);// 站立动画
                }
            } else {
                // The x % 40 test lets a RUN finish its cell before the hero stands.
                if (myhero.getHeroX() % 40 == 0
                        && myhero.getHero_states() == MyHero.RUN) {
                    System.out.println("站立2");
                    myhero.setHero_states(MyHero.STAND);// 站立动画
                }
            }
        }
        return blocked;
    }

    /**
     * 用来判断开门
     */
    public boolean opendoor() {
        // Returns false and closes the door while any cell still holds 4.
        boolean open = false;
        // Full grid scan every frame; the first 4 found ends the check.
        for (int i = 0; i < map.getMapArray().length; i++) {
            for (int j = 0; j < map.getMapArray()[0].length; j++) {
                if (map.getMapArray()[i][j] == 4) {
                    dooropen = false;
                    return open;
                }
            }
        }
        // Opening waits until the path animation has finished. It also switches every insect in
        // stay to down.
        if (!booldraw) {
            // Once the door can open, insects in stay switch to down, and dooropen and the return
            // value become true on every later call, which keeps gamelogic counting door_index.
            for (int i = 0; i < 4; i++) {
                if (ist[i] == null) {
                    break;
                }

                if (ist[i].getSect_states() == Insect.stay) {
                    ist[i].setSect_states(Insect.down);

                }
            }
            dooropen = true;
            open = true;
        }
        return open;
    }

    /**
     * 主角向右走的逻辑，判断右边是否被阻挡
     */
    public boolean yu_right() {
        // Mirror of yu_left for the right side, with column 11 and x=440 as the edges.
        boolean blocked = false;
        if (hero_dan[1] == 11 || myhero.getHeroX() >= 440) {
            blocked = true;
        } else if (map.getMapArray()[hero_dan[0]][hero_dan[1] + 1] == 1// 如果右边一个挨着砖块
                || map.getMapArray()[hero_dan[0]][hero_dan[1] + 1] == 2) {
            blocked = true;
        }
        if (blocked) {
            if (pressright) {
                if (chuizir && myhero.getHero_states() != MyHero.HIT
                        && drawsuishi == 0) {

                    myhero.setHero_states(MyHero.HIT);// 播放锤子动画

                } else {
                    System.out.println("站立12");
                    myhero.setHero_states(MyHero.STAND);// 站立动画
                }
            }
            // Unlike yu_left, this stop-on-alignment check runs whether or not right is held.
            if (myhero.getHeroX() % 40 == 0
                    && myhero.getHero_states() == MyHero.RUN) {
                System.out.println("站立13");
                myhero.setHero_states(MyHero.STAND);// 站立动画
            }
        }
        return blocked;
    }

    /**
     * 用来给通过y下落添加约束，返回0表示不下落，返回其他整数表示下落到的行
     */

    public int yu_down() {
        // Returns the row the hero falls to: the first row below him in his column holding 1, 2, 8
        // or 12, or 8 when none does, so he lands on row 7. Returns 0 for no fall.
        int i = 0;

        // Case one: down is held while the hero is in a cell with 8, not on the bottom row, and
        // the cell below holds one of the listed values. The hero_dan[0] != 7 test keeps the row+1
        // lookups inside the 8 rows.
        if (pressdown
                && map.getMapArray()[hero_dan[0]][hero_dan[1]] == 8
                && (hero_dan[0] != 7)
                && (map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 0// 可掉落的格子
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 9
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 4
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 6
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 7
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 11
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 10
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 3 || map
                .getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 5)) {

            // Example: the hero is on row 2 and row 5 is the first with 1, 2, 8 or 12. The method
            // returns 5 and herodown stops him at y=160 (row 4).
            for (i = hero_dan[0] + 1; i < 8; i++) {
                if (map.getMapArray()[i][hero_dan[1]] == 1
                        || map.getMapArray()[i][hero_dan[1]] == 2
                        || map.getMapArray()[i][hero_dan[1]] == 8
                        || map.getMapArray()[i][hero_dan[1]] == 12) {
                    // This case latches the result in the field, so the fall keeps going after
                    // herodown clears pressdown.
                    yu_down = i;
                    return i;
                }
            }
            // No stopping cell below: latching 8 makes herodown land at (8 - 1) * 40 = 280, the
            // bottom row.
            yu_down = 8;
            return 8;
        }

        else if (yu_down == 0
                && !(map.getMapArray()[hero_dan[0]][hero_dan[1]] == 8)
                && !(hero_dan[0] == 7)
                && ((map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 0// 没地板了
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 9
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 4
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 6
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 7
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 11
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 10
                || map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 3 || map
                .getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 5))) {

            // 按当前方向走过半格且前方有落脚点时不下落
            if (myhero.isDirection()) {
                // Case two, for walking off an edge. Facing right with right held, past half a
                // cell, and with 1, 2, 8 or 12 diagonally below-right, the empty branch skips the
                // fall so the hero can cross a gap onto that cell. This case returns without
                // latching the field.
                if (pressright
                        && myhero.getHeroX() % 40 >= 20
                        && (map.getMapArray()[hero_dan[0] + 1][hero_dan[1] + 1] == 1
                        || map.getMapArray()[hero_dan[0] + 1][hero_dan[1] + 1] == 2
                        || map.getMapArray()[hero_dan[0] + 1][hero_dan[1] + 1] == 8 || map
                        .getMapArray()[hero_dan[0] + 1][hero_dan[1] + 1] == 12)) {

                } else {
                    // Same column scan as case one; the result is not stored, so herodown
                    // recomputes it each frame.
                    for (i = hero_dan[0] + 1; i < 8; i++) {
                        if (map.getMapArray()[i][hero_dan[1]] == 1
                                || map.getMapArray()[i][hero_dan[1]] == 2
                                || map.getMapArray()[i][hero_dan[1]] == 8
                                || map.getMapArray()[i][hero_dan[1]] == 12) {
                            return i;
                        }
                    }
                    return 8;
                }
            } else {
                // Walking left, x % 40 counts down from the cell edge, so half a cell in is
                // x % 40 <= 20.
                if (pressleft
                        && myhero.getHeroX() % 40 <= 20
                        && (map.getMapArray()[hero_dan[0] + 1][hero_dan[1] - 1] == 1
                        || map.getMapArray()[hero_dan[0] + 1][hero_dan[1] - 1] == 2
                        || map.getMapArray()[hero_dan[0] + 1][hero_dan[1] - 1] == 8 || map
                        .getMapArray()[hero_dan[0] + 1][hero_dan[1] - 1] == 12)) {

                } else {
                    for (i = hero_dan[0] + 1; i < 8; i++) {
                        if (map.getMapArray()[i][hero_dan[1]] == 1
                                || map.getMapArray()[i][hero_dan[1]] == 2
                                || map.getMapArray()[i][hero_dan[1]] == 8
                                || map.getMapArray()[i][hero_dan[1]] == 12) {
                            return i;
                        }
                    }
                    return 8;
                }
            }
        }

        // i is still 0 here when neither case applies or when the crossing exception was taken,
        // which means no fall.
        return i;
    }

    /**
     * 吃掉英雄所在格子上的物品，吃到钥匙后在地图上画出到门的路程点
     */
    public void eatthis() {

        // Adds half a cell before dividing, which rounds to the nearest column. Example: x=70
        // gives 90 / 40 = 2.
        int dan_x = (myhero.getHeroX() + 20) / 40;

        // Values 11, 7 and 6 each clear the cell, play the pickup sound, queue an effect and raise
        // Data.tizi_count, chuizi_count and chanzi_count respectively.
        if (map.getMapArray()[hero_dany][dan_x] == 11) {
            Util.StartSound("music/eatother.mp3", 1);
            map.setMapArray(hero_dany, dan_x, (byte) 0);
            v_texiao.add(new TeXiao(eatimg, dan_x * 40, hero_dany * 40, 0));
            Data.tizi_count++;
        } else if (map.getMapArray()[hero_dany][dan_x] == 7) {
            map.setMapArray(hero_dany, dan_x, (byte) 0);
            Util.StartSound("music/eatother.mp3", 1);
            v_texiao.add(new TeXiao(eatimg, dan_x * 40, hero_dany * 40, 0));
            Data.chuizi_count++;
        } else if (map.getMapArray()[hero_dany][dan_x] == 6) {
            map.setMapArray(hero_dany, dan_x, (byte) 0);
            Util.StartSound("music/eatother.mp3", 1);
            v_texiao.add(new TeXiao(eatimg, dan_x * 40, hero_dany * 40, 0));
            Data.chanzi_count++;
        } else if (map.getMapArray()[hero_dany][dan_x] == 4) {

            map.setMapArray(hero_dany, dan_x, (byte) 0);// 钥匙从地图上消失
            // The cell is cleared before setpoint. The last 4 to go is what later lets opendoor
            // open the door.
            setpoint();
            Util.StartSound("music/eatyaoshi.mp3", 1);
            v_texiao.add(new TeXiao(eatyaoshiimg, dan_x * 40, hero_dany * 40,
                    1));
            // Starts the path display, which also holds the door closed until drawpoint wraps.
            booldraw = true;
        } else if (map.getMapArray()[hero_dany][dan_x] == 9) {
        }

    }

    /**
     * 处理英雄下落,返回值为1表示正在下落
     */
    public int herodown() {

        // Moves a falling hero one frame. The latched ladder drop is handled first, then a
        // walk-off fall found through yu_down(). Landing clamps y to the row above the stopping
        // cell, resets speed, index and presses, and plays the landing sound.
        int result = 2;
        if (yu_down != 0) {// 有一个判断正在下落的速率变量
            herodownspeed += 2;
            myhero.setHeroY(myhero.getHeroY() + herodownspeed);
            myhero.setHero_states(MyHero.DOWN);
            // Landing condition: y has reached or passed the target row, so a large step cannot
            // skip over it.
            if (myhero.getHeroY() >= (yu_down - 1) * 40) {
                myhero.setHeroY((yu_down - 1) * 40);
                herodownspeed = 1;
                keystates = 0;
                myhero.init_index();
                pressdown = false;
                pressleft = false;
                pressright = false;
                pressup = false;
                // Clears the latch only in this branch; the walk-off branch never set it.
                yu_down = 0;
                MyCanvas.boolzhen = true;
                Util.StartSound("music/diaoluo.mp3", 1);
                System.out.println("掉落2");
            } else {
                result = 1;
            }
        } else if (yu_down() != 0) {
            herodownspeed += 2;
            myhero.setHeroY(myhero.getHeroY() + herodownspeed);
            myhero.setHero_states(MyHero.DOWN);
            if (myhero.getHeroY() >= (yu_down() - 1) * 40) {
                myhero.setHeroY((yu_down() - 1) * 40);
                herodownspeed = 1;
                keystates = 0;
                myhero.init_index();
                pressdown = false;
                pressleft = false;
                pressright = false;
                pressup = false;
                MyCanvas.boolzhen = true;
                Util.StartSound("music/diaoluo.mp3", 1);
                System.out.println("掉落1");
            } else {
                result = 1;
            }

        } else {
            // 0 only when no fall applies. Otherwise it is 1 while falling, or 2 from the initial
            // value on the landing frame.
            result = 0;
        }

        return result;
    }

    /**
     * 绘制吃东西的特效
     */
    public void draweat(GLEx g) {
        // Paints each effect, then drops it once it reports isBoolremove().
        for (int i = 0; i < v_texiao.size(); i++) {

            v_texiao.elementAt(i).paint(g);
            if (v_texiao.elementAt(i).isBoolremove()) {
                v_texiao.removeElementAt(i);
                // Steps back after removal so the element that slid into slot i is not skipped.
                i--;
            }
        }
    }

    /**
     * 判断当前位置能否使用梯子、锤子、铲子
     */
    public void yu_tichuichan() {
        // 锤子的逻辑
        if (hero_dan[1] != 11) {
            // Hint flags need the matching count above 0 and a 1 in the target cell, right or
            // left. A value of 2 never enables the hammer hint.
            if (Data.chuizi_count != 0
                    && map.getMapArray()[hero_dan[0]][hero_dan[1] + 1] == 1) {
                boolchuizir = true;
            } else {
                boolchuizir = false;
            }
        }

        if (hero_dan[1] != 0) {
            if (Data.chuizi_count != 0
                    && map.getMapArray()[hero_dan[0]][hero_dan[1] - 1] == 1) {
                boolchuizil = true;
            } else {
                boolchuizil = false;
            }
        }

        // The cell below only exists above row 7, so the shovel hint is forced off on the bottom
        // row.
        if (hero_dan[0] != 7) {
            if (Data.chanzi_count != 0
                    && map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 1) {
                boolchanzi = true;
            } else {
                boolchanzi = false;
            }
        } else {
            boolchanzi = false;
        }

        // The tizi hint needs a count and a current cell that does not hold 8, 9 or 5.
        if (Data.tizi_count != 0
                && (map.getMapArray()[hero_dan[0]][hero_dan[1]] != 8 && map
                .getMapArray()[hero_dan[0]][hero_dan[1]] != 9)
                && map.getMapArray()[hero_dan[0]][hero_dan[1]] != 5) {
            booltizi = true;
        } else {
            booltizi = false;
        }

    }

    /**
     * Places each icon in the cell it refers to: above the hero for booltizi, left and right
     * neighbours for the chuizi flags, below for boolchanzi, with small pixel insets.
     */
    public void drawtichuichan(GLEx g) {
        if (booltizi) {
            g.drawTexture(littlrimg[0], hero_dan[1] * 40 + 10, (hero_dan[0] - 1)
                    * 40 + 10);
        }

        if (boolchuizil) {
            g.drawTexture(littlrimg[1], (hero_dan[1] - 1) * 40 + 15,
                    (hero_dan[0]) * 40 + 10);
        }
        if (boolchuizir) {
            g.drawTexture(littlrimg[2], (hero_dan[1] + 1) * 40 + 4,
                    (hero_dan[0]) * 40 + 10);
        }
        if (boolchanzi) {
            g.drawTexture(littlrimg[3], hero_dan[1] * 40 + 10, (hero_dan[0] + 1)
                    * 40 + 10);
        }
    }

    /**
     * 画出碎石
     *
     * @param dan1x 方块X
     * @param dan0y 方块Y
     */
    public void drawsuishi(GLEx g, int dan1x, int dan0y) {
        // The first call clears the target cell, resumes RUN if a direction is still held, and
        // drops stay insects when the cell under the broken one holds 10. This map change happens
        // during paint.
        if (suishi_index == 0) {
            // 让被打碎的方块从地图上消失
            map.setMapArray(dan0y, dan1x, (byte) 0);
            // If no direction is held, the hero's state is left as it is.
            if (pressleft || pressright)
                myhero.setHero_states(MyHero.RUN);
            // Insects in stay switch to down when the cell under the broken one holds 10.
            for (int i = 0; i < 4; i++) {
                // The 10 check uses the broken cell's position, so it is the same for every
                // insect.
                if (ist[i] == null) {
                    break;
                }

                if (ist[i].getSect_states() == Insect.stay
                        && map.getMapArray()[dan0y + 1][dan1x] == 10) {
                    ist[i].setSect_states(Insect.down);

                }
            }
        }
        // Example timeline: calls 1–3 (index 2, 4, 6) use the small spread, calls 4–10 (index
        // 8–20) the wider one, and call 11 reaches 22 and ends the animation.
        suishi_index += 2;
        suishispeed++;

        // Ending clears drawsuishi, which also re-enables the HIT start tested in yu_left and
        // yu_right.
        if (suishi_index > 20) {
            suishi_index = 0;
            suishispeed = 0;
            drawsuishi = 0;
        } else if (suishi_index < 8) {
            // Each frame shows a strip one sixth of the image high. The texture is raised by
            // suishi_index / 3 sixths to pick the strip, drifted left by suishi_index / 3 * 10,
            // and dropped by suishispeed / 2 * suishi_index. Example: on call 2, index 4 and speed
            // 2 give strip 1 and a drop of 4 px.
            g.setClip(dan1x * 40 - suishi_index / 3 * 10, dan0y * 40
                    + suishispeed / 2 * suishi_index, suishiimg.getWidth(),
                    suishiimg.getHeight() / 6);
            g.drawTexture(suishiimg, dan1x * 40 - suishi_index / 3 * 10, dan0y
                    * 40
                    - suishi_index / 3 * suishiimg.getHeight() / 6 + suishispeed
                    / 2 * suishi_index);

            g.setClip(0, 0, Data.pingw, Data.pingh);
        } else {
            // Same drawing with double the horizontal drift. Example: on call 4, index 8 and speed
            // 4 give a 40 px shift left and a 16 px drop.
            g.setClip(dan1x * 40 - suishi_index / 3 * 20, dan0y * 40
                    + suishispeed / 2 * suishi_index, suishiimg.getWidth(),
                    suishiimg.getHeight() / 6);
            g.drawTexture(suishiimg, dan1x * 40 - suishi_index / 3 * 20, dan0y
                    * 40
                    - suishi_index / 3 * suishiimg.getHeight() / 6 + suishispeed
                    / 2 * suishi_index);

            g.setClip(0, 0, Data.pingw, Data.pingh);

        }
    }

    // 处理怪物或英雄脚下的箱子
    public void standbox() {

        // A box (12) under an insect is handed to map.setbox. Insects in stay then switch to
        // down based on the cell two rows below that insect.
        for (int i = 0; i < 4; i++) {
            // When an insect stands on a 12, map.setbox handles that cell. Every stay insect then
            // switches to down if the cell two rows below that standing insect holds 10.
            if (ist[i] == null) {
                break;
            }
            // Uses getsecty() / 40 + 1 for the row below the insect and getGex() for its column.
            if (map.getMapArray()[ist[i].getsecty() / 40 + 1][ist[i].getGex()] == 12) {
                map.setbox(ist[i].getGex(), ist[i].getsecty() / 40 + 1);
                for (int k = 0; k < 4; k++) {
                    if (ist[k] == null) {
                        break;
                    }

                    if (ist[k].getSect_states() == Insect.stay
                            && map.getMapArray()[ist[i].getsecty() / 40 + 2][ist[i].getGex()] == 10) {
                        ist[k].setSect_states(Insect.down);

                    }
                }

            }
        }

        // The same check for the hero, using hero_dan, so it applies to the hero's last aligned
        // cell.
        if (map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 12) {

            map.setbox(hero_dan[1], hero_dan[0] + 1);

            for (int i = 0; i < 4; i++) {
                if (ist[i] == null) {
                    break;
                }

                if (ist[i].getSect_states() == Insect.stay
                        && map.getMapArray()[hero_dan[0] + 2][hero_dan[1]] == 10) {
                    ist[i].setSect_states(Insect.down);

                }
            }

        }
    }

    /**
     * Order per frame: cell refresh and fall, menu, then (only with the menu closed) death timer,
     * insects, collision, door, WIN, movement, hero_dan refresh, boxes, pickups, ladder placement,
     * hero animation and map logic. The fall runs before the menu check, so it is not paused by
     * the menu.
     */
    @Override
    public void gamelogic() {
        // 给数组变量设置值
        hero_danx = myhero.getHeroX() / 40;
        hero_dany = myhero.getHeroY() / 40;
        // 处理下落
        herodown_index = herodown();

        // 菜单
        me.gamelogic();
        // Everything below is skipped while the menu is shown, including insect movement and
        // collisions.
        if (!me.isBol_menu()) {

            if (myhero.getHero_states() == MyHero.DIE) { // 死亡画面
                count_die++;

                // The death screen holds for 200 frames before switching to PLAY.
                if (count_die == 200) {
                    MyCanvas.mc.setDisplay(Data.PLAY);

                    // Star count drops by one per death but never below 1.
                    if (Data.star_count > 1) {
                        Data.star_count--;
                        System.out.println("star-----------");
                    }

                    // guanggao_index cycles 0, 1, 2, and an interstitial is shown when it hits 2,
                    // so one death in three shows the ad.
                    if (++Data.guanggao_index >= 3) {
                        Data.guanggao_index = 0;
                    }
                    if (Data.guanggao_index == 2) {
                        Qhad.closeInterstitial(MyActivity.am);
                        Qhad.showInterstitial(MyActivity.am, Data.guanggao,
                                false);// 弹出广告
                    }
                    count_die = 0;
                }
            }
            // Insects move only while the hero is not in WIN, so they stop once the level is won.
            for (int i = 0; i < 4; i++) {
                if (ist[i] == null) {
                    break;
                }
                // Insects freeze once the hero is in WIN.
                if (myhero.getHero_states() != MyHero.WIN) {
                    ist[i].logic();
                }

            }
            // A touch turns the hero to DIE once. Later frames leave the state alone, and
            // count_die runs.
            if (hitsect()) {
                if (myhero.getHero_states() != MyHero.DIE) {
                    myhero.setHero_states(MyHero.DIE);
                }
            }

            // door_index counts frames of an open door. The sound plays on the first one, and the
            // value stops at 7, the last frame paint shows.
            if (opendoor()) {
                door_index++;
                if (door_index == 1) {
                    Util.StartSound("music/dooropen.mp3", 1);
                }
                if (door_index > 7) {
                    door_index = 7;
                }

            }

            // Winning needs exact pixel equality with the door cell, so the hero must stand
            // aligned on it.
            if (dooropen) {
                if (myhero.getHeroX() == doorx
                        && myhero.getHeroY() == doory) {
                    myhero.setHero_states(MyHero.WIN);
                }
            }
            // While WIN is shown, presses are turned into keystates and cleared, so the hero
            // does not move behind the win menu.
            if (myhero.getHero_states() == MyHero.WIN) {

                if (pressdown) {
                    keystates = 1;
                }
                if (pressleft) {
                    keystates = 2;
                }
                if (pressright) {
                    keystates = 3;
                }
                if (pressup) {
                    keystates = 4;
                }
                pressleft = false;
                pressright = false;
                pressup = false;
                boolpress = false;
                pressdown = false;

            } else
                if (herodown_index != 1
                        && myhero.getHero_states() != MyHero.DIE// 死亡其他不动
                        && myhero.getHero_states() != MyHero.HIT) {

                    // Snaps a standing hero that is off the grid. Facing right, x=104 (24 into the
                    // cell) moves to the next column and x=86 back to hero_dan[1]. Facing left
                    // from column 3, x=106 returns to 120 and x=94 goes to 80.
                    if (myhero.getHero_states() == MyHero.STAND
                            && myhero.getHeroX() % 40 != 0) {
                        // 站立时未对齐格子，修正到格子上
                        if (myhero.isDirection()) {
                            if (myhero.getHeroX() % 40 >= 20) {
                                myhero.setHeroX((hero_dan[1] + 1) * 40);
                            } else {
                                myhero.setHeroX(hero_dan[1] * 40);
                            }
                        } else {
                            if (myhero.getHeroX() % 40 > 20) {
                                myhero.setHeroX(hero_dan[1] * 40);
                            } else {
                                myhero.setHeroX((hero_dan[1] - 1) * 40);
                            }
                        }
                    }

                    // yu_left is only evaluated when right is not held and the column is not 0, so
                    // its STAND and HIT changes happen only then. Its result and the checks after
                    // it all require an open left cell.
                    if (!pressright// 左键控制
                            && (hero_dan[1] != 0)
                            && !yu_left()
                            && (myhero.getHeroX() > 0)
                            && (map.getMapArray()[hero_dan[0]][hero_dan[1] - 1] != 1 && map
                            .getMapArray()[hero_dan[0]][hero_dan[1] - 1] != 2)) {
                        if (pressleft) {

                            // 2 px per frame, so one cell takes 20 frames of holding.
                            myhero.setHeroX(myhero.getHeroX() - 2);

                            keystates = 0;
                        } else if (keystates == 2) {

                            // Finishes a released left step at 2 px per frame. Example: released
                            // at x=74, it takes 17 frames to reach 40.
                            if ((myhero.getHeroX() % 40 != 0)) {
                                myhero.setHeroX(myhero.getHeroX() - 2);
                            } else {
                                keystates = 0;

                                if (!chuizil) {
                                    System.out.println("站立3");
                                    myhero.setHero_states(MyHero.STAND);
                                }
                            }
                        }

                        // At the left screen edge all presses are dropped and the animation index
                        // is reset.
                        if (myhero.getHeroX() == 0) {
                            keystates = 0;
                            System.out.println("站立11");
                            myhero.setHero_states(MyHero.STAND);
                            myhero.init_index();
                            pressdown = false;
                            pressleft = false;
                            pressright = false;
                            pressup = false;
                        }
                    }
                    // Mirror of the left block; yu_right runs only when left is not held and the
                    // column is not 11.
                    if (!pressleft// 右键控制
                            && (hero_dan[1] != 11)
                            && !yu_right()
                            && (myhero.getHeroX() < 440)
                            && (map.getMapArray()[hero_dan[0]][hero_dan[1] + 1] != 1 && map
                            .getMapArray()[hero_dan[0]][hero_dan[1] + 1] != 2)) {

                        if (pressright) {
                            myhero.setHeroX(myhero.getHeroX() + 2);

                            keystates = 0;
                        } else if (keystates == 3) {

                            if ((myhero.getHeroX() % 40 != 0)) {
                                myhero.setHeroX(myhero.getHeroX() + 2);
                            } else {
                                keystates = 0;

                                if (!chuizir) {

                                    System.out.println("站立10");
                                    myhero.setHero_states(MyHero.STAND);
                                }
                            }
                        }
                        // 440 is column 11, the right edge of the 12-column grid.
                        if (myhero.getHeroX() == 440) {
                            keystates = 0;
                            System.out.println("站立9");
                            myhero.setHero_states(MyHero.STAND);
                            myhero.init_index();
                            pressdown = false;
                            pressleft = false;
                            pressright = false;
                            pressup = false;
                        }
                    }
                    if (hero_dan[0] != 7) {
                        // Climbs down while down is held and the cell below holds 8, 2 px per
                        // frame in CREEP.
                        if ((map.getMapArray()[hero_dan[0] + 1][hero_dan[1]] == 8)
                                && ((pressdown))) {
                            myhero.setHeroY(myhero.getHeroY() + 2);
                            if (myhero.getHeroY() % 40 != 0) {
                                myhero.setHero_states(MyHero.CREEP);
                            } else {

                                // hero_dan is only refreshed later in this frame, so on arrival
                                // this tests the cell the step started in. The hero keeps CREEP if
                                // that cell was 8, and stands otherwise.
                                if (map.getMapArray()[hero_dan[0]][hero_dan[1]] == 8) {
                                    myhero.setHero_states(MyHero.CREEP);
                                } else {
                                    System.out.println("站立1");
                                    myhero.setHero_states(MyHero.STAND);
                                }
                            }

                            keystates = 0;
                        }
                        // keystates 1 finishes a released downward step to the next cell edge. It
                        // is skipped while digging (SHOVEL).
                        if ((keystates == 1) && (!pressdown)
                                && myhero.getHero_states() != MyHero.SHOVEL) {
                            if ((myhero.getHeroY() % 40 != 0)) {
                                myhero.setHeroY(myhero.getHeroY() + 2);
                            }
                            if (myhero.getHeroY() % 40 == 0) {
                                keystates = 0;
                                myhero.init_index();
                                System.out.println("站立8");
                                myhero.setHero_states(MyHero.STAND);
                            }

                        }
                    }

                    if (hero_dan[0] != 0) {
                        // Climbs up while up is held, the hero's cell holds 8, and the cell above
                        // does not hold 1 or 2.
                        if ((map.getMapArray()[hero_dan[0]][hero_dan[1]] == 8)
                                && (map.getMapArray()[hero_dan[0] - 1][hero_dan[1]] != 1)
                                && (map.getMapArray()[hero_dan[0] - 1][hero_dan[1]] != 2)
                                && ((pressup))) {
                            myhero.setHeroY(myhero.getHeroY() - 2);
                            if (myhero.getHeroY() % 40 != 0) {
                                myhero.setHero_states(MyHero.CREEP);
                            } else {
                                // On arrival, row hero_dan[0] - 1 is the row just reached. CREEP
                                // continues if it holds 8, and reaching row 0 from row 1 always
                                // stands.
                                if (hero_dan[0] > 1) {
                                    if (map.getMapArray()[hero_dan[0] - 1][hero_dan[1]] == 8) {
                                        myhero.setHero_states(MyHero.CREEP);
                                    } else {
                                        System.out.println("站立5");
                                        myhero.setHero_states(MyHero.STAND);
                                    }
                                } else {
                                    System.out.println("站立6");
                                    myhero.setHero_states(MyHero.STAND);
                                }

                            }

                            keystates = 0;
                        }
                        // keystates 4 finishes a released upward step, mirroring keystates 1. It
                        // is skipped while putting a ladder (PUT).
                        if ((keystates == 4) && (!pressup)
                                && myhero.getHero_states() != MyHero.PUT) {

                            if ((myhero.getHeroY() % 40 != 0)) {
                                myhero.setHero_states(MyHero.CREEP);
                                myhero.setHeroY(myhero.getHeroY() - 2);
                            }
                            if (myhero.getHeroY() % 40 == 0) {
                                keystates = 0;
                                myhero.init_index();
                                System.out.println("站立7");
                                myhero.setHero_states(MyHero.STAND);
                            }
                        }

                    }
                }

            // Runs after movement, so every check above used the cell from before this frame's
            // step.
            if (myhero.getHeroX() % 40 == 0) {
                hero_dan[1] = myhero.getHeroX() / 40;
            }
            if (myhero.getHeroY() % 40 == 0) {
                hero_dan[0] = myhero.getHeroY() / 40;
            }

            // Box and pickup handling run after hero_dan is refreshed, so they see the cell just
            // reached.
            standbox();

            eatthis();
            // 放置梯子
            if (myhero.getHero_states() == MyHero.PUT && myhero.getPut_index() == 11) {
                // On animation step 11 of PUT, the hero's cell becomes 8, which the climb and
                // yu_down code treat as climbable.
                map.setMapArray(hero_dan[0], hero_dan[1], (byte) 8);
            }
            // 下落时限制英雄的逻辑
            if ((myhero.getDown_index() < 3 || herodown_index != 1)) {
                // While falling, the hero logic runs only if getDown_index() is below 3. The reset
                // to 2 below is applied every falling frame, so each falling frame starts at index
                // 2.
                myhero.logic();
            }

            if (herodown_index == 1) {
                myhero.setDown_index(2);
            }

            // Map logic runs last, after all grid writes of this frame.
            map.logic();
        }
    }

    /**
     * Draw order: background, map, door, hero, insects, hints, rubble, effects, path, buttons,
     * item counts, menu, then the WIN overlay on top.
     */
    @Override
    public void paint(GLEx g) {
        g.drawTexture(bgimg, 0, 0);
        map.paint_map(g);
        // 画门
        if (dooropen) {
            // A 40-pixel clip over the door cell. The strip shifts one column every two door_index
            // steps: 0 or 1 shows offset 0, and 7 shows offset 120.
            g.setClip(doorx, doory, 40, Data.pingh);
            g.drawTexture(opendoor, doorx - (door_index >> 1) * 40, doory);
            g.setClip(0, 0, Data.pingw, Data.pingh);
        }
        myhero.paint(g);

        for (int i = 0; i < 4; i++) {
            if (ist[i] == null) {
                break;
            }
            ist[i].draw(g);
        }

        // Hint flags are recomputed here on every frame, so MouseDown sees the state of the last
        // drawn frame.
        yu_tichuichan();
        // Hints are shown only while the hero stands.
        if (myhero.getHero_states() == MyHero.STAND) {
            drawtichuichan(g);
            draw_zhi(g);
        }

        // Rubble targets are relative to hero_dan at paint time: 1 left, 2 right, 3 below.
        if (drawsuishi == 1) {
            drawsuishi(g, hero_dan[1] - 1, hero_dan[0]);
        }
        if (drawsuishi == 2) {
            drawsuishi(g, hero_dan[1] + 1, hero_dan[0]);
        }
        if (drawsuishi == 3) {
            drawsuishi(g, hero_dan[1], hero_dan[0] + 1);
        }
        // 画吃东西的特效
        draweat(g);

        // 画路程点
        if (booldraw) {
            drawpoint(g);
        }

        // 画手柄
        paint_jian(g);

        // 画物品
        g.drawTexture(wupinimg, 300, 10);

        // Count digits sit at fixed x positions next to the item strip drawn at x=300.
        rendercount(g, 325, Data.chanzi_count);

        rendercount(g, 373, Data.chuizi_count);
        rendercount(g, 420, Data.tizi_count);

        me.paint(g);

        // The win screen darkens everything with a black fill at alpha 130, then draws the win
        // menu.
        if (myhero.getHero_states() == MyHero.WIN) {
            g.setAlphaValue(130);
            g.setColor(LColor.black);
            g.fillRect(0, 0, Data.pingw, Data.pingh);
            g.setAlphaValue(255);
            g.resetColor();
            wm.paint(g);
        }

    }

    /**
     * 绘制物品数量
     */
    public void rendercount(GLEx g, int x, int key_count) {
        // Draws two 9-pixel digit slots. The left slot always shows shuzi's first 9 columns. The
        // right slot shifts shuzi so columns 9 * (count + 1) onward show through: for a count of 3
        // the texture is drawn at x - 36, revealing columns 36–44. Counts outside 0–9 leave the
        // right slot blank.
        g.setClip(x - 9, 15, 9, Data.pingh);
        g.drawTexture(shuzi, x - 9, 15);
        g.setClip(x, 15, 9, Data.pingh);
        switch (key_count) {
            case 0:
                g.drawTexture(shuzi, x - 9, 15);
                break;

            case 1:
                g.drawTexture(shuzi, x - 18, 15);
                break;

            case 2:
                g.drawTexture(shuzi, x - 27, 15);
                break;

            case 3:
                g.drawTexture(shuzi, x - 36, 15);
                break;

            case 4:
                g.drawTexture(shuzi, x - 45, 15);
                break;

            case 5:
                g.drawTexture(shuzi, x - 54, 15);
                break;

            case 6:
                g.drawTexture(shuzi, x - 63, 15);
                break;

            case 7:
                g.drawTexture(shuzi, x - 72, 15);
                break;

            case 8:
                g.drawTexture(shuzi, x - 81, 15);
                break;

            case 9:
                g.drawTexture(shuzi, x - 90, 15);
                break;

        }
        g.setClip(0, 0, Data.pingw, Data.pingh);
    }

    /**
     * 画出屏幕手柄
     */
    public void paint_jian(GLEx g) {
        // Left-column buttons sit at x=0 and right-column buttons at pingw minus the width of
        // uppress[0]. Rows are 55 for up, 125 for left/right and 195 for down. Up and down have a
        // copy on both sides.
        if (!pressleft) {

            g.drawTexture(uppress[4], 0, 125);
        } else {
            g.drawTexture(downpress[4], 0, 125);
        }
        if (!pressdown) {
            g.drawTexture(uppress[0], Data.pingw - uppress[0].getWidth(), 195);
            g.drawTexture(uppress[3], 0, 195);
        } else {
            g.drawTexture(downpress[0], Data.pingw - uppress[0].getWidth(), 195);
            g.drawTexture(downpress[3], 0, 195);
        }
        if (!pressright) {

            g.drawTexture(uppress[1], Data.pingw - uppress[0].getWidth(), 125);

        } else {
            g.drawTexture(downpress[1], Data.pingw - uppress[0].getWidth(), 125);
        }

        if (!pressup) {
            g.drawTexture(uppress[5], 0, 55);
            g.drawTexture(uppress[2], Data.pingw - uppress[0].getWidth(), 55);
        } else {
            g.drawTexture(downpress[5], 0, 55);
            g.drawTexture(downpress[2], Data.pingw - uppress[0].getWidth(), 55);
        }

    }

    /**
     * Turns a tap into a press flag and sometimes a tool action. In WIN, held presses are
     * converted into keystates and the tap goes to the win menu; otherwise the pause menu sees it
     * first. Nothing moves while dead or hammering.
     */
    @Override
    public void MouseDown(int x, int y) {

        // Once in WIN, taps go to the win menu instead of the pause menu.
        if (myhero.getHero_states() != MyHero.WIN) {
            me.MouseDown(x, y);
        }
        // Same conversion as gamelogic does in WIN, so no press survives behind the win menu.
        if (myhero.getHero_states() == MyHero.WIN) {
            if (pressdown) {
                keystates = 1;
            }
            if (pressleft) {
                keystates = 2;
            }
            if (pressright) {
                keystates = 3;
            }
            if (pressup) {
                keystates = 4;
            }
            pressleft = false;
            pressright = false;
            pressup = false;
            boolpress = false;
            pressdown = false;

            wm.MouseDown(x, y);
        } else

        {
            // Input is ignored while dead (DIE) or hammering (HIT).
            if (myhero.getHero_states() != MyHero.DIE
                    && myhero.getHero_states() != MyHero.HIT) {

                // Buttons work only with the menu closed and myhero.isDownover() true. init_index
                // runs even if the tap then misses every button.
                if (!me.isBol_menu() && myhero.isDownover()) {
                    myhero.init_index();
                    // 只有对齐格子时才响应按键
                    if (myhero.getHeroY() % 40 == 0
                            && myhero.getHeroX() % 40 == 0) {

                        // Each hit area is 40 px wider than the button image. Areas reject taps
                        // while a hammer flag is set or a shovel animation has started.
                        if (x >= 0 && x < uppress[0].getWidth() + 40
                                && y >= 125 && y < 195 // 左边
                                && !(chuizil || chuizir)
                                && myhero.getShovel_index() == 0) {

                            pressleft = true;
                            System.out.println("英雄向左");

                            myhero.setDirection(false);
                            // The first 2-pixel step is taken here, which puts x off the grid.
                            // Further taps are then ignored until the hero is aligned again.
                            if (myhero.getHeroX() != 0
                                    && myhero.getHero_states() == MyHero.STAND) {
                                myhero.setHero_states(MyHero.ZHUAN);// 行走动画
                                myhero.setHeroX(myhero.getHeroX() - 2);
                            }
                            // With a 1 to the left and a chuizi count, this arms chuizil. yu_left
                            // then starts HIT while left is held.
                            if (boolchuizil) {
                                chuizil = true;
                                Util.StartSound("music/hit.mp3", 1);
                            }
                        }
                        if ((x >= Data.pingw - uppress[0].getWidth() - 40 && x < Data.pingw) // 右边
                                && (y >= 125 && y < 195)
                                && !(chuizil || chuizir)
                                && myhero.getShovel_index() == 0) {
                            pressright = true;

                            System.out.println("英雄向右");
                            myhero.setDirection(true);
                            if (myhero.getHeroX() != 440
                                    && myhero.getHero_states() == MyHero.STAND) {
                                myhero.setHero_states(MyHero.ZHUAN);// 行走动画
                                myhero.setHeroX(myhero.getHeroX() + 2);
                            }
                            if (boolchuizir) {
                                chuizir = true;
                                Util.StartSound("music/hit.mp3", 1);

                            }
                        }

                        if ((x >= 0 && x < uppress[0].getWidth() + 40)
                                && (y >= 195 && y < 265)
                                // 下
                                && !(chuizil || chuizir)
                                && myhero.getShovel_index() == 0) {
                            pressdown = true;
                            // Shovelling starts only from STAND and only when paint found a 1
                            // below with a chanzi count.
                            if (boolchanzi
                                    && myhero.getHero_states() == MyHero.STAND) {
                                myhero.setHero_states(MyHero.SHOVEL);// 铲地的动画
                                Util.StartSound("music/chandi.mp3", 1);
                            }
                        }
                        if ((x >= Data.pingw - uppress[0].getWidth() - 40 && x < Data.pingw)
                                && (y >= 195 && y < 265) && !(chuizil || chuizir)
                                && myhero.getShovel_index() == 0) {
                            pressdown = true;
                            if (boolchanzi
                                    && myhero.getHero_states() == MyHero.STAND) {
                                myhero.setHero_states(MyHero.SHOVEL);// 铲地的动画
                                Util.StartSound("music/chandi.mp3", 1);
                            }
                        }

                        if ((x >= 0 && x < uppress[0].getWidth() + 40)
                                && (y >= 55 && y < 125)
                                // 上
                                && !(chuizil || chuizir)
                                && myhero.getShovel_index() == 0) {
                            pressup = true;
                            // PUT is entered from any state allowed here whenever booltizi was set
                            // on the last frame.
                            if (booltizi) {
                                myhero.setHero_states(MyHero.PUT);// 放梯子动画
                            }
                        }
                        if ((x >= Data.pingw - uppress[0].getWidth() - 40 && x < Data.pingw)
                                && (y >= 55 && y < 125) && !(chuizil || chuizir)
                                && myhero.getShovel_index() == 0) {
                            pressup = true;
                            if (booltizi) {
                                myhero.setHero_states(MyHero.PUT);// 放梯子动画
                            }
                        }
                    }

                }
                // Set for every tap that is not in DIE or HIT, even when the menu is open.
                boolpress = true;

            }
        }

    }

    /**
     * A release stops an aligned climb and routes to whichever menu is active. It then turns the
     * held direction into keystates so gamelogic finishes the step, and clears all press flags.
     */
    @Override
    public void MouseUp(int x, int y) {

        // 松开按键时若正在爬梯且已对齐格子，变为站立
        if (myhero.getHero_states() == MyHero.CREEP && myhero.getHeroY() % 40 == 0) {
            myhero.setHero_states(MyHero.STAND);

        }
        // Releases go to the win menu in WIN and to the pause menu otherwise.
        if (myhero.getHero_states() == MyHero.WIN) {
            wm.MouseUp(x, y);

        } else {
            me.MouseUp(x, y);
        }
        // 给英雄设置状态
        if (pressdown) {
            keystates = 1;
        }
        // Later tests overwrite earlier ones, so if several flags were set, the priority is up,
        // then right, then left, then down.
        if (pressleft) {
            keystates = 2;
        }
        if (pressright) {
            keystates = 3;
        }
        if (pressup) {
            keystates = 4;
        }
        pressleft = false;
        pressright = false;
        pressup = false;
        boolpress = false;
        pressdown = false;
        // Tool flags and the shovel index reset only when the release comes while standing; during
        // HIT they stay until a later release.
        if (myhero.getHero_states() == MyHero.STAND) {
            chuizil = false;
            chuizir = false;
            myhero.setShovel_index(0);
        }

    }

    @Override
    public void MouseMove(int x, int y) {

    }

    /**
     * Releases the hero, menu and map, disposes each texture and nulls the field. gc must not run
     * before init, since none of these are null-checked except zhi and zhi1.
     */
    @Override
    public void gc() {
        myhero.gc();
        myhero = null;
        me.gc();
        me = null;
        map.gc();
        map = null;
        // Button arrays always have six loaded entries, so no null check is made.
        for (int i = 0; i < downpress.length; i++) {
            downpress[i].dispose();
            downpress[i] = null;
        }
        downpress = null;
        for (int i = 0; i < uppress.length; i++) {
            uppress[i].dispose();
            uppress[i] = null;
        }
        uppress = null;
        bgimg.dispose();
        bgimg = null;
        eatimg.dispose();
        eatimg = null;
        eatyaoshiimg.dispose();
        eatyaoshiimg = null;
        shuzi.dispose();
        shuzi = null;
        wupinimg.dispose();
        wupinimg = null;
        suishiimg.dispose();
        suishiimg = null;

        little.dispose();
        little = null;
        // The sub-textures are disposed in addition to little itself.
        for (int i = 0; i < littlrimg.length; i++) {
            littlrimg[i].dispose();
            littlrimg[i] = null;
        }
        littlrimg = null;
        opendoor.dispose();
        opendoor = null;

        wm.gc();
        wm = null;
        // zhi and zhi1 exist only on hint levels, hence the null checks.
        if (zhi != null) {
            zhi.dispose();
            zhi = null;
        }
        if (zhi1 != null) {
            zhi1.dispose();
            zhi1 = null;
        }
        mapimg.dispose();
        mapimg = null;
        yaoshishanimg.dispose();
        yaoshishanimg = null;
        // The shared Data.as player is stopped and released only when music is enabled and a
        // player exists.
        if (Data.bool_music && Data.as != null) {
            Data.as.stop();
            Data.as.release();
            Data.as = null;
        }

        // This loop checks all four slots instead of stopping at the first null.
        for (int i = 0; i < 4; i++) {
            if (ist[i] != null) {
                ist[i].gc();
                ist[i] = null;
            }
        }
        ist = null;

    }
}
