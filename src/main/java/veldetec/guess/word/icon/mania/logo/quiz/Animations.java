/*
 * Loads an animation resource, starts it on the view with the given id in the caller activity, and
 * returns the started Animation.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class Animations {

	public static Animation animateZoomIn(int containerId, int delay, Activity caller) 
	{ 
		final Animation zoomIn = AnimationUtils.loadAnimation(caller, R.anim.winner_animation); 
		// The delay is in milliseconds and postpones the start after startAnimation is called.
		zoomIn.setStartOffset(delay);
		caller.findViewById(containerId).startAnimation(zoomIn); 
		return zoomIn;
	} 

	public static Animation hintJump(int containerId, Activity caller) 
	{ 
		final Animation animation = AnimationUtils.loadAnimation(caller, R.anim.jump_hint); 
		caller.findViewById(containerId).startAnimation(animation); 
		return animation;
	} 
}
