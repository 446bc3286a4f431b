/*
 * Small replacement for the ViewFlow widget of the org.taptwo library, which no registry here
 * serves; written from the app's calls. It shows one page of its adapter at a time, starting at
 * the given one, and a sideways swipe moves to the next or previous page; the indicator follows.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.ViewAnimator;

public class ViewFlow extends ViewAnimator {

	private CircleFlowIndicator indicator;
	private float downX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		setDisplayedChild(initialPosition);
	}

	public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setPages(getChildCount(), getDisplayedChild());
	}

	@Override
	public void setDisplayedChild(int whichChild) {
		super.setDisplayedChild(whichChild);
		if (indicator != null) {
			indicator.setPages(getChildCount(), getDisplayedChild());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			int page = getDisplayedChild();
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				page += dx < 0 ? 1 : -1;
			}
			if (page >= 0 && page < getChildCount() && page != getDisplayedChild()) {
				setDisplayedChild(page);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		requestLayout();
	}
}
