// Stand-in for FirebaseUI Storage's Glide loader (com.firebaseui:firebase-ui-storage), which Firebase Storage is
// not in the build for: its factory builds a loader that takes no StorageReference, so Glide reports such a load as
// failed.
package com.firebase.ui.storage.images

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.firebase.storage.StorageReference
import java.io.InputStream

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {
    override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) = null

    override fun handles(model: StorageReference) = false

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> =
            FirebaseImageLoader()

        override fun teardown() = Unit
    }
}
