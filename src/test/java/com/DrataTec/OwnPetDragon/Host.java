package com.DrataTec.OwnPetDragon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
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
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.android.vending.billing.UnpaidBillingService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.time.Duration;

import newsserver.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a device for the start command and the tests: it runs the launcher under
 * Robolectric, gives its SurfaceView a surface, turns the main looper and the display, and plays
 * script steps (touches, back key, text, tilt, activity results, shots). For a Bluetooth battle it runs
 * a second device beside the first and plays the radio between them.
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

	/** Device 2 of a Bluetooth battle: the same launcher, with its saved files in a folder of its own. */
	public static class SecondDevice extends MainActivity {
		File file(String name) {
			return new File(getDir("device2", MODE_PRIVATE), name);
		}

		public FileInputStream openFileInput(String name) throws FileNotFoundException {
			return new FileInputStream(file(name));
		}

		public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
			return new FileOutputStream(file(name), (mode & MODE_APPEND) != 0);
		}

		public boolean deleteFile(String name) {
			return file(name).delete();
		}
	}

	final File shots;
	final DeviceScreen screen = new DeviceScreen();
	ActivityController<? extends MainActivity> controller;
	MainActivity activity;
	NewsServer news;
	boolean portrait = true;
	// device 1 runs the loop for both devices; the script's steps go to `at`
	Host first = this, second, at = this;
	String prefix = "";
	BluetoothDevice radio;	// this device as the other one finds it
	Object searched, linked;	// the last search answered and client socket linked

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
		launch(MainActivity.class, 1);
	}

	void launch(Class<? extends MainActivity> launcher, int device) {
		screen.resize(480, 800);
		DeviceScreen.current = screen;
		controller = Robolectric.buildActivity(launcher).setup();
		activity = controller.get();
		radio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:00:00:00:00:0" + device);
		shadowOf(radio).setName("Device " + device);
	}

	/** Device 2, started beside this one (in portrait) when first asked for; its shots are named d2-NAME. */
	public Host device2() {
		if (second == null) {
			second = new Host(shots);
			second.first = this;
			second.prefix = "d2-";
			second.launch(SecondDevice.class, 2);
		}
		return second;
	}

	public void stop() {
		if (second != null)
			second.controller.pause().stop().destroy();
		controller.pause().stop().destroy();
		news.stop();
	}

	public MainCanvas canvas() {
		return (MainCanvas) activity.getCurrentScreen();
	}

	/** Boots to the main menu: YES on the sound prompt, then the splash. */
	public void boot() throws Exception {
		start();
		toMenu();
	}

	/** From the start: YES on the sound prompt, then the splash, to the main menu. */
	public void toMenu() throws Exception {
		if (!until(() -> field("state").equals(-1), 10000))
			throw new AssertionError("no sound prompt");
		tap(180, 240);
		if (!until(() -> field("state").equals(1) && field("transisiState").equals(2), 30000))
			throw new AssertionError("no main menu");
	}

	/** A field of the game's screen, for the tests; a dotted path reaches into the objects it holds. */
	public Object field(String path) throws Exception {
		Object o = canvas();
		for (String name : path.split("\\."))
			o = ReflectionHelpers.getField(o, name);
		return o;
	}

	public void set(String path, Object value) throws Exception {
		int dot = path.lastIndexOf('.');
		ReflectionHelpers.setField(dot < 0 ? canvas() : field(path.substring(0, dot)), path.substring(dot + 1), value);
	}

	/** Calls a method of the game's screen, for the tests. */
	public Object call(String name, Object... args) throws Exception {
		for (java.lang.reflect.Method m : MainCanvas.class.getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(canvas(), args);
			}
		throw new NoSuchMethodException(name);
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
		if (first != this) {
			first.run(ms);
			return;
		}
		long end = SystemClock.uptimeMillis() + ms, last = System.currentTimeMillis();
		do {
			Thread.sleep(5);
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
			turn();
			if (second != null) {
				second.turn();
				radio(this, second);
				radio(second, this);
			}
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

	/**
	 * The radio as the client device d sees it: its search finds the other device, and its socket is
	 * accepted by the other's listening one, the two joined so that what one writes the other reads.
	 */
	static void radio(Host d, Host other) {
		BluetoothClient client = ReflectionHelpers.getField(d.canvas(), "client");
		if (client == null)
			return;
		if (BluetoothAdapter.getDefaultAdapter().isDiscovering() && d.searched != client) {
			d.searched = client;
			ShadowBluetoothDevice.reset();	// a new socket for the connection that follows
			d.activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other.radio));
		}
		BluetoothSocket socket = ReflectionHelpers.getField(client, "mmSocket");
		BluetoothServer server = ReflectionHelpers.getField(other.canvas(), "server");
		if (socket != null && socket != d.linked && server != null && !server.getFinish()) {
			d.linked = socket;
			BluetoothServerSocket listening = ReflectionHelpers.getField(server, "mmServerSocket");
			BluetoothSocket accepted = shadowOf(listening).deviceConnected(d.radio);
			pump(socket, accepted);
			pump(accepted, socket);
		}
	}

	/** Carries what one socket writes to the other until the writer closes its end. */
	static void pump(BluetoothSocket from, BluetoothSocket to) {
		PipedInputStream in = shadowOf(from).getOutputStreamSink();
		PipedOutputStream out = shadowOf(to).getInputStreamFeeder();
		Thread t = new Thread(() -> {
			byte[] b = new byte[1024];
			try {
				for (int n = 0; n >= 0; ) {
					try {
						n = in.read(b);
					} catch (IOException writerEnded) {	// the pipe waits for the next writing thread
						Thread.sleep(10);
						continue;
					}
					if (n > 0)
						out.write(b, 0, n);
				}
			} catch (Exception closed) {
			}
		});
		t.setDaemon(true);
		t.start();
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
		try (FileOutputStream out = new FileOutputStream(new File(shots, prefix + name + ".png"))) {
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
		System.out.println("shot " + new File(shots, prefix + name + ".png"));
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
		if (a[0].equals("device")) {
			at = n[0].equals("2") ? device2() : this;
			return;
		}
		if (at != this) {
			at.step(line);
			return;
		}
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
