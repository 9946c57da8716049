/*
 * A game screen the engine drives: MainActivity starts on MainCanvas and sends the back key to
 * backButton.
 */
package com.engine;

public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);
	public abstract void paint(float deltaTime);
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
	public abstract void backButton();
	public abstract boolean getPaused();

	/**
	 * The notify and pointer hooks do nothing by default, so a screen overrides only the ones it
	 * needs.
	 */
	protected void hideNotify() {
	}

	protected void showNotify() {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}
}
