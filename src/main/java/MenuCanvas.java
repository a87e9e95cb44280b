/*
 * Full-screen title and menu screen: a timed intro shows two images, then a title image with a
 * five-entry menu (start, continue, help, about, exit) and paged help or about text. keyPressed
 * turns key codes into changes of the state flags (introDone, menuOpen, helpShown, exitConfirm,
 * dialogShown) and menuSelection, then repaints. paint chooses what to draw from those flags and
 * introTicks. The intro timer created in the constructor drives introTicks through IntroTimerTask,
 * and choosing a menu entry calls back into the midlet to switch to the game canvas or exit.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuCanvas extends FullCanvas {
	GameMain midlet;
	int counter;
	
	int screenWidth,screenHeight,menuSelection;
	int helpPage,pendingSelection,introTicks;
	boolean introDone,helpShown,dialogShown,menuOpen,exitConfirm;
	public boolean paused;
	/**
	 * Menu box geometry: at y 96 with five items of 20 px, the box is 105 px tall and ends at y
	 * 201.
	 */
	int menuY, menuX, menuWidth, menuItemHeight;  
    String menuItems[]; 
    String message;
    int spareCounter, spareIndex;
    int spareFlag;
    boolean active;
    Timer timer;
    
	public MenuCanvas(GameMain m) {
		midlet = m;
		introTicks = 0;
		introDone = false;
		helpShown = false;
		paused = false;
        dialogShown = false;
        menuOpen = false;
        
        menuItems = new String[5];
        menuItems[0] = "开始游戏";
        menuItems[1] = "继续游戏";
        menuItems[2] = "游戏帮助";
        menuItems[3] = "关于游戏";
        menuItems[4] = "退出游戏";
        
        menuY = 96;
        menuX = 3;
        menuWidth = 73;
        menuItemHeight = 20;        
        menuSelection = 0;
        counter = 0;
        screenWidth = getWidth();
        screenHeight = getHeight();
        helpPage = 0;
        pendingSelection = -1;
        exitConfirm = false;
        message = "";
        spareCounter = 0;
        spareIndex = 0;
        active = true;
        spareFlag=0;
        startIntroTimer();
	}

	/**
	 * Runs IntroTimerTask first after one second and then every second; the task cancels this
	 * timer itself at the sixth tick.
	 */
	public void startIntroTimer(){
		timer = new Timer();
		IntroTimerTask introTask = new IntroTimerTask(this);
		timer.schedule(introTask, 1000, 1000);
	}
	
    public void handleMenuAction() {
        switch (menuSelection) {
           case 0: //"游戏开始"
           	// Start resets the game canvas with phase 0, while continue (case 1) sets phase 3 and
           	// skips reset, keeping the current game state.
           	midlet.gameCanvas.phase = 0;
           	midlet.gameCanvas.reset();
			midlet.showGameCanvas();
			this.repaint();
			this.serviceRepaints();//强制刷新画面。
			break;
           case 1://继续游戏
			midlet.gameCanvas.phase = 3;
			midlet.showGameCanvas();
			this.repaint();
			this.serviceRepaints();//强制刷新画面。
			break;
           case 2://游戏帮助
           	helpPage = 0;
            helpShown = true;	
			this.repaint();
			this.serviceRepaints();//强制刷新画面。
           	break;
           case 3://关于游戏
           	// Page 5 is the about page; drawHelpPage draws no scroll bar for it, and keyPressed
           	// does not page away from it.
           	helpPage = 5;
            helpShown = true;
			this.repaint();
			this.serviceRepaints();//强制刷新画面。
           	break;
           case 4:
        	   midlet.onMenuExit();
               break;
         default:
           break;
        }
     }
	
    public void drawHelpPage(Graphics g) {
        /*
    	 * 10 lines per page, Y, Y+18, ... Y+9*18
         */
        String help[] = new String[10];
        int p=0;

        // draw background
        g.setColor(  0,   0, 234);
        g.fillRect(0, 0, 176, 208);
        
        // Each case fills exactly ten entries, so the loop below never draws a null as long as
        // helpPage stays within 0..5.
        switch(helpPage) {

           case 0:
		help[p++] = "【使用介绍】";
		help[p++] = "玩家扮演的是一位刚";
		help[p++] = "从乡下来到大城市凭";
		help[p++] = "借一身精湛的厨艺，";
		help[p++] = "对美食充满无限憧憬";
		help[p++] = "与抱负的青年阿贵，";
		help[p++] = "从经营盒饭外卖的摊";
		help[p++] = "点开始，逐渐地发展";
		help[p++] = "成为餐饮届大亨的传";
		help[p++] = "奇故事。";
           break;

           case 1:
		help[p++] = "做好一个盒饭的路边";
		help[p++] = "摊，也不是一件容易";
		help[p++] = "的事情，众口难调，";
		help[p++] = "服务大众的需要调配";
		help[p++] = "出最适合的口味，然";
		help[p++] = "后设计各种推销自己";
		help[p++] = "的手段，靠自己的辛";
		help[p++] = "苦努力赚取回报，玩";
		help[p++] = "家扮演这个角色，要";
		help[p++] = "经营一家卖盒饭的路";
           break;

           case 2:
		help[p++] = "边摊，通过不断开发";
		help[p++] = "新菜品、扩大经营来";
		help[p++] = "增加你在饮食界的影";
		help[p++] = "响，最终站在中国厨";
		help[p++] = "艺界的顶峰。";
        help[p++] = "最重要的还是要有精";
        help[p++] = "明的头脑，赚取最大";
        help[p++] = "的经济利益!";
        help[p++] = "万能公式:利益=客流";
        help[p++] = "量×每位顾客的消费";
           break;

           case 3:
		help[p++] = "额度-成本 .";
        help[p++] = "";
        help[p++] = " 【游戏规则】";
        help[p++] = "利用现有资金购买";
        help[p++] = "需要材料，做好便";
        help[p++] = "当，定好合适价格，";
        help[p++] = "方可维持经营。";
        help[p++] = "【操作方法】";
        help[p++] = "方向键左/数字键4：";
        help[p++] = "向左移动";
       
           break;

  case 4:
help[p++] = "方向键右/数字键6：";
help[p++] = "向右移动。方向键上/";
help[p++] = "数字键2：向上移动";
help[p++] = "方向键下/数字键8：";
help[p++] = "向下移动。中间键";
help[p++] = "/数字5键：确定。";
help[p++] = "功能键左:确定或返";
help[p++] = "回菜单或打开菜单";
help[p++] = "功能键右:返回或暂";
help[p++] = "停。";

     break;

           case 5:
		help[p++] = "　　游戏关于";
        help[p++] = "";
        help[p++] = " 发行商：示例游戏";
        help[p++] = " 工作室";
        help[p++] = " 客服电话：";
        help[p++] = "    01000000000";
        help[p++] = " 客服邮箱：service";
        help[p++] = " @publisher.example";
        help[p++] = " 公司网址：";
        help[p++] = " www.publisher.example";
           break;
        }

        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
           Font.SIZE_SMALL));

        // Lines start at y 15 with 18 px spacing, so the tenth line sits at y 177.
        for (int i=0; i<10; i++)
           g.drawString(help[i],25,15+i*18,0);

        if (helpPage!=5) {
        g.setColor(255, 255, 255);
        g.drawRect(164, 6, 6, 182);
        // The scroll thumb moves 36 px per page inside the 182 px track; for page 4 it spans y 152
        // to 186.
        g.fillRect(166,8+36*helpPage,3,34);
           }
        midlet.drawShadowText(g,"返回",146, getHeight()-20);
     }    

    public void drawMenu(Graphics g) {
        midlet.drawMenuBox(g,menuItems,
           menuY,menuX,menuWidth,menuItemHeight,menuSelection);
     }

    public void drawTitle(Graphics g) {
        g.setColor(0,0,0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(midlet.loadImage("/firstP.png"), 0,0, Graphics.LEFT | Graphics.TOP);
        g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
           Font.SIZE_SMALL) );
        if (menuOpen) {
           drawMenu(g);
           midlet.drawShadowText(g,"关闭",146, getHeight()-20);
        	}
        else
        	midlet.drawShadowText(g,"菜单",2, getHeight()-20);
   }

  public void keyPressed( int keyCode ) {
     // Any key during the intro skips straight to the title screen; the timer keeps running, but
     // paint ignores introTicks once introDone is set.
     if (!introDone) {
        introDone = true;
		this.repaint();
		this.serviceRepaints();//强制刷新画面。
        return;
     } else if (dialogShown) {
        dialogShown = false;
		this.repaint();
		this.serviceRepaints();//强制刷新画面。
        return;
     } else if ((!helpShown) && (!exitConfirm)) {
        // Key -2 moves the highlight forward and -1 moves it back, wrapping between 0 and 4.
        if (keyCode == -2){
           if (++menuSelection == 5)
              menuSelection = 0;
           // Repaints only the menu region, x 0 to 78 and y 72 to 212, which covers the box at x
           // 3, y 96, 73 px wide and 105 px tall.
           repaint(0, 72, 78, 140 );
   		   this.serviceRepaints();//强制刷新画面。
           return;
        } else if (keyCode == -1) {
           if (--menuSelection == -1)
              menuSelection = 4;
           repaint(0, 72, 78, 140 );
  		   this.serviceRepaints();//强制刷新画面。
           return;
        } else if (keyCode == -6 || keyCode == -5) {
           if (!menuOpen) {
              menuOpen = true;
              menuSelection = 0;
              repaint(0, 72, 78, 140 );
     		   this.serviceRepaints();//强制刷新画面。
              return;
           }
           handleMenuAction();
           menuOpen = false;
        }
        // Key -7 closes the menu without acting.
        if (keyCode == -7) {
           menuOpen = false;
           repaint(0, 72, 78, 140 );
   		   this.serviceRepaints();//强制刷新画面。
           return;
        }
     } else {
        if (exitConfirm) {
           if (keyCode == -7) {
              exitConfirm = false;
           }
           if (keyCode == -6 || keyCode == -5) {
              // paused is true only for the length of this synchronous repaint and serviceRepaints
              // call.
              paused = true;
		  	  this.repaint();
			  this.serviceRepaints();//强制刷新画面。
              paused = false;
              helpShown = false;
              exitConfirm = false;
           }
        } else if (helpShown) {
           // Help pages 0 to 4 cycle with -1 and -2, and -7 or -11 closes both help and about.
           if (helpPage!=5) {
              if (keyCode == -1) {
                 if (--helpPage == -1)
                    helpPage = 4;
              }
              if (keyCode == -2) {
                 if (++helpPage == 5)
                    helpPage = 0;
              }
           }
           if (keyCode == -7 || keyCode == -11) {
              helpShown = false;
           }
        }
     }
	 this.repaint();
	 this.serviceRepaints();//强制刷新画面。

  }
  public void paint(Graphics g) {
     // During the intro only ticks 2 and 4 draw anything, each an image over a white screen.
     if (!introDone) {
        if (introTicks==2) {
           g.setColor(255,255,255);
           g.fillRect(0, 0, screenWidth, screenHeight);
           g.drawImage(midlet.loadImage("/P1.png"), 0,0, 0);
        }
        if (introTicks==4) {
           g.setColor(255,255,255);
           g.fillRect(0, 0, screenWidth, screenHeight);
           g.drawImage(midlet.loadImage("/P2.png"), 0,0, 0);
        }
     } else {
        // Help is drawn over the title, covering a 176 by 208 area.
        drawTitle(g);
        if (helpShown)
           drawHelpPage(g);
        }
     }

}
