/*
 * Plays one animation resource when a view gains focus and another when it loses focus.
 */
package ui.detail.adapter

import android.view.View
import android.view.animation.AnimationUtils
import com.dorroro.ads.R

class FocusScaleListener: View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The animation resource is loaded fresh on each focus change; fillAfter keeps the view at
        // the animation's last frame after it ends.
        if(hasFocus){
            v.let{view ->
                AnimationUtils.loadAnimation(view.context,R.anim.sacle_in_tv).also { animtion ->
                    view.startAnimation(animtion)
                    animtion.fillAfter=true
                }
            }
        }else{
            v.let{view ->
                AnimationUtils.loadAnimation(view.context,R.anim.scale_out_tv).also { animtion ->
                    view.startAnimation(animtion)
                    animtion.fillAfter=true
                }
            }
        }
    }
}
