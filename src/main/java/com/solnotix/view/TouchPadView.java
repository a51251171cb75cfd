/*
 * Draws a touch-test pattern of 120-pixel cells and fills each cell the user touches. The cells
 * cover the screen border, two horizontal bars at one third and two thirds of the height, and a
 * vertical bar down the middle. init lays every cell into the rect array in a fixed order, and
 * touchWhere maps a touch point to an index in that same order, so the two must change together.
 * onTouchEvent records the touch, redraws, and notifies the listener when every cell is filled.
 */
package com.solnotix.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.solnotix.utils.GomeGJLog;
import com.solnotix.utils.OnTouchSuccessListener;

public class TouchPadView extends View {

	private final String TAG = "TouchPadView";
	/**
	 * Cell size in pixels for both axes; all index arithmetic below divides touch coordinates by
	 * these values.
	 */
	private final int mGridHeight = 120;
	private final int mGridWidth = 120;
	private int mScreenHeight;
	private int mScreenWidth;
	/**
	 * Count of vertical grid lines across the width, one more than the number of cell columns;
	 * mColCount is the same for horizontal lines down the height.
	 */
	private int mRowCount;
	private int mColCount;
	private int mRectCount;
	private int[] coordinateX;
	private int[] coordinateY;
	private Rect[] rect;
	private boolean[] isTouch;
	/**
	 * Write cursor used only while init fills rect; afterwards it matches the number of cells
	 * created.
	 */
	private int mIndex = 0;
	private Activity mActivity;

	public TouchPadView(Activity activity) {
		super(activity);
		mActivity = activity;
		init();
	}

	private void init() {
		getScreenHeightAndWidth();
		mRowCount = mScreenWidth / mGridWidth + 1;
		mColCount = mScreenHeight / mGridHeight + 1;
		Log.v(TAG, "mRowCount = " + mRowCount);
		Log.v(TAG, "mColCount = " + mColCount);
		// Example for a 1080 x 1920 screen: mRowCount 10 and mColCount 17 give 9 top + 9 bottom +
		// 14 left + 14 right + 7 + 7 bar cells + 14 centre cells = 74.
		mRectCount = (mRowCount - 1) * 2 + (mColCount - 1 - 2) * 2
				+ (mRowCount - 1 - 2) * 2 + (mColCount - 1 - 2);
		Log.v(TAG, "mRectCount = " + mRectCount);
		coordinateX = new int[mRowCount];
		coordinateY = new int[mColCount];
		rect = new Rect[mRectCount];
		isTouch = new boolean[mRectCount];
		for (int i = 0; i < mRectCount; i++) {
			isTouch[i] = false;
		}

		for (int i = 0; i < mRowCount; i++) {
			coordinateX[i] = i * mGridWidth;
			Log.v(TAG, "coordinateX[" + i + "] = " + coordinateX[i]);
		}
		for (int i = 0; i < mColCount; i++) {
			coordinateY[i] = i * mGridHeight;
			Log.v(TAG, "coordinateY[" + i + "] = " + coordinateY[i]);
		}
		// Index layout that touchWhere relies on: top row, bottom row, left and right columns
		// between them, upper bar, lower bar, then centre bar. For the 74-cell example these
		// occupy 0-8, 9-17, 18-31, 32-45, 46-52, 53-59 and 60-73.
		for (int i = 0; i < mRowCount - 1; i++) {
			rect[mIndex++] = new Rect(coordinateX[i], 0, coordinateX[i + 1],
					mGridHeight);
		}
		for (int j = 0; j < mRowCount - 1; j++) {
			rect[mIndex++] = new Rect(coordinateX[j],
					coordinateY[coordinateY.length - 2], coordinateX[j + 1],
					coordinateY[coordinateY.length - 1]);
		}
		for (int k = 1; k < mColCount - 1 - 1; k++) {
			rect[mIndex++] = new Rect(0, coordinateY[k], mGridWidth,
					coordinateY[k + 1]);
		}
		for (int z = 1; z < mColCount - 1 - 1; z++) {
			rect[mIndex++] = new Rect(coordinateX[coordinateX.length - 2],
					coordinateY[z], coordinateX[coordinateX.length - 1],
					coordinateY[z + 1]);
		}
		for (int s = 1; s < mRowCount - 1 - 1; s++) {
			// The upper bar row is mColCount / 3 by integer division: with 17 that is row 5,
			// pixels 600 to 720. The lower bar is row 10, pixels 1200 to 1320.
			rect[mIndex++] = new Rect(coordinateX[s], (mColCount / 3)
					* mGridHeight, coordinateX[s + 1], (mColCount / 3 + 1)
					* mGridHeight);
		}
		for (int b = 1; b < mRowCount - 1 - 1; b++) {
			rect[mIndex++] = new Rect(coordinateX[b], (mColCount / 3) * 2
					* mGridHeight, coordinateX[b + 1], (mColCount / 3 * 2 + 1)
					* mGridHeight);
		}
		//中间棒
		for (int a = 0; a < mColCount - 1 - 2; a++) {
			// Centre cells are one grid width wide around mScreenWidth / 2 and start one row down,
			// covering only the rows between the top and bottom border rows.
			rect[mIndex++] = new Rect(mScreenWidth / 2 - mGridWidth / 2,
					coordinateY[a] + mGridHeight, mScreenWidth / 2 +  mGridWidth - mGridWidth / 2,
					coordinateY[a + 1] + mGridHeight);
		}

	}

