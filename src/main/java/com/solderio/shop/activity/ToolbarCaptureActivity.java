/*
 * Shows the camera preview on a surface and tries to decode a code from every preview frame with
 * one shared MultiFormatReader. The first frame that decodes sets RESULT_OK with the text under
 * SCAN_RESULT and finishes the activity. initView registers the activity as the surface's
 * callback, so the camera opens only in surfaceCreated. onPause and surfaceDestroyed both go
 * through releaseCamera, which does nothing once the camera field is null.
 */
package com.solderio.shop.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.common.HybridBinarizer;
import com.solderio.shop.R;
import com.solderio.shop.base.PubActivity;

/**
 * 扫一扫: shows the camera's picture and decodes a QR code from it; the code's text goes back to
 * the caller as SCAN_RESULT.
 */
public class ToolbarCaptureActivity extends PubActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * These views are not assigned in this class, and initView dereferences them, so they must be
     * set before it runs.
     */
    TextView titleTextvView;
    RelativeLayout back_layout;
    ImageView share_imageview;
    AutoScannerView autoScannerView;
    SurfaceView surfaceView;

    private Camera camera;
    /**
     * A single reader serves every frame. It is reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public int getLayoutView() {
        return R.layout.activity_toolbar_capture;
    }

    @Override
    public void initView() {
        titleTextvView.setText("扫一扫");
        share_imageview.setVisibility(View.GONE);
        surfaceView.getHolder().addCallback(this);
    }

    void back() {
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() gives the first back-facing camera, or null if there is none. A null
            // camera makes the next call throw, which the catch below turns into the toast.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            showToast("无法打开相机");
            // Any failure to open, attach or start the camera ends the screen, so no scan is
            // attempted without a preview.
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read on every frame. Luminance is taken over the whole frame, from
        // the origin to full width and height, without mirroring. With the default NV21 format,
        // the first width × height bytes hold that luminance: 307200 bytes for a 640×480 preview.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The result is stored before finish, and finishing then leads to onPause, which
            // releases the camera.
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
            finish();
        } catch (NotFoundException e) {
            // no code in this picture: wait for the next one
        } finally {
            // Runs after both a hit and a miss, so state left by one decode attempt does not carry
            // into the next frame.
            reader.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera as soon as the screen leaves the foreground. A later
        // surfaceDestroyed then finds the field null and skips the release.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before the preview stops, so no frame is delivered to a
            // camera that is about to be released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
