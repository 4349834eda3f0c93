package net.torlevo.android.player.common.utils.ui.image.glide.transform.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur through RenderScript; the passed bitmap is overwritten in place and returned.
 */
public class RSBlur {

    /**
     * @Description 使用RenderScript做高斯模糊
     * @method blur
     * @param context 上下文
     * @param bitmap 要模糊的原图
     * @param radius 模糊半径
     * @return 模糊后的图片
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            /*
             * Create RenderScript
             */
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());

            /*
             * Create Allocation from bitmap
             */
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // Output shares the input's type, so the result can be copied straight back into
            // bitmap.
            output = Allocation.createTyped(rs, input.getType());

            /*
             * Create Blur Script Intrinsic
             */
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // The intrinsic accepts radii above 0 up to 25; other values throw.
            blur.setRadius(radius);
            blur.forEach(output);

            /*
             * Copy to bitmap and return
             */
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                // destroy() leaves the shared process context (API 23+) alive for blurs on other
                // threads; releaseAllContexts() would tear it down under them.
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }
}
