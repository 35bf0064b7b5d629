package app.animation.view.proxy;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** An {@link Animation} that applies the alpha, rotation, scale, and translate properties of a view. */
public final class ViewTransformAnimation extends Animation
{
	/**
	 * Build.VERSION.SDK is the API level as a string. It is parsed because SDK_INT only exists
	 * from API 4.
	 */
	@SuppressWarnings("deprecation")
	public static final boolean preHoneycomb = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

	/** One transform per view; the views are held as weak keys. */
	public static final WeakHashMap<View, ViewTransformAnimation> animations = new WeakHashMap<>();

	public final Camera camera = new Camera();

	public final WeakReference<View> viewRef;

	public float alpha = 1;
	public float scaleX = 1;
	public float scaleY = 1;
	public boolean pivotSet;
	public float pivotX;
	public float pivotY;
	public float translationX;
	public float translationY;
	public float rotationX, rotationY;
	public float rotation;

	public final RectF rect = new RectF();

	public ViewTransformAnimation(View view)
	{
		// Zero duration with fill-after keeps the transformation applied after it ends, so the
		// view keeps drawing with the stored values.
		setDuration(0);
		setFillAfter(true);
		view.setAnimation(this);

		viewRef = new WeakReference<>(view);
	}
	// Find the transform for the view, or make a new one.
	public static ViewTransformAnimation forView(View view)
	{
		ViewTransformAnimation result = animations.get(view);

		// A new transform is made when the view's animation was replaced, because a detached
		// transform no longer affects drawing.
		if (result == null || result != view.getAnimation())
		{
			result = new ViewTransformAnimation(view);
			animations.put(view, result);
		}

		return result;
	}
	// Invalidates the union of the last stored bounds and the current bounds in the parent.
	public final Matrix matrix = new Matrix();

	public final RectF tmpRect = new RectF();
	/**
	 * rect must already hold the bounds from before the change; callers call updateRect first.
	 */
	public final void invalidateView()
	{
		View view = viewRef.get();
		if (view != null)
		{
			// Only an attached view is repainted. The union is rounded outward to cover partial
			// pixels, so left 2.7 becomes 2 and right 10.2 becomes 11.
			if (view.getParent() != null)
			{
				// Retrieve the view bounds.
				final RectF bounds = tmpRect;
				computeBounds(bounds, view);
				// Combine with the previously computed bounds
				bounds.union(rect);
				// Trigger invalidate
				((View) view.getParent()).invalidate((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
						(int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
			}
		}
	}
	public final void applyMatrix(Matrix matrix, View view)
	{
		final float w = view.getWidth();
		final float h = view.getHeight();

		// Without a set pivot the centre is used. For example, a 100x50 view pivots at (50, 25).
		final float centerX = pivotSet ? pivotX : w / 2.0f;
		final float centerY = pivotSet ? pivotY : h / 2.0f;
		// Rotate around the pivot.
		float rX = rotationX;
		float rY = rotationY;
		float rZ = rotation;
		if (rX != 0 || rY != 0 || rZ != 0)
		{
			final Camera camera = this.camera;
			camera.save();
			camera.rotateX(rX);
			camera.rotateY(rY);
			// Negated so that a positive rotation turns clockwise, as View.setRotation does.
			camera.rotateZ(-rZ);
			camera.getMatrix(matrix);
			camera.restore();

			// Camera rotates around the origin, so shifting to the pivot and back makes it rotate
			// around the pivot.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
		// Then apply the scale.
		float sX = scaleX;
		float sY = scaleY;
		if (sX != 1 || sY != 1)
		{
			matrix.postScale(sX, sY);
			// This keeps the pivot fixed while scaling. For example, w 100, sX 2 and centerX 50
			// give tx 100 and a shift of -50, returning the scaled pivot from 100 to 50.
			final float tx = sX * w - w;
			final float ty = sY * h - h;
			matrix.postTranslate(-tx * (centerX / w), -ty * (centerY / h));
		}

		matrix.postTranslate(translationX, translationY);
	}

    /*
     * Computes the bounds of the view after applying the current transformation.
    */
	public final void computeBounds(RectF rect, View view)
	{
		// The view's local rectangle is mapped through the matrix, then offset into parent
		// coordinates.
		rect.set(0, 0, view.getWidth(), view.getHeight());
		// Reuses the matrix field, so each call overwrites the previous result.
		Matrix m = matrix;
		m.reset();
		applyMatrix(m, view);
		m.mapRect(rect);
		rect.offset(view.getLeft(), view.getTop());

		// Keeps left <= right and top <= bottom before the rectangle is unioned.
		if (rect.right < rect.left)
		{
			final float f = rect.right;
			rect.right = rect.left;
			rect.left = f;
		}
		if (rect.bottom < rect.top)
		{
			final float f = rect.top;
			rect.top = rect.bottom;
			rect.bottom = f;
		}
	}

    /*
     * Updates the stored bounds using the current transformation.
    */
	public final void updateRect()
	{
		View view = viewRef.get();
		if (view != null)
		{
			computeBounds(rect, view);
		}
	}

    /*
     * Applies the stored alpha and matrix to the transformation.
    */
	@Override
	public void applyTransformation(float interpolatedTime, Transformation t)
	{
		View view = viewRef.get();
		if (view != null)
		{
			// Does nothing once the view has been collected.
			t.setAlpha(alpha);
			applyMatrix(t.getMatrix(), view);
		}
	}
}
