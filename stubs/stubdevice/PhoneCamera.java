// Stand-in for the phone's camera, a device the Robolectric host lacks: a back ("0") and a front ("1")
// camera with their stream sizes in the host's camera service, the surface the display gives a shown
// TextureView, and a video encoder that writes the take to the recorder's output file when it stops.
// Install the cameras with install(context); the two shadows go in the test's @Config(shadows = ...).
package stubdevice;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

public final class PhoneCamera {
    private static final Size[] SIZES = {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480), new Size(352, 288)};

    /** The camera HAL's format of JPEG streams (the map is built in HAL formats). */
    private static final int HAL_PIXEL_FORMAT_BLOB = 0x21;

    private PhoneCamera() {
    }

    /** Puts the back and the front camera into the host's camera service. */
    public static void install(Context context) {
        ShadowCameraManager cameras = Shadow.extract(context.getSystemService(CameraManager.class));
        for (String id : new String[] {"0", "1"}) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics sc = Shadow.extract(c);
            StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
            for (Size size : SIZES) map.addOutputSize(HAL_PIXEL_FORMAT_BLOB, size); // listed as ImageFormat.JPEG
            sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
            sc.set(CameraCharacteristics.SENSOR_ORIENTATION, id.equals("0") ? 90 : 270);
            sc.set(CameraCharacteristics.LENS_FACING, id.equals("0") ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
            cameras.addCamera(id, c);
        }
    }

    /** The display: a shown TextureView has its surface. */
    @Implements(TextureView.class)
    public static class Display extends ShadowTextureView {
        @RealObject private TextureView view;
        private SurfaceTexture surface;

        @Implementation
        protected boolean isAvailable() {
            return getSurfaceTexture() != null;
        }

        @Implementation
        protected SurfaceTexture getSurfaceTexture() {
            if (surface == null && view.getVisibility() == View.VISIBLE) surface = new SurfaceTexture(0);
            return surface;
        }
    }

    /** The video encoder: a stopped take is in the output file (an MPEG-4 file-type box; no frames). */
    @Implements(MediaRecorder.class)
    public static class Encoder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            if (getState() == STATE_RECORDING && getOutputPath() != null) {
                try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                    out.write(new byte[] {0, 0, 0, 16});
                    out.write("ftypmp42".getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[4]);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            super.stop();
        }
    }
}
