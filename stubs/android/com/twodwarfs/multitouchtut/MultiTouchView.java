/*
 * Stand-in for the MultiTouchView of the "multitouchtut" tutorial, which no registry serves: a
 * View that draws one picture through a Matrix; one finger drags it, two fingers pinch-zoom it.
 */
package com.twodwarfs.multitouchtut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class MultiTouchView extends View {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector pinch;
	private Bitmap picture;
	private float lastX, lastY;

	public MultiTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				invalidate();
				return true;
			}
		});
	}

	/** Sets the picture to draw, at the view's top left corner and its own size. */
	public void setPinchWidget(Bitmap bitmap) {
		picture = bitmap;
		matrix.reset();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (picture != null) {
			canvas.drawBitmap(picture, matrix, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pinch.onTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			invalidate();
		}
		// Follow the finger that stays down when another one is lifted.
		int keep = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
		lastX = event.getX(keep);
		lastY = event.getY(keep);
		return true;
	}
}
