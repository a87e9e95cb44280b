/*
 * MIDlet entry point that builds the menu canvas, the cooking canvas and that canvas's worker
 * thread, then switches the display between the two canvases. It also supplies drawing helpers the
 * canvases call: image loading, a highlighted menu box and shadowed text. startApp shows the menu
 * first, and the menu's actions call back into showGameCanvas or exitGame.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameMain extends MIDlet {
   private Display display;
   MenuRenderer renderer;
   CookingCanvas gameCanvas;
   MenuCanvas menuCanvas;
   private Thread gameThread;
      
   public GameMain() {
	  menuCanvas = new MenuCanvas(this);
      renderer = new MenuRenderer();
      gameCanvas = new CookingCanvas(this,renderer);
      // The game canvas runs on its own thread from construction onward, before the display is
      // fetched or any screen is shown.
      gameThread = new Thread(gameCanvas);
      gameThread.start();
      display = Display.getDisplay(this);
   }
        
   public Image loadImage(String filename) {
      Image img;
      try {
         // Returns null instead of throwing when the resource is missing or unreadable.
         img = Image.createImage(filename);
      }
      catch(Exception e) {
         System.out.println("No pic"+filename);
         img = null;
      }
      return img;
   }
   
   public void destroyApp(boolean unconditional)
   {
   }
   
   /**
    * itemSelected must lie in 0..menuItems.length-1. The box is length*itemHeight+5 tall, so 5
    * items of 20 give 105 px.
    */
   public void drawMenuBox(Graphics g, String menuItems[], 
      int box_y, int box_x, int box_width, int itemHeight, int itemSelected) 
   {
      g.setColor(0,0,0);
      g.fillRect(box_x,box_y,
         box_width,menuItems.length * itemHeight + 5);
      g.setColor(0,0,255);
      g.drawRect(box_x,box_y,
         box_width,menuItems.length * itemHeight + 5);
      g.setColor(255,255,255);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
         Font.SIZE_SMALL));
      for (int i=0;i<menuItems.length;i++)
         g.drawString(menuItems[i],box_x+5,
            itemHeight * i + box_y + 6,0);
      // The highlight bar is inset by 3 px and drawn after all items, so the selected label is
      // redrawn on top of it; with box_y 96, itemHeight 20 and itemSelected 2 the bar starts at y
      // 140.
      g.setColor(0,0,128);
      g.fillRect(box_x+3,itemHeight * itemSelected + box_y + 4,
         box_width-7,itemHeight-2);
      g.setColor(0,0,255);
      g.drawRect(box_x+3,itemHeight * itemSelected + box_y + 4,
         box_width-7,itemHeight-2);
      g.setColor(255,255,255);
      g.drawString(menuItems[itemSelected],box_x+5,
         itemHeight*itemSelected + box_y + 6,0);
   }
   
   public void drawShadowText(Graphics g,String s,int x,int y){
	   // Black copies offset one pixel down, right and diagonally sit under the white copy, giving
	   // the text a dark lower-right edge.
	   g.setColor(0);
	   g.drawString(s, x, y+1, Graphics.TOP| Graphics.LEFT);
	   g.drawString(s, x + 1, y, Graphics.TOP| Graphics.LEFT);
	   g.drawString(s, x + 1, y + 1, Graphics.TOP| Graphics.LEFT);
	   g.setColor(0xffffff);
	   g.drawString(s, x, y, Graphics.TOP| Graphics.LEFT);
	  }
   
   public void pauseApp()
   {
   }
   public void startApp() {
	   showMenuCanvas();
   }

   public void exitGame() {
      destroyApp(true);
      notifyDestroyed(); 
   }
   public void onMenuExit() {
       exitGame();
   }  
   public void showGameCanvas() {
	  gameCanvas.resume();
      display.setCurrent(gameCanvas);
   }
 
   public void showMenuCanvas() {
      if (menuCanvas!=null) 
      {
    	 menuCanvas.paused=false;
         display.setCurrent(menuCanvas);
      }
   }

}
