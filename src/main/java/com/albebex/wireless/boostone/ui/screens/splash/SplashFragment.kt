/*
 * Shows the loading animation. Once the view exists, it finds the loader image inside the root
 * FrameLayout and starts its frame animation.
 */
package com.albebex.wireless.boostone.ui.screens.splash

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.albebex.wireless.boostone.R

class SplashFragment : Fragment(R.layout.fragment_splash) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view as FrameLayout
        val ivLoader: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.gifImageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.gifImageView)
            )

        // The cast throws if the image's drawable is not an AnimationDrawable. A null drawable
        // fails the same way.
        ivLoader.drawable.apply {
            this as AnimationDrawable
            start()
        }
    }
}
