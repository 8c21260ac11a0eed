package com.master.ball.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery showing its items as a cover flow: the centred item faces the player, the others turn
 * away and recede the farther they are from the centre.
 */
public class GalleryFlow extends Gallery {

	private static final int MAX_ROTATION = 60;
	private static final int MAX_DEPTH = 120;

	private Camera camera = new Camera();

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		float offset = center == 0 ? 0 : Math.max(-1f, Math.min(1f, (float) (center - childCenter) / center));
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0, 0, MAX_DEPTH * Math.abs(offset));
		camera.rotateY(offset * MAX_ROTATION);
		camera.getMatrix(matrix);
		camera.restore();
		int w = child.getWidth() / 2;
		int h = child.getHeight() / 2;
		matrix.preTranslate(-w, -h);
		matrix.postTranslate(w, h);
		return true;
	}
}
