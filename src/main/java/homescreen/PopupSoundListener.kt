package homescreen

import android.media.MediaPlayer
import com.albebex.wireless.ui.screens.home.HomeFragment

/** Plays the legacy home's pop-up sound once it is ready; [kind] is the caller's. */
class PopupSoundListener(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) = player.start()
}
