/*
 * Binds four countdown TextViews found in a layout and drives them with CountdownTask runnables.
 * Each task holds a SetTime built from a GoodInfoBean's currenttime and either its start or end
 * seconds. Every run recomputes the remaining time from the clock and writes it to the views until
 * the count has gone negative.
 */
package com.brabetia.e_community.utils;

import android.view.View;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.utils.CountdownUtils.ETime;
import com.brabetia.e_community.utils.CountdownUtils.SetTime;

import java.io.Serializable;

public class RobCountdownView implements Serializable{
	private static final long serialVersionUID = 1695192051200618494L;
	public TextView dayView;
	public TextView hourView;
	public TextView minuteView;
	public TextView secondView;
	
	public RobCountdownView(View base){
		dayView =  (TextView) base.findViewById(R.id.rob_day);
		hourView =  (TextView) base.findViewById(R.id.rob_hour);
		minuteView =  (TextView) base.findViewById(R.id.rob_munite);
		secondView =  (TextView) base.findViewById(R.id.rob_second);
	}
	
	public void showTime(ETime eTime){
		// Days are shown unpadded; the other fields are shown as two digits.
		dayView.setText(""+eTime.getDay());
		hourView.setText(eTime.getHourText());
		minuteView.setText(eTime.getMinuteText());
		secondView.setText(eTime.getSecondText());
	}

	public Runnable createTimer(GoodInfoBean goodInfo) {
		return createTimerFor(goodInfo, false);
	}
	
	public Runnable createTimerFor(GoodInfoBean goodInfo, boolean startTime){
		return new CountdownTask(new SetTime(goodInfo.currenttime, 
				startTime ? goodInfo.getStart_seconds() : goodInfo.getEnd_seconds()), this);
	}
	

	public Runnable startTimer(GoodInfoBean goodInfo, boolean isOpenComplete, boolean isCrowdCompute){
		// Runs the start-time countdown once right away, so the views are filled before the caller
		// runs it again.
		Runnable r = createTimerFor(goodInfo, true);
		r.run();
		return r;
	}
	
	public static class CountdownTask implements Runnable{

		private SetTime setTime;
		private RobCountdownView view;
		
		public CountdownTask(SetTime setTime,RobCountdownView view){
			this.setTime = setTime;
			this.view = view;
		}
		
		private boolean finished;
		
		@Override
		public void run() {
			if (!finished) {
				ETime eTime = CountdownUtils.toETime(setTime);
				// Expiry is checked after the ETime is built, so the run that first sees a
				// negative count still updates the views. Every later run does nothing.
				if (CountdownUtils.secondsLeft(setTime) < 0) {
					finished = true;
				}
				if(view != null)
					view.showTime(eTime);
			}
		}
		
		@Override
		public String toString(){
			return "ETimerRun "+ setTime.toString();
		}
		
		@Override
		public int hashCode(){
			// Equality follows the view's hash code, so two tasks bound to the same
			// RobCountdownView compare equal whatever their SetTime.
			return view.hashCode();
		}
		
		@Override
		public boolean equals(Object o){
			return this.hashCode() == o.hashCode();
		}
	}

	
}
