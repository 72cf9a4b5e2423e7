/*
 * Places an overlay view on top of a screen by adding it to a FrameLayout found above an activity,
 * fragment or view. The overlay is either a grey image view or a view the caller supplies. A make
 * factory resolves the parent and the context once. show adds the overlay, replacing the view this
 * object added before, and dismiss removes it. rootView holds the overlay, so one Network instance
 * manages one view in the parent at a time.
 */
package com.spark.peak.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Network {

    private final int topMarginDip;
    /**
     * Null when no suitable FrameLayout is found, and show then adds nothing.
     */
    private ViewGroup parentViewGroup;
    private final int height;
    private View rootView;
    private Context context;

    private Network(int topMarginDip, int height) {
        this.topMarginDip = topMarginDip;
        this.height = height;
    }

    private Network(View view, int topMarginDip, int height) {
        this(topMarginDip, height);
        this.parentViewGroup = findRootParent(view);
        this.context = view.getContext();
    }

    private Network(Activity activity, int topMarginDip, int height) {
        this(topMarginDip, height);
        this.parentViewGroup = findRootParent(activity.findViewById(android.R.id.content));
        this.context = activity;
    }

    private Network(Fragment fragment, int topMarginDip, int height) {
        this(topMarginDip, height);
        this.parentViewGroup = findFragmentRootParent(fragment.getView());
        this.context = fragment.getContext();
    }

    /**
     * Returns the nearest FrameLayout at or above the given view. It returns null for a null view
     * or when no ancestor is a FrameLayout.
     */
    private ViewGroup findFragmentRootParent(View view) {
        ViewGroup parent = null;
        if (view instanceof FrameLayout) {
            if (view.getId() == android.R.id.content) {
                parent = (ViewGroup) view;
            } else {
                parent = (ViewGroup) view;
            }
            return parent;
        }
        if (view != null) {
            ViewParent parent1 = view.getParent();
            if (parent1 instanceof View) {
                parent = findFragmentRootParent((View) parent1);
            }
        }
        return parent;
    }

    /**
     * Returns the first FrameLayout with id android.R.id.content found while walking upward.
     * Without one, each level takes its parent's result, so the answer is the topmost view if that
     * view is a FrameLayout, and null otherwise.
     */
    private ViewGroup findRootParent(View view) {
        ViewGroup parent = null;
        if (view instanceof FrameLayout) {
            if (view.getId() == android.R.id.content) {
                return (ViewGroup) view;
            } else {
                parent = (ViewGroup) view;
            }
        }
        if (view != null) {
            ViewParent parent1 = view.getParent();
            if (parent1 instanceof View) {
                parent = findRootParent((View) parent1);
            }
        }
        return parent;
    }

    public static Network make(Activity activity, int topMarginDip, int height) {
        return new Network(activity, topMarginDip, height);
    }

    public static Network make(Fragment fragment, int topMarginDip, int height) {
        return new Network(fragment, topMarginDip, height);
    }

    public static Network make(Fragment fragment) {
        if (fragment.getView() == null) {
            // The fragment's view must exist, and its current height, 0 before layout, becomes the
            // overlay height.
            throw new NullPointerException("this view is a null");
        }
        return make(fragment, 0, fragment.getView().getHeight());
    }

    public static Network make(View view, int topMarginDip, int height) {
        return new Network(view, topMarginDip, height);
    }

    public void show(@DrawableRes int color) {

        if (rootView != null && rootView.getParent() != null && parentViewGroup != null) {
            parentViewGroup.removeView(rootView);
        }
        // The argument, whatever its name, is used as a drawable resource for the image.
        rootView = createImageView(color);
        if (parentViewGroup != null) {
            if (rootView.getParent() != null) {
                parentViewGroup.removeView(rootView);
            }
            parentViewGroup.addView(rootView);
        }
    }

    private ImageView createImageView(@DrawableRes int color) {
        ImageView imageView = new ImageView(context);
        // height and topMarginDip go straight into pixel layout params. They apply only to image
        // views made here, not to content views from setContentView.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.setMargins(0, topMarginDip, 0, 0);
        imageView.setLayoutParams(params);
        imageView.setBackgroundColor(0xffe6e6e6);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(color);
        return imageView;
    }

    public Network setContentView(@LayoutRes int layoutId) {
        // Inflating with a null root drops the layout's own root layout_ attributes, so the view
        // is later added with the parent's default params.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        return setContentView(view);
    }

    public Network setContentView(View view) {
        if (this.rootView != null && rootView.getParent() != null && parentViewGroup != null) {
            parentViewGroup.removeView(rootView);
        }
        this.rootView = view;
        return this;
    }

    public View getRootView() {
        return rootView;
    }

    public void show() {
        if (rootView == null) {
            // With no content set, falls back to a grey image view with resource id 0.
            rootView = createImageView(0);
        }
        if (parentViewGroup != null) {
            if (rootView.getParent() != null) {
                parentViewGroup.removeView(rootView);
            }
            parentViewGroup.addView(rootView);
        }
    }

    public void dismiss() {
        // rootView must already exist through show or setContentView, because it is read here
        // without a null check.
        if (rootView.getParent() != null && parentViewGroup != null) {
            parentViewGroup.removeView(rootView);
        }
    }

    public ViewGroup getParentViewGroup() {
        return parentViewGroup;
    }
}
