package com.DrataTec.OwnPetDragon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.android.vending.billing.UnpaidBillingService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import newsserver.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a device for the start command and the tests: it runs the launcher under
 * Robolectric, gives its SurfaceView a surface, turns the main looper and the display, and plays
 * script steps (touches, back key, text, tilt, activity results, shots).
 */
public class Host {
	static final String PORTRAIT = "w480dp-h800dp-port-mdpi", LANDSCAPE = "w800dp-h480dp-land-mdpi";

	/** A device's display surface: the render view draws into this bitmap. */
	public static class DeviceScreen implements SurfaceHolder {
		static DeviceScreen current;
		Bitmap bitmap;
		final Surface surface = new Surface(new SurfaceTexture(false)) {
			public boolean isValid() { return true; }
		};

		synchronized void resize(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public Canvas lockCanvas(Rect dirty) { return new Canvas(bitmap); }
		public Canvas lockCanvas() { return lockCanvas(null); }
		public void unlockCanvasAndPost(Canvas canvas) {}
		public Surface getSurface() { return surface; }
		public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
		public boolean isCreating() { return false; }
		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
	}

	/** Hands the render view the device's surface instead of Robolectric's surfaceless holder. */
	@Implements(SurfaceView.class)
	public static class ShadowScreen extends ShadowSurfaceView {
		private final DeviceScreen screen = DeviceScreen.current;

		@Implementation
		protected SurfaceHolder getHolder() {
			return screen;
		}
	}

	final File shots;
	final DeviceScreen screen = new DeviceScreen();
	ActivityController<MainActivity> controller;
	MainActivity activity;
	NewsServer news;
	boolean portrait = true;

	public Host(File shots) {
		this.shots = shots;
		ShadowLog.stream = System.out;
	}

	/** Starts the news and coupon stand-in, registers the billing stand-in, and launches the game. */
	public void start() throws Exception {
		news = NewsServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + news.port());
		Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
				new ComponentName("com.android.vending", UnpaidBillingService.class.getName()),
				Robolectric.setupService(UnpaidBillingService.class).onBind(billing));
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		// an hour long: Robolectric schedules a looping track's next end twice at each end, so a
		// one-second track doubles the main looper's messages every second until the game stalls
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		RuntimeEnvironment.setQualifiers(PORTRAIT);
		screen.resize(480, 800);
		DeviceScreen.current = screen;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	public void stop() {
		controller.pause().stop().destroy();
		news.stop();
	}

	public MainCanvas canvas() {
		return (MainCanvas) activity.getCurrentScreen();
	}

	/** A field of the game's screen, for the tests. */
	public Object field(String name) throws Exception {
		java.lang.reflect.Field f = MainCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(canvas());
	}

	/** Lets the game run until the condition holds, or at most ms milliseconds; true if it held. */
	public boolean until(java.util.concurrent.Callable<Boolean> condition, long ms) throws Exception {
		for (long t = 0; t < ms; t += 50) {
			if (condition.call())
				return true;
			run(50);
		}
		return condition.call();
	}

	/** Lets the game run ms milliseconds, turning the main looper and the display meanwhile. */
	public void run(long ms) throws InterruptedException {
		long end = SystemClock.uptimeMillis() + ms, last = System.currentTimeMillis();
		do {
			Thread.sleep(5);
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
			turn();
		} while (SystemClock.uptimeMillis() < end);
	}

	/** Turns the display when the game asks for another orientation, as a device does. */
	void turn() {
		boolean wanted = activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		if (wanted != portrait) {
			portrait = wanted;
			RuntimeEnvironment.setQualifiers(portrait ? PORTRAIT : LANDSCAPE);
			screen.resize(portrait ? 480 : 800, portrait ? 800 : 480);
			controller.configurationChange(activity.getResources().getConfiguration());
		}
	}

	void touch(int action, int x, int y) {
		float rawX = x * screen.bitmap.getWidth() / (portrait ? 240f : 400f);
		float rawY = y * screen.bitmap.getHeight() / (portrait ? 400f : 240f);
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, action, rawX, rawY, 0);
		activity.renderView.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(100);
		touch(MotionEvent.ACTION_UP, x, y);
		run(100);
	}

	public void shot(String name) throws Exception {
		shots.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
			Bitmap shown;
			synchronized (screen) {
				shown = screen.bitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
			// the views laid over the game's surface (banner, text box)
			ViewGroup layout = (ViewGroup) activity.getRenderView();
			Canvas canvas = new Canvas(shown);
			for (int i = 0; i < layout.getChildCount(); i++) {
				View view = layout.getChildAt(i);
				if (view != activity.renderView && view.isShown()) {
					int[] at = new int[2];
					view.getLocationInWindow(at);
					canvas.save();
					canvas.translate(at[0], at[1]);
					view.draw(canvas);
					canvas.restore();
				}
			}
			shown.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot " + new File(shots, name + ".png"));
	}

	/** Puts text into the text box the game has opened and presses its Done action. */
	public void type(String text) {
		TextBoxNama box = find(activity.getWindow().getDecorView());
		box.setText(text);
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	TextBoxNama find(View view) {
		if (view instanceof TextBoxNama && view.isShown())
			return (TextBoxNama) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextBoxNama box = find(((ViewGroup) view).getChildAt(i));
				if (box != null)
					return box;
			}
		return null;
	}

	public void tilt(float ax) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {ax, 0, 9.8f}).build());
	}

	/** Answers the activity the game started with request code, as the device's other app would. */
	public void result(int code, boolean ok, String file) {
		Intent data = null;
		int resultCode = ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		if (code == 1001) {
			data = UnpaidBillingService.notBoughtAnswer();
			resultCode = UnpaidBillingService.NOT_BOUGHT_RESULT;
		} else if (file != null) {
			data = new Intent().setData(Uri.fromFile(new File(file)));
		}
		if (ok && (code == 101 || code == 103))
			shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		if (ok && code == 102)
			resultCode = 300;
		shadowOf(activity).callOnActivityResult(code, resultCode, data);
	}

	/** Plays one script line. */
	public void step(String line) throws Exception {
		line = line.replaceAll("#.*", "").trim();
		if (line.isEmpty())
			return;
		String[] a = line.split("\\s+", 2);
		String[] n = a.length > 1 ? a[1].split("\\s+") : new String[0];
		switch (a[0]) {
		case "wait": run(Long.parseLong(n[0])); break;
		case "tap": tap(Integer.parseInt(n[0]), Integer.parseInt(n[1])); break;
		case "down": touch(MotionEvent.ACTION_DOWN, Integer.parseInt(n[0]), Integer.parseInt(n[1])); break;
		case "move": touch(MotionEvent.ACTION_MOVE, Integer.parseInt(n[0]), Integer.parseInt(n[1])); break;
		case "up": touch(MotionEvent.ACTION_UP, Integer.parseInt(n[0]), Integer.parseInt(n[1])); break;
		case "back": activity.onBackPressed(); break;
		case "type": type(a[1]); break;
		case "tilt": tilt(Float.parseFloat(n[0])); break;
		case "result": result(Integer.parseInt(n[0]), n[1].equals("OK"), n.length > 2 ? n[2] : null); break;
		case "shot": shot(n[0]); break;
		default: throw new IllegalArgumentException("unknown step: " + line);
		}
	}
}
