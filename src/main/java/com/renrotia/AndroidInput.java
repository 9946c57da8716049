package com.renrotia;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.engine.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches on the render view, scaled from screen pixels into the game's 240x400 (400x240 turned).
 * They arrive on the UI thread and the render thread takes them, each once, through
 * getTouchEvents.
 */
public class AndroidInput implements Input, View.OnTouchListener {
	private final List<TouchEvent> buffer = new ArrayList<TouchEvent>();
	private float scaleX, scaleY;

	// The game (AndroidGame) is not kept: only the view is listened to.
	public AndroidInput(Context game, View view, float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		view.setOnTouchListener(this);
	}

	/**
	 * New scale after the screen turns.
	 */
	public void setUlangScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchEvent e = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			e.type = 0;
			break;
		// a cancelled gesture lets go too, or a held button would stay held
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			e.type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			e.type = 2;
			break;
		default:
			return true;
		}
		e.x = (int) (event.getX() * scaleX);
		e.y = (int) (event.getY() * scaleY);
		synchronized (buffer) {
			buffer.add(e);
		}
		return true;
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (buffer) {
			List<TouchEvent> events = new ArrayList<TouchEvent>(buffer);
			buffer.clear();
			return events;
		}
	}
}
