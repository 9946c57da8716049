/*
 * Gets a photo from a camera app or the gallery, scales it to fill the 400x240 screen, and later
 * draws on-screen overlay images back onto the full-size photo and writes the result as a JPEG.
 * startCamera must run first: it fixes the temp file the camera writes to and launches the
 * chooser. The activity's result then goes to getSnapshot, which keeps the full-size image in
 * gambar and the scale factors in sx and sy. savePhoto relies on both to map screen coordinates
 * back onto the photo.
 */
package com.DrataTec.OwnPetDragon;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.engine.Graphics;
import com.engine.Image;
import com.renrotia.AndroidGame;
import com.renrotia.AndroidGraphics;
import com.renrotia.AndroidImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraPhoto {
	
	private AndroidGame parentActivity;
	public boolean active,portrait;
	private Uri finalUri;
	public Image gambar;
	private float sx,sy;
	private File FileToDelete;
	
	public CameraPhoto(MainCanvas parent,AndroidGame parentActivity){
		active = false;
		this.parentActivity = parentActivity;
		
	}
	
	public void startCamera(){
		active = true;
		File imagesFolder = new File(Environment.getExternalStorageDirectory(), "OwnPetDragonPhoto");
		if (!imagesFolder.exists()){
			imagesFolder.mkdir();
		}
		
		// Temp capture file named with the current time in seconds; its Uri is given to each
		// camera app as EXTRA_OUTPUT.
		File image = new File(imagesFolder,"OPD_CAM"+(System.currentTimeMillis()/1000)+"_TEMP.jpg");
		FileToDelete = image;
		finalUri = Uri.fromFile(image);	

		List<Intent> cameraIntents = new ArrayList<Intent>();
	    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    List<ResolveInfo> listCam = parentActivity.getPackageManager().queryIntentActivities(captureIntent, 0);
	    // Builds one explicit capture intent per installed camera activity, each told to write to
	    // finalUri, so all of them appear beside the gallery in a single chooser.
	    for(ResolveInfo res : listCam) {
	        final String packageName = res.activityInfo.packageName;
	        final Intent intent = new Intent(captureIntent);
	        intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	        intent.setPackage(packageName);
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, finalUri);
	        cameraIntents.add(intent);
	    }
		    
		// filesystem
		final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		// Chooser of filesystem options
	    final Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");

		// Add the camera options
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        // Request code 100 routes the result back to the activity.
        parentActivity.startActivityForResult(chooserIntent, 100);
	}
	
	public Image getSnapshot(boolean isCamera,Intent intent){
		InputStream is = null;
		// Camera results are read from the temp file; gallery picks come from the Uri in the
		// returned intent.
		if (isCamera){
			try {
				is = parentActivity.getContext().getContentResolver().openInputStream(finalUri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				is = parentActivity.getContext().getContentResolver().openInputStream(intent.getData());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (Exception e) { }

		gambar = new AndroidImage(bitmap, Graphics.ImageFormat.RGB565);
		
		Matrix m = new Matrix();
		// Landscape photos are fitted to 400x240 and portrait ones to 240x400.
		if (gambar.getWidth() > gambar.getHeight()){
			sx = (float)400/gambar.getWidth();
			sy = (float)240/gambar.getHeight();
			portrait = false;
		} else {
			sx = (float)240/gambar.getWidth();
			sy = (float)400/gambar.getHeight();
			portrait = true;
		}
	
		// The larger factor is used for both axes, so the image keeps its aspect ratio and covers
		// the whole target: a 1600x1200 photo gives sx 0.25 and sy 0.2, and becomes 400x300.
		if (sx > sy){
			m.setScale(sx,sx);
		} else {
			m.setScale(sy,sy);
		}
		return new AndroidImage(Bitmap.createBitmap(bitmap, 0, 0, gambar.getWidth(), gambar.getHeight(), m, false),Graphics.ImageFormat.RGB565);
	}
	
	public void deleteFile(){
		try{
			if (FileToDelete.exists()){
				FileToDelete.delete();
			}
		} catch (Exception e){}
	}
	
	public String savePhoto(Image gambarYangDisave,Image bayangan,String fileName,int x,int y,int x2, int y2, boolean onBayangan){
		// The result canvas is the size of the full original, not of the scaled preview.
		Bitmap buatDiSave = Bitmap.createBitmap(gambar.getWidth(),gambar.getHeight(),Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(buatDiSave);
		AndroidGraphics graphics = new AndroidGraphics(canvas);
		graphics.drawImage(gambar, 0, 0);
		
		Matrix m = new Matrix();
		// Inverts the factor chosen in getSnapshot so the overlays scale up to photo size; sx and
		// sy are then both set to it, so the coordinate mapping below uses one ratio.
		if (sx < sy){
			m.setScale((float)1/sy,(float)1/sy);
			sx = sy;
		} else {
			m.setScale((float)1/sx,(float)1/sx);
			sy = sx;
		}

		Bitmap bitImg = ((AndroidImage)gambarYangDisave).bitmap;
		Bitmap bitImgScale = Bitmap.createBitmap(bitImg, 0, 0, gambarYangDisave.getWidth(), 
				gambarYangDisave.getHeight(), m, false);
		Image scaledSave = new AndroidImage(bitImgScale,Graphics.ImageFormat.RGB565);
		
		Bitmap bitImg2 = ((AndroidImage)bayangan).bitmap;
		Bitmap bitImgScale2 = Bitmap.createBitmap(bitImg2, 0, 0, bayangan.getWidth(), 
				bayangan.getHeight(), m, false);
		Image scaledShadow = new AndroidImage(bitImgScale2,Graphics.ImageFormat.RGB565);
		
		int scaledX,scaledX2,scaledY,scaledY2;
		// Screen positions map to photo positions by the same ratio: at scale 0.25, x 100 becomes
		// 400.
		scaledX = (int)((float)x*((float)1/sx));
		scaledX2 = (int)((float)x2*((float)1/sx));
		scaledY = (int)((float)y*((float)1/sy));
		scaledY2 = (int)((float)y2*((float)1/sy));
		
		// The shadow is drawn first so the main overlay sits on top of it.
		if (onBayangan){
			graphics.drawImage(scaledShadow, scaledX2, scaledY2);
		}
		graphics.drawImage(scaledSave, scaledX, scaledY);
		
		File imagesFolder = new File(Environment.getExternalStorageDirectory(), "OwnPetDragonPhoto");
		if (!imagesFolder.exists()){
			imagesFolder.mkdir();
		}
		
		File image = new File(imagesFolder,fileName+".jpg");
		OutputStream os = null;
		try {
			os = new FileOutputStream(image);
			buatDiSave.compress(Bitmap.CompressFormat.JPEG,100,os);
			os.flush();
			os.close();
			// The temp capture is removed only after the JPEG has been written and closed.
			FileToDelete.delete();
		} catch (Exception e) {
			try {
				os.close();
			} catch (Exception ce) { }
		}	
		
		// Returns the folder path whether or not the write succeeded.
		return imagesFolder.getPath();	
	}
}
