/*
 * Touches that AndroidInput buffers; getTouchEvents hands each one over once.
 */
package com.engine;

import java.util.List;

public interface Input {
	public static class TouchEvent {
		// 0 down, 1 up, 2 dragged
		public int type;
		public int x, y;
	}

	public List<TouchEvent> getTouchEvents();
}
