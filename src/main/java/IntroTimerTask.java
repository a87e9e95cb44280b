/*
 * Advances the owning MenuCanvas's intro counter once per run, repainting at ticks 2 and 4 and
 * ending the intro at tick 6.
 */
import java.util.TimerTask;

class IntroTimerTask extends TimerTask {
    MenuCanvas canvas ;

   public IntroTimerTask(MenuCanvas canvas) {
      this.canvas = canvas;
   }

   public void run() {
      canvas.introTicks++; 

      if (canvas.introTicks==2 || canvas.introTicks==4) {
          canvas.repaint();
		  canvas.serviceRepaints();
       }
      if (canvas.introTicks==6) {
         canvas.introDone = true;
		 canvas.repaint();
		 canvas.serviceRepaints();//强制刷新画面。
         // Both this task and the whole timer stop, and the extra increment makes the check below
         // true as well.
         this.cancel();
         canvas.timer.cancel();
         canvas.introTicks++;
      }

      if (canvas.introTicks>6)
         this.cancel();
   }
}
