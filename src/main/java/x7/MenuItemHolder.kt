package x7

import com.albebex.wireless.boostone.databinding.TopBarMenuItemBinding

/** One icon of a top bar's menu. */
class MenuItemHolder(val binding: TopBarMenuItemBinding)
