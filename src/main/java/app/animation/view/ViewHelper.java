/*
 * Sets a view's alpha, rotation or vertical translation. On Honeycomb or later it calls the view's
 * own setter. On earlier versions it stores the value in the view's ViewTransformAnimation, which
 * applies it when the view draws. Each setter does nothing when the value is unchanged.
 */
package app.animation.view;

import app.animation.view.proxy.ViewTransformAnimation;

import android.view.View;

/** Sets view properties directly, or through a transformation animation before API 11. */
public final class ViewHelper
{
	public static void setAlpha(View view, float alpha)
	{
		if (ViewTransformAnimation.preHoneycomb)
		{
			ViewTransformAnimation transform = ViewTransformAnimation.forView(view);
			// Alpha does not move the view's bounds, so only the view itself is redrawn, and only
			// if the weak reference still holds it.
			if (transform.alpha != alpha)
			{
				transform.alpha = alpha;
				final View hostView = transform.viewRef.get();
				if (null != hostView)
				{
					hostView.invalidate();
				}
			}
		} else
		{
			view.setAlpha(alpha);
		}
	}

	public static void setRotation(View view, float rotation)
	{
		if (ViewTransformAnimation.preHoneycomb)
		{
			ViewTransformAnimation transform = ViewTransformAnimation.forView(view);
			if (transform.rotation != rotation)
			{
				// This must run before the field changes, so that rect holds the old bounds;
				// invalidateView then redraws the union of the old and new areas.
				transform.updateRect();
				transform.rotation = rotation;
				transform.invalidateView();
			}
		} else
		{
			view.setRotation(rotation);
		}
	}

	public static void setTranslationY(View view, float translationY)
	{
		if (ViewTransformAnimation.preHoneycomb)
		{
			ViewTransformAnimation transform = ViewTransformAnimation.forView(view);
			if (transform.translationY != translationY)
			{
				transform.updateRect();
				transform.translationY = translationY;
				transform.invalidateView();
			}
		} else
		{
			view.setTranslationY(translationY);
		}
	}
}