	private void getScreenHeightAndWidth() {
		DisplayMetrics displayMestrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMestrics);
		// Height is rounded down to a multiple of the cell height so the bottom row ends on the
		// edge; width is not rounded. Example: 1794 % 120 = 114, so 1680 is used.
		int minus = (displayMestrics.heightPixels)%(mGridHeight);
		mScreenHeight = (displayMestrics.heightPixels) - minus;
		mScreenWidth = displayMestrics.widthPixels;
		Log.v(TAG, "mScreenHeight = " + mScreenHeight);
		Log.v(TAG, "mScreenWidth = " + mScreenWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.v(TAG, "onDraw");
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ABD9FF"));
		paint.setStyle(Paint.Style.STROKE);
		// Outlines for every cell are drawn first, then touched cells are filled over them in a
		// darker blue.
		for (int i = 0; i < mRectCount; i++) {
			canvas.drawRect(rect[i], paint);
		}
		paint.setColor(Color.parseColor("#397AFF"));
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < mRectCount; i++) {
			if (isTouch[i]) {
				canvas.drawRect(rect[i], paint);
			}
		}
	}

	private boolean allRectChange() {
		// Scans up to the first untouched cell; the result is true only when the scan reached the
		// last index and that cell is touched.
		int index = 0;
		boolean isAllRectChange = false;
		for (int i = 0; i < mRectCount; i++) {
			index = i;
			if (!isTouch[i]) {
				break;
			}
		}
		Log.v(TAG, "index = " + index);
		if (index + 1 == mRectCount && isTouch[index]) {
			isAllRectChange = true;
			Log.v(TAG, "isAllRectChange = true");
		}

		return isAllRectChange;
	}

	/**
	 * The default listener does nothing, so onTouchEvent can call it before any listener is set.
	 */
	protected OnTouchSuccessListener onTouchSuccessListener = new OnTouchSuccessListener()
	{
		public void onTouchSuccess() {

		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Completion is checked before and after the current touch is recorded. Success therefore
		// fires once, on the touch that fills the last cell.
		boolean wasAllRectChange = allRectChange();
		int touchX = (int) event.getX();
		int touchY = (int) event.getY();
		// A touch exactly on the right or bottom edge would divide to one past the last column or
		// row: for width 1080, 1080 / 120 = 9 is outside top-row indexes 0-8, so it is moved to
		// 1079.
		if (touchX == mScreenWidth) {
			touchX -= 1;
		}
		if (touchY == mScreenHeight) {
			touchY -= 1;
		}
		Log.v(TAG, "touchX = " + touchX);
		Log.v(TAG, "touchY = " + touchY);
		touchWhere(touchX, touchY);
		if (!wasAllRectChange && allRectChange()) {
			onTouchSuccessListener.onTouchSuccess();
		}
		invalidate();
		// Returning true keeps the move events of the gesture coming, so a drag fills many cells.
		return true;
	}

	private void touchWhere(int touchX, int touchY) {
		Log.v(TAG, "touchX = " + touchX);
		Log.v(TAG, "touchY = " + touchY);
		Log.v(TAG, "position = " + touchX / mGridWidth);

		// Branches are tried in order, so a corner touch belongs to the top or bottom row. Bounds
		// are strict, so a point exactly on a line, such as touchY == 120 at the left edge,
		// matches none of the side branches.
		if (touchY < mGridHeight) {
			isTouch[touchX / mGridWidth] = true;
		} else if (touchY > mScreenHeight - mGridHeight) {
			isTouch[(touchX / mGridWidth) + (mRowCount - 1)] = true;
		} else if (touchX < mGridWidth && touchY > mGridHeight
				&& touchY < (mScreenHeight - mGridHeight)) {
			// The left column index is the row offset from the first inner row plus the 18 top and
			// bottom cells of the 74-cell example; touchY 250 gives (250 - 120) / 120 = 1, index
			// 19.
			isTouch[(touchY - mGridHeight) / mGridHeight
					+ (mRowCount - 1)
					* 2] = true;
		} else if (touchX > mScreenWidth - mGridWidth && touchY > mGridHeight
				&& touchY < (mScreenHeight - mGridHeight)) {
			GomeGJLog.e(TouchPadView.class,
					"" + ((touchY - mGridHeight) / mGridHeight
							+ (mRowCount - 1) * 2 + (mColCount - 3)));
			// The right column adds the mColCount - 3 left cells; touchY 250 gives 1 + 18 + 14 =
			// 33.
			isTouch[(touchY - mGridHeight) / mGridHeight + (mRowCount - 1) * 2
					+ (mColCount - 3)] = true;
		} else if (touchY > (mColCount / 3) * mGridHeight
				& touchY < (mColCount / 3 + 1) * mGridHeight
				& touchX > mGridWidth & touchX < mScreenWidth - mGridWidth) {
			// Bar cells start at column 1, hence the minus one, then the 46 border cells are
			// added; touchX 500 gives 4 - 1 + 46 = 49.
			isTouch[(touchX / mGridWidth) - 1 + (mRowCount - 1) * 2
					+ (mColCount - 3) * 2] = true;
		} else if (touchY > (mColCount / 3) * 2 * mGridHeight
				& touchY < (mColCount / 3 * 2 + 1) * mGridHeight
				& touchX > mGridWidth & touchX < mScreenWidth - mGridWidth) {
			// The lower bar adds the mRowCount - 3 upper-bar cells, so touchX 500 gives 56.
			isTouch[(touchX / mGridWidth) - 1 + (mRowCount - 1) * 2
					+ (mColCount - 3) * 2 + (mRowCount - 1 - 2)] = true;
		}

		//中间棒
		if (touchX > mScreenWidth / 2 - mGridWidth / 2
				&& touchX < mScreenWidth / 2 + mGridWidth - mGridWidth / 2
				&& touchY > mGridHeight && touchY < (mScreenHeight - mGridHeight)) {
			// Checked outside the else-if chain, so a touch where the centre bar crosses a
			// horizontal bar can fill both cells; touchY 250 gives 250 / 120 - 1 + 60 = 61.
			isTouch[(touchY / mGridHeight) - 1 + (mRowCount - 1) * 2
					+ (mColCount - 3) * 2
					+ (mRowCount - 1 - 2) * 2] = true;
		}
	}

	public void setOnTouchSuccessListener(OnTouchSuccessListener onTouchSuccessListener) {

		this.onTouchSuccessListener = onTouchSuccessListener;

	}
}
