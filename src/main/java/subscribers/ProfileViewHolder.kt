package subscribers

import app.binding.ProfileViewPanelBinding
import app.holders.BindingViewHolder
import com.domain.usecases.ProviderEntry

/** Holder of the home profile panel (profile_view_panel): a fixed header, nothing to bind. */
class ProfileViewHolder(val panel: ProfileViewPanelBinding) : BindingViewHolder<ProviderEntry>(panel) {
    override fun onBind(item: ProviderEntry) {}
}
