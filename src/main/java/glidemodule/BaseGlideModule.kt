package glidemodule

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.GlideModule

/** The legacy app's Glide modules' base: a module that Glide finds by its manifest entry
 *  (`<meta-data android:value="GlideModule">`) and that only registers components. */
@Suppress("DEPRECATION")
abstract class BaseGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit
}
