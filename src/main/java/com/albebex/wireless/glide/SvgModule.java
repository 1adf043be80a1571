/*
 * Adds SVG support to Glide's registry, so image data read as an InputStream can be decoded to an
 * SVG and then transcoded into a PictureDrawable for display.
 */
package com.albebex.wireless.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import glidemodule.BaseGlideModule;

import com.caverock.androidsvg.SVG;

import svgglide.SvgDecoder;
import svgglide.SvgDrawableTranscoder;

/**
 * Registers SVG decoding and transcoding to PictureDrawable with Glide.
 */
public class SvgModule extends BaseGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // The transcoder and the decoder together form the path from InputStream to
        // PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

}
