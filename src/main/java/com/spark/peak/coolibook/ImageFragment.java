/*
 * Shows one image from a URL supplied at creation. newInstance stores the URL and content in the
 * arguments bundle, onCreate reads them back into fields, and onViewCreated loads the image and
 * attaches onImageClick only when content is non-empty. The other overrides report visibility and
 * lifecycle changes to GrowingIO's VdsAgent after calling super.
 */
package com.spark.peak.coolibook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.R;
import com.spark.peak.bannerdetail.BannerDetailActivity;

/**
 * One image page. When content was supplied, tapping the image opens BannerDetailActivity with that
 * content.
 */
@Instrumented
public class ImageFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read by onCreate; both sides must use the same key.
     */
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_CONTENT = "image_content";
    private String imageUrl;
    private String imageContent;

    @BindView(R.id.image)
    SimpleDraweeView mImage;

    /**
     * Passing the values through setArguments keeps them when the system recreates the fragment,
     * which constructor arguments would not.
     */
    public static ImageFragment newInstance(String imageUrl, String content) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        bundle.putString(KEY_IMAGE_CONTENT, content);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null: the image URI is set to null and no click
        // handler is attached.
        if (getArguments() != null) {
            imageUrl = getArguments().getString(KEY_IMAGE_URL);
            imageContent = getArguments().getString(KEY_IMAGE_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // Fields are bound to the inflated view here, so mImage is ready by onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null imageUrl is passed on as a null Uri, because Uri.parse rejects null.
        mImage.setImageURI(imageUrl != null ? Uri.parse(imageUrl) : null);
        // Null or empty content leaves the image without a click handler, so taps do nothing.
        if (!TextUtils.isEmpty(imageContent)) {
            mImage.setOnClickListener(this::onImageClick);
        }
    }

    /**
     * Sends from = "banner" alongside the content, for BannerDetailActivity to read.
     */
    final void onImageClick(View v) {
        Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
        intent.putExtra("content", imageContent);
        intent.putExtra("from", "banner");
        startActivity(intent);
    }

    /**
     * Each VdsAgent hook runs after super, passing this fragment and the new state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
