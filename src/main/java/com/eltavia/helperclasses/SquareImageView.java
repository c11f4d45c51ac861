/*
 * Image view that measures normally and then forces its height to equal its measured width.
 */
package com.eltavia.helperclasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

//Image View that will always be a square
public class SquareImageView extends AppCompatImageView {
	public SquareImageView(Context context) {
		super(context);
	}
	
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A view measured at 300 wide and 120 high ends up 300 by 300.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
