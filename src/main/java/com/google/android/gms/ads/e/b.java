/*
 * A ViewGroup that sizes and places one ad child. onMeasure takes the first child's measured size
 * or, when there is none or it is gone, the configured AdSize in pixels, and onLayout centers that
 * child. The listener, size and unit id accessors all forward to the f instance created in the
 * constructor.
 */
package com.google.android.gms.ads.e;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.f;
import com.google.android.gms.internal.ib;

@ib
public final class b extends ViewGroup{
	private f a;

	protected b(Context context) {
		super(context);
		this.a = new f();
	}

	public AdListener getAdListener() {
		return this.a.b();
	}

	public AdSize getAdSize() {
		return this.a.c();
	}

	public String getAdUnitId() {
		return this.a.e();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View child = this.getChildAt(0);
		// A gone child takes no space and is not laid out.
		if(child != null && child.getVisibility() != View.GONE) {
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// Center the child inside this view
			right = (right - left - childWidth) / 2;
			bottom = (bottom - top - childHeight) / 2;
			child.layout(right, bottom, right + childWidth, bottom + childHeight);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		View child = this.getChildAt(0);
		int width;
		if(child != null && child.getVisibility() != View.GONE) {
			this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
			width = child.getMeasuredWidth();
			height = child.getMeasuredHeight();
		} else {
			AdSize adSize = this.getAdSize();
			if(adSize != null) {
				Context context = this.getContext();
				width = adSize.getWidthInPixels(context);
				height = adSize.getHeightInPixels(context);
			} else {
				// With neither a visible child nor a size, width stays 0 and height keeps its
				// initial 0 before the suggested minimums apply.
				width = 0;
			}
		}

		width = Math.max(width, this.getSuggestedMinimumWidth());
		height = Math.max(height, this.getSuggestedMinimumHeight());
		// resolveSize lets an EXACTLY spec override the computed size and an AT_MOST spec cap it.
		this.setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
	}

	public void setAdListener(AdListener adListener) {
		this.a.a(adListener);
	}

	public void setAdSize(AdSize adSize) {
		this.a.a(new AdSize[]{adSize});
	}

	public void setAdUnitId(String adUnitId) {
		this.a.a(adUnitId);
	}
}
