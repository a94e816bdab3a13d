/*
 * ImageView that draws one bitmap centred on the screen and lets two fingers zoom it. Each pinch
 * scales relative to the scale left by the previous one. The first two-finger move records the
 * finger distance, later moves set scale to lastScale times the distance ratio, and lifting the
 * last finger stores the result.
 */
package com.cylara.hanguo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyView extends ImageView{
	  /**
	   * Current zoom factor applied in onDraw; lastScale holds the factor from when the last pinch
	   * ended.
	   */
	  private float scale = 1;
	  private float lastScale = 1;  
	  private Bitmap image;
	  private Context context;

	  /**
	   * True until a pinch's first two-finger move records startDistance.
	   */
	  private boolean pinchReady = true;
	  private float startDistance;
	  private float currentDistance;
	  
		private int screenWidth;
		private int screenHeight;	  
	  
	  public MyView(Context context, Bitmap image) {
	    super(context);
	    this.context = context;
	    initScreenSize(context);
	    this.image= image;
	  }

	  public MyView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    this.context = context;
	    initScreenSize(context);
	  }
	  
	  private void initScreenSize(Context context) {
		  DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		    screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
	  }
	  
	  @Override
	  protected void onDraw(Canvas canvas) {
	    canvas.save();
	    // Scales around the screen centre, in screen coordinates rather than view coordinates.
	    canvas.scale(scale, scale, screenWidth / 2, screenHeight / 2);
	    // Left and top offsets that centre the bitmap. For example, a 400x600 bitmap on a 720x1280
	    // screen is drawn at 160, 340.
	    int width = screenWidth / 2 - image.getWidth() / 2;
	    int height = screenHeight / 2 - image.getHeight() / 2;
	    canvas.drawBitmap(image, width, height, null);
	    canvas.restore();
	  }

	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
	    switch (event.getAction()) {
	      // Up arrives only when the last finger lifts. It commits the zoom and readies the next
	      // pinch.
	      case MotionEvent.ACTION_UP:
	        lastScale = scale;
	        pinchReady = true;
	        break;
			case MotionEvent.ACTION_DOWN:
				
				break;
			case MotionEvent.ACTION_MOVE:
				
	        if (event.getPointerCount() == 2) {
	          if (pinchReady) {
	            startDistance = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
	            pinchReady = false;
	          } else {
	            currentDistance = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
	            // With lastScale at 1, fingers that start 200 px apart and are now 300 px apart
	            // give a scale of 1.5. After lifting, a pinch from 100 to 50 px gives 0.75.
	            scale = lastScale * (currentDistance / startDistance);
	            invalidate();
	          }
	        }
	        break;
	    }
	    // Returns true for every event, so the view keeps receiving the move and up events of a
	    // gesture.
	    return true;
	  }
	}
