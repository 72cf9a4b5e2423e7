/*
 * Hosts a camera preview inside the fragment's layout. When the capture button is tapped, it takes
 * a picture, writes the bytes to a new media file and passes that file's Uri to the hosting
 * activity. onAttach requires the host to implement OnFragmentInteractionListener, onCreateView
 * binds the views, and onViewCreated then adds the CameraPreview that capture relies on. onResume
 * and onPause also report the page to the GrowingIO and Umeng analytics agents.
 */
package com.spark.peak.capture;

import android.content.Context;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.spark.peak.R;
import com.spark.peak.main.OnFragmentInteractionListener;
import com.spark.peak.scan.CameraPreview;
import com.spark.peak.utils.FileUtils2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @see OnFragmentInteractionListener
 */
@Instrumented
public class PeakCaptureFragment extends Fragment {

    @BindView(R.id.camera_preview)
    FrameLayout mCameraPreview;

    private OnFragmentInteractionListener listener;
    private CameraPreview cameraPreview;

    private Uri imageUri;

    public PeakCaptureFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment PeakCaptureFragment.
     */
    public static PeakCaptureFragment newInstance() {
        // The arguments Bundle is empty; no values are passed in.
        PeakCaptureFragment fragment = new PeakCaptureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mCameraPreview is already bound. capture uses this preview,
        // so it needs the view to exist first.
        cameraPreview = new CameraPreview(getActivity());
        mCameraPreview.addView(cameraPreview);
    }

    @OnClick(R.id.iv_capture)
    public void capture() {
        // Only the last callback is supplied, and the result arrives later in pictureCallback.
        cameraPreview.takePicture(null, null, pictureCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_peak_capture, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive the picture Uri.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a picture delivered after detach goes nowhere; pictureCallback checks for
        // null before using it.
        listener = null;
    }

    @Override
    public void onResume() {
        // The VdsAgent hooks come before the super calls, and the MobclickAgent calls after them;
        // onResume and onPause mirror each other.
        VdsAgent.onFragmentResume(this);
        super.onResume();

        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();

        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
// Forwards the hidden state to VdsAgent after the framework has handled it.
VdsAgent.onFragmentHiddenChanged(this,hidden);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // A null file means none could be created, so the picture is dropped and no Uri is
            // sent.
            File pictureFile = FileUtils2.createMediaFile(1, "photographa_for_search");
            if (pictureFile == null){
                Log.d("ContentValues", "Error creating media file, check storage permissions: ");
                return;
            }

            try {
                // The inner finally closes the stream even if write fails. Errors from either the
                // write or the close reach the catches below, and the listener is told only after
                // both succeed.
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }

                if (listener != null) {
                    listener.onFragmentInteraction(Uri.fromFile(pictureFile));
                }
            } catch (FileNotFoundException e) {
                Log.d("ContentValues", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("ContentValues", "Error accessing file: " + e.getMessage());
            }
        }
    };
}
