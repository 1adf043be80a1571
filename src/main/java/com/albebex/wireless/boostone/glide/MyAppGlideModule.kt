/*
 * Glide app module that adds two load paths to Glide. SVG streams are decoded into
 * PictureDrawables, and Firebase Storage references are fetched as input streams.
 */
package com.albebex.wireless.boostone.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference

import svg.SvgDecoder
import svg.SvgDrawableTranscoder

import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Decoding runs InputStream to SVG through SvgDecoder, then SVG to PictureDrawable through
        // SvgDrawableTranscoder, so an SVG source can end up as a drawable.
        registry
            .register(
                SVG::class.java,
                PictureDrawable::class.java,
                SvgDrawableTranscoder())
            .append(InputStream::class.java,
                SVG::class.java,
                SvgDecoder())
        registry.append(StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory())
    }
}
