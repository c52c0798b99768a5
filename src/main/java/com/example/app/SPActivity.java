/*
 * Shows the launch image SP.png from the assets, scaled to the screen and centered on a black
 * window. After 4 seconds it starts MainActivity and finishes. If the image can't be loaded or
 * decoded, the game starts at once. The scale depends on screen size and orientation and is
 * recomputed on a configuration change. The static currentActivity, set in onCreate, supplies the
 * display metrics.
 */
package com.example.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class SPActivity extends Activity {
 
	private ImageView logoView;
	private static SPActivity currentActivity;
	private Bitmap mBitmap;
	private Runnable startGameTask;

	/**
	 * Pixels kept free across the width in landscape, so the image never spans the full screen.
	 */
	private static final int PIC_SHOW_WIDTH_PADING = 40;
	
	/**
	 * Any failure while opening or decoding is swallowed and returns null. The stream is closed in
	 * every case.
	 */
	private Bitmap getBitmap(String asset) {
		Bitmap image = null;
		AssetManager am = getAssets();
		InputStream is = null;
		try {
			is = am.open(asset);
			// 根据输入流解析图片
			image = BitmapFactory.decodeStream(is);
		} catch (Throwable t) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return image;
	}
	
	private Bitmap getFitBitmap() {
		Bitmap image = getBitmap("SP.png");
		if (image != null) {
			// The source bitmap is recycled inside getScaleBitmap unless the scale is exactly 1,
			// so only the returned bitmap may be used.
			float scale = getScale(image);
			//等比例缩放
			image = getScaleBitmap(image, scale);
		}
		return image;
	}
	
	/**
	 * Landscape: fit to half the screen height, capped by width. For a 1920x1080 screen and a
	 * 800x400 image, 540/400 = 1.35 gives a width of 1080, which is under 1880, so 1.35 stays.
	 * Portrait: the width becomes 57% of the screen width, so a 1080-wide screen and a 600-wide
	 * image give 615.6/600 ≈ 1.026.
	 */
	private float getScale(Bitmap image) {
		float scale = 1.0f;
		int screenHeight = getScreenHeight(this);
		int screenWidth = getScreenWidth(this);
		int orientation = getResources().getConfiguration().orientation;
		int imageHeight = image.getHeight();
		int imageWidth = image.getWidth();

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			scale = (float)(screenHeight * 0.5) / imageHeight;
			int imageShowWidth = (int) (imageWidth * scale);
			int maxShowWidth = screenWidth - PIC_SHOW_WIDTH_PADING;
			// For a 2000-wide image on the same 1920x1080 screen, 1.35 gives 2700 > 1880, so the
			// scale becomes 1880/2000 = 0.94.
			if (imageShowWidth > maxShowWidth) {
				//水平模式，图片不溢出屏幕整体显示
				scale = (float)maxShowWidth / imageWidth;
			}
		}
		else {
			scale = (float)(screenWidth * 0.57) / imageWidth;
		}
		return scale;
	}

	public static int getScreenHeight(Activity activity) {
		// Reads the metrics through currentActivity, not the parameter, so it only works after
		// onCreate has set that field.
		WindowManager manager = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(mDisplayMetrics);

		return mDisplayMetrics.heightPixels;
	}

	public static int getScreenWidth(Activity activity) {
		WindowManager manager = (WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(mDisplayMetrics);

		return mDisplayMetrics.widthPixels;
	}
	
	private boolean initView() {
		//先创建Bitmap保存图片信息
		mBitmap = getFitBitmap();
		if (mBitmap != null) {
			logoView = new ImageView(this);
			logoView.setScaleType(ImageView.ScaleType.FIT_XY);//FIT_XY
			logoView.setImageBitmap(mBitmap);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			// 添加图片
			FrameLayout page = new FrameLayout(this);
			page.addView(logoView, lp);
			setContentView(page);
		}
		//返回显示是否成功，控制是否显示图片
		return mBitmap != null;
	}
    
	private void startGame() {
		try {
				// 启动游戏初始主类
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			// 关闭本界面
			finish();
		
		} catch (Exception ex) {
			Toast.makeText(this, "启动游戏失败，检查游戏启动类配置", Toast.LENGTH_LONG).show();
		}
	}

    /**
     * A scale of exactly 1 returns the source unchanged and does not recycle it.
     */
    public Bitmap getScaleBitmap(Bitmap source, double scale) {
        if(scale==1f){
        	return source;
        }
    	return getScaleBitmap(source,source.getWidth()*scale,source.getHeight()*scale);
    }

    public Bitmap getScaleBitmap(Bitmap source, double targetW, double targetH) {
    	if(source==null){
    		return null;
    	}

        int width = source.getWidth();
        int height = source.getHeight();
        double sx = targetW / width;
        double sy = targetH / height;
        // 取较小比例，保持宽高比
        double ratio = Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.postScale((float) ratio, (float) ratio);

        // A new bitmap is made and the source is then recycled, so callers must switch to the
        // returned bitmap.
        Bitmap ret = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        if(source!=null && !source.isRecycled()){
        	source.recycle();
        }
        return ret;
    }
 
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//在屏幕旋转时先回收原图片，防止内存泄漏
		super.onConfigurationChanged(newConfig);
		// The old bitmap is freed before the new one is computed for the new screen size.
		if(mBitmap!=null){
			mBitmap.recycle();
		}
		//重新计算bitmap
		mBitmap = getFitBitmap();
		//注意不能再重复创建ImageView对象了，否则setImageBitmap无效
		if(mBitmap!=null && logoView!=null){
			logoView.setImageBitmap(mBitmap);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initView, because the scale code reads screen metrics through this
		// field.
		currentActivity = this;

		Log.e("log", "SPActivity");

		getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));

        // 判断是否加载图片，进而确定是否显示图片
        if (initView()) {
            startGameTask = new Runnable() {
                @Override
                public void run() {
                    startGame();
                }
            };
            // The launch is posted on the view, so onDestroy can cancel it with removeCallbacks.
            logoView.postDelayed(startGameTask, 4000);
        } else {
            // 无效情况下打开游戏
            startGame();
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(logoView!=null){
			// Cancels the pending launch, so a destroyed splash screen does not start the game
			// later.
			logoView.removeCallbacks(startGameTask);
		}
		if(mBitmap!=null){
			mBitmap.recycle();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
