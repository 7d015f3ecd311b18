/*
 * Shows the time elapsed since the screen's startTime, then reposts the screen's timerTask so it
 * ticks every 200 ms.
 */
package com.pelveza.mentalmathfree;

class ElapsedTimerTask implements Runnable
{
	final GameScreen screen;
	
	ElapsedTimerTask(GameScreen owner) {
		this.screen = owner;
	}
	
	public void run()
	{
		long mills = (System.currentTimeMillis() - screen.startTime);
		screen.updateElapsedTime(mills);
		screen.handler.removeCallbacks(screen.timerTask);
		screen.handler.postDelayed(screen.timerTask, 200);
	}
}
