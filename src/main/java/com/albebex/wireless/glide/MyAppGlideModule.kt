/*
 * Registers Glide components so images can be loaded from Firebase Storage and SVG files can be
 * drawn. FirebaseImageLoader fetches a StorageReference as an InputStream, SvgDecoder turns the
 * stream into an SVG, and SvgDrawableTranscoder turns the SVG into a PictureDrawable.
 */
package com.albebex.wireless.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import glidemodule.BaseGlideModule
import com.caverock.androidsvg.SVG
import svgglide.SvgDecoder
import svgglide.SvgDrawableTranscoder
import java.io.InputStream

class MyAppGlideModule : BaseGlideModule() {

    /**
     * append adds each entry after Glide's existing handlers for the same types, so the built-in
     * handlers are tried first.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Decode SVG streams and turn them into drawables
        registry.register(
            SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder()
        ).append(
            InputStream::class.java, SVG::class.java, SvgDecoder()
        )

        // Register FirebaseImageLoader to handle StorageReference
        registry.append(
            StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory()
        )
    }

}
